/*
 * Writes the dialog's current bean balance into its balance text as a coroutine body with no
 * suspension points. The coroutine machinery calls create to get a fresh instance bound to the
 * same dialog. invoke then runs invokeSuspend on that instance at once, so the text update happens
 * synchronously on whichever dispatcher started it.
 */
package app.purchase.coroutines;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

import com.alrotia.crossstitch.ui.view.CountAnimationTextView;

import viewbinding.CardBinding;

public final class BalanceUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BeansPurchaseDialogFragment dialog;

    public BalanceUpdateCoroutine(BeansPurchaseDialogFragment beansPurchaseDialogFragment, Continuation continuation) {
        super(2, continuation);
        this.dialog = beansPurchaseDialogFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BalanceUpdateCoroutine(this.dialog, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a new instance through create rather than running this one; the scope
        // argument is only cast.
        BalanceUpdateCoroutine balanceUpdateCoroutine = (BalanceUpdateCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        balanceUpdateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result instead of a value.
        ResultKt.throwOnFailure(obj);
        BeansPurchaseDialogFragment beansPurchaseDialogFragment = this.dialog;
        CardBinding cardBinding = beansPurchaseDialogFragment.binding;
        // Throws NullPointerException once onDestroyView has cleared the binding, so this has to
        // run while the dialog view exists.
        Intrinsics.checkNotNull(cardBinding);
        ((CountAnimationTextView) cardBinding.beansText).setText(String.valueOf(beansPurchaseDialogFragment.balance));
        return Unit.INSTANCE;
    }
}
