package app.sharing;

import android.widget.Toast;

import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.activity.ShareVideoActivity;

/**
 * Coroutine body that shows the save-success toast on ShareVideoActivity.
 */
public final class SaveSuccessToast extends de.i_2 implements je.p_2 {
    public final ShareVideoActivity activity;

    public SaveSuccessToast(ShareVideoActivity shareVideoActivity, be.g_2 continuation) {
        super(2, continuation);
        this.activity = shareVideoActivity;
    }

    @Override
    public final be.g_2 create(Object value, be.g_2 continuation) {
        return new SaveSuccessToast(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SaveSuccessToast saveSuccessToast = (SaveSuccessToast)this.create(scope, (be.g_2)continuation);
        xd.a0_2 unit = xd.a0_2.a;
        saveSuccessToast.invokeSuspend(unit);
        // The body never suspends, so invoke runs it at once and returns Unit.
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ce.a_2 coroutineSingletons = ce.a_2.COROUTINE_SUSPENDED;
        k4.a_2.X(result);
        // A duration of 0 is Toast.LENGTH_SHORT. Toast needs a thread with a Looper, so this must
        // be launched on the main thread.
        Toast.makeText(this.activity, R.string.save_success, 0).show();
        return xd.a0_2.a;
    }
}
