/*
 * Submits a fixed list of items to the category activity's list adapter from inside a coroutine
 * body. The constructor captures the activity and the list. create copies both into a fresh
 * instance bound to a new completion, and invoke chains create with invokeSuspend, so the adapter
 * is read only when the body runs.
 */
package app.sharing;

import androidx.recyclerview.widget.ListAdapter;

import com.alrotia.crossstitch.activity.CategoryActivity;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine that submits the category list shown on the screen
 * to the list adapter.
 */
public final class CategoryListUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

    // reference to the parent activity
    public final CategoryActivity activity;

    // the items being submitted
    public final List items;

    public CategoryListUpdater(CategoryActivity activity, List list, Continuation continuation) {
        // Arity 2 matches the scope-plus-continuation shape that invoke receives.
        super(2, continuation);
        this.activity = activity;
        this.items = list;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CategoryListUpdater(activity, items, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CategoryListUpdater) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result holds a failure; the Unit passed by invoke goes straight
        // through.
        ResultKt.throwOnFailure(result);

        // submit the list to the adapter
        ListAdapter adapter = activity.adapter;
        // A null adapter means the activity has not assigned it yet, so this throws an
        // UninitializedPropertyAccessException naming adapter instead of submitting.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        adapter.submitList(items);
        return Unit.INSTANCE;
    }
}
