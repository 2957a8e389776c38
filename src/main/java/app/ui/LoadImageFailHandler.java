/*
 * Coroutine body that tells the user the image could not be loaded and closes the knitting
 * activity. create and invoke give each run a fresh instance bound to its continuation.
 */
package app.ui;

import android.widget.Toast;

import com.alrotia.crossstitch.KnittingActivity;

public final class LoadImageFailHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final KnittingActivity activity;

    public LoadImageFailHandler(KnittingActivity knittingActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = knittingActivity;
    }

    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new LoadImageFailHandler(this.activity, continuation);
    }

    public Object invoke(Object scope, Object continuation) {
        return ((LoadImageFailHandler) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here, before the toast is shown or the activity
        // finishes.
        kotlin.ResultKt.throwOnFailure(result);
        KnittingActivity knittingActivity = this.activity;
        Toast.makeText(knittingActivity, "Load image fail!", Toast.LENGTH_LONG).show();
        // finish() runs after show(), and the toast is not tied to the activity, so it stays
        // visible over the next screen.
        knittingActivity.finish();
        return kotlin.Unit.INSTANCE;
    }
}
