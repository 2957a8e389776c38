package app.ui;

import android.app.ProgressDialog;

import app.databinding.ActivityBinding;
import com.alrotia.crossstitch.KnittingActivity;

/**
 * Closes the progress dialog and then reapplies the locked state of the game controls. It never
 * suspends.
 */
public final class DialogDismisser extends de.i_2 implements je.p_2 {
    public final KnittingActivity activity;
    public final ke.q_2 dialog;

    public DialogDismisser(KnittingActivity knittingActivity, be.g_2 continuation, ke.q_2 dialog) {
        super(2, continuation);
        this.dialog = dialog;
        this.activity = knittingActivity;
    }

    @Override
    public final be.g_2 create(Object value, be.g_2 continuation) {
        return new DialogDismisser(this.activity, continuation, this.dialog);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        DialogDismisser dialogDismisser = (DialogDismisser) create((te.d0_2) scope, (be.g_2) continuation);
        xd.a0_2 unit = xd.a0_2.a;
        dialogDismisser.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ce.a_2 coroutineSingletons = ce.a_2.COROUTINE_SUSPENDED;
        k4.a_2.X(result);
        // The dialog is read from the holder when the body runs, not when it is created, so a
        // dialog stored later is still dismissed. Null means there is nothing to close.
        ProgressDialog progressDialog = (ProgressDialog) this.dialog.b;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        int i = KnittingActivity.DEFAULT_FLAG2;
        KnittingActivity knittingActivity = this.activity;
        // While the view model reports locked controls, the hint, bomb and fill buttons stay
        // disabled after the dialog closes. The binding must be set by then, or the method ends in
        // an exception.
        if (knittingActivity.getViewModel().controlsLocked) {
            ActivityBinding activityBinding = knittingActivity.binding;
            if (activityBinding == null) {
                ud.b_2.C0("binding");
                throw null;
            }
            activityBinding.hintButton.setEnabled(false);
            ActivityBinding activityBinding2 = knittingActivity.binding;
            if (activityBinding2 == null) {
                ud.b_2.C0("binding");
                throw null;
            }
            activityBinding2.bombButton.setEnabled(false);
            ActivityBinding activityBinding3 = knittingActivity.binding;
            if (activityBinding3 == null) {
                ud.b_2.C0("binding");
                throw null;
            }
            activityBinding3.fillButton.setEnabled(false);
        }
        return xd.a0_2.a;
    }
}
