/*
 * Reacts to a dialog being dismissed according to kind: kind 0 finishes the owning
 * password-recovery activity with RESULT_OK and an empty intent, and any other kind hands the
 * owner and the dialog to x_2.b.
 */
package app.ui.handlers;

import android.content.DialogInterface;
import android.content.Intent;

import com.firebase.ui.auth.ui.email.RecoverPasswordActivity;
import com.vungle.ads.internal.presenter.x_2;

import flow.BaseFlowActivity;

public final class DismissDispatcher implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object owner;

    public DismissDispatcher(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (this.kind) {
            case 0: {
                // For kind 0 the owner must be a RecoverPasswordActivity, otherwise this cast
                // throws when the dialog is dismissed.
                BaseFlowActivity activity = (RecoverPasswordActivity) this.owner;
                // -1 is Activity.RESULT_OK
                activity.finishWithResult(-1, new Intent());
                break;
            }
            default:
                x_2.b((x_2) this.owner, dialog);
                break;
        }
    }
}
