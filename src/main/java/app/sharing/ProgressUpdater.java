/*
 * Coroutine step that shows a fractional progress value on a progress dialog as a whole
 * percentage; the dialog and fraction are captured at construction.
 */
package app.sharing;

import android.app.ProgressDialog;

public final class ProgressUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ProgressDialog progressDialog;
    public final float progress;

    public ProgressUpdater(ProgressDialog progressDialog, float progress, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.progressDialog = progressDialog;
        this.progress = progress;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        ProgressUpdater progressUpdater = new ProgressUpdater(this.progressDialog, this.progress, continuation);
        return progressUpdater;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ProgressUpdater progressUpdater = (ProgressUpdater)this.create(scope, (kotlin.coroutines.Continuation)continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        progressUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // The cast truncates toward zero: 0.456f gives 45.6 and then 45, and 1.0f gives 100;
        // nothing clamps, so values outside 0..1 pass straight through.
        int percent = (int)(this.progress * 100.0f);
        this.progressDialog.setProgress(percent);
        return kotlin.Unit.INSTANCE;
    }
}
