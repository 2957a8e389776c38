package app.purchase.coroutines;

import com.alrotia.crossstitch.ui.view.CountAnimationTextView;

import viewbinding.CardBinding;

/**
 * Writes the dialog's current balance into the balance view.
 */
public final class BalanceUpdateCoroutine extends de.i_2 implements je.p_2 {
    public final BeansPurchaseDialogFragment dialog;

    public BalanceUpdateCoroutine(BeansPurchaseDialogFragment beansPurchaseDialogFragment, be.g_2 continuation) {
        super(2, continuation);
        this.dialog = beansPurchaseDialogFragment;
    }

    @Override
    public final be.g_2 create(Object obj, be.g_2 continuation) {
        return new BalanceUpdateCoroutine(this.dialog, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BalanceUpdateCoroutine balanceUpdateCoroutine = (BalanceUpdateCoroutine) create((te.d0_2) obj, (be.g_2) obj2);
        xd.a0_2 unit = xd.a0_2.a;
        // Runs the body directly. It has no suspension point, so it always finishes in one pass.
        balanceUpdateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ce.a_2 coroutineSingletons = ce.a_2.COROUTINE_SUSPENDED;
        k4.a_2.X(obj);
        BeansPurchaseDialogFragment beansPurchaseDialogFragment = this.dialog;
        CardBinding cardBinding = beansPurchaseDialogFragment.binding;
        // The view must still exist. Once onDestroyView clears the binding, this must not run.
        ud.b_2.A(cardBinding);
        ((CountAnimationTextView) cardBinding.balanceView).setText(s2.g0_2.d(beansPurchaseDialogFragment.balance));
        return xd.a0_2.a;
    }
}
