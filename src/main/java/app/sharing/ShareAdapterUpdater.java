package app.sharing;

import java.util.List;

import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Coroutine that updates the share options list used by {@link app.sharing.ShareMediaAdapter}.
 * <p>
 * It replaces the current items of the adapter with the provided list.
 */
public final class ShareAdapterUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

    // holder that contains the adapter instance
    public final ObjectRef adapterHolder;

    // new items to display in the adapter
    public final List items;

    // constructor receives adapter reference and list of options
    public ShareAdapterUpdater(ObjectRef obj, List list, Continuation continuation) {
        super(2, continuation);
        // The holder is kept rather than the adapter, so the adapter is read when the coroutine
        // runs, not when it is built.
        this.adapterHolder = obj;
        this.items = list;
    }

    // prepare this coroutine for execution
    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The incoming value is ignored. The holder and the list are carried over to the new
        // instance.
        return new ShareAdapterUpdater(adapterHolder, items, completion);
    }

    // start the coroutine
    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShareAdapterUpdater) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    // perform the actual update of the adapter
    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed result. No suspension point follows, so the update runs in one call.
        kotlin.ResultKt.throwOnFailure(result);
        // apply the new options list
        ((ShareMediaAdapter) adapterHolder.element).submitList(items);
        return Unit.INSTANCE;
    }
}
