/*
 * Coroutine step that shows the save_success string as a short toast over ShareVideoActivity; it
 * carries only the activity, which create passes to each new instance.
 */
package app.sharing;

import android.widget.Toast;

import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.activity.ShareVideoActivity;

public final class SaveSuccessToast extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ShareVideoActivity activity;

    public SaveSuccessToast(ShareVideoActivity shareVideoActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = shareVideoActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new SaveSuccessToast(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SaveSuccessToast saveSuccessToast = (SaveSuccessToast)this.create(scope, (kotlin.coroutines.Continuation)continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        saveSuccessToast.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here, so no success toast is shown for it.
        kotlin.ResultKt.throwOnFailure(result);
        // Toast needs a thread with a Looper, so this must be launched on the main thread.
        Toast.makeText(this.activity, R.string.save_success, Toast.LENGTH_SHORT).show();
        return kotlin.Unit.INSTANCE;
    }
}
