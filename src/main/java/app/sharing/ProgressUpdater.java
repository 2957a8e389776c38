package app.sharing;

import android.app.ProgressDialog;

/**
 * Coroutine body that pushes a progress fraction into the progress dialog.
 */
public final class ProgressUpdater extends de.i_2 implements je.p_2 {
    public final ProgressDialog progressDialog;
    public final float progress;

    public ProgressUpdater(ProgressDialog progressDialog, float progress, be.g_2 continuation) {
        super(2, continuation);
        this.progressDialog = progressDialog;
        this.progress = progress;
    }

    @Override
    public final be.g_2 create(Object value, be.g_2 continuation) {
        ProgressUpdater progressUpdater = new ProgressUpdater(this.progressDialog, this.progress, continuation);
        return progressUpdater;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ProgressUpdater progressUpdater = (ProgressUpdater)this.create(scope, (be.g_2)continuation);
        xd.a0_2 unit = xd.a0_2.a;
        progressUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ce.a_2 coroutineSingletons = ce.a_2.COROUTINE_SUSPENDED;
        k4.a_2.X(result);
        // Expects a fraction from 0 to 1, so 0.42f becomes 42. The cast truncates, so 0.999f gives
        // 99. Values above 1 go past the dialog's default max of 100.
        int percent = (int)(this.progress * 100.0f);
        this.progressDialog.setProgress(percent);
        return xd.a0_2.a;
    }
}
