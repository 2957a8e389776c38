package app.ui;

import com.google.android.gms.tasks.OnSuccessListener;
import com.alrotia.crossstitch.KnittingApp;
import com.alrotia.crossstitch.activity.InviteActivity;

import checks.NullChecks;
import functions.UnaryFunction;

/**
 * Success listener that passes the result to callback unchanged. Variants 0 and 2 only add a read
 * of a static field first, so every variant forwards the same way.
 */
public final class SuccessCallbackDispatcher implements OnSuccessListener {

    public final int variant;

    public final UnaryFunction callback;

    public SuccessCallbackDispatcher(int variant, UnaryFunction callback) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.variant) {
            case 0:
                KnittingApp app = KnittingApp.instance;
                // A null callback throws from the check before invoke. The result itself is not
                // checked, so a null success value is passed on.
                NullChecks.checkParameter(this.callback, "$tmp0");
                this.callback.invoke(obj);
                break;
            case 1:
                NullChecks.checkParameter(this.callback, "$tmp0");
                this.callback.invoke(obj);
                break;
            case 2:
                int flags = InviteActivity.NO_FLAGS;
                NullChecks.checkParameter(this.callback, "$tmp0");
                this.callback.invoke(obj);
                break;
            case 3:
                NullChecks.checkParameter(this.callback, "$tmp0");
                this.callback.invoke(obj);
                break;
            default:
                NullChecks.checkParameter(this.callback, "$tmp0");
                this.callback.invoke(obj);
                break;
        }
    }
}
