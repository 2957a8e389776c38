package app.sharing;

import androidx.recyclerview.widget.m0_2;

import com.alrotia.crossstitch.activity.CategoryActivity;

import java.util.List;

import checks.Intrinsics;
import continuations.Continuation;
import core.Unit;
import coroutines.CoroutineScope;
import functions.Function2;
import lambdas.SuspendLambda;
import results.ResultHandler;
import suspension.CoroutineSingletons;

/**
 * Coroutine that submits the category list shown on the screen
 * to the list adapter.
 */
public final class CategoryListUpdater extends SuspendLambda implements Function2 {

    // reference to the parent activity
    public final CategoryActivity activity;

    // the items being submitted
    public final List items;

    /**
     * Holds the list to submit. The same list is passed to each fresh instance that create makes.
     */
    public CategoryListUpdater(CategoryActivity activity, List list, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.items = list;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The incoming value is ignored. Only the activity, the items and the completion are
        // carried over.
        return new CategoryListUpdater(activity, items, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CategoryListUpdater) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result is a failure. The body has no suspension point, so it
        // runs to completion in one call.
        ResultHandler.throwOnFailure(result);

        // submit the list to the adapter
        m0_2 adapter = activity.adapter;
        // Throws an UninitializedPropertyAccessException naming "adapter" if the activity has not
        // created its adapter yet.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        adapter.c(items);
        return Unit.INSTANCE;
    }
}
