package app.ui;

import android.widget.Toast;

import com.alrotia.crossstitch.KnittingActivity;

/**
 * Coroutine body run when the image cannot be loaded. It shows a long toast and then closes the
 * activity.
 */
public final class LoadImageFailHandler extends de.i_2 implements je.p_2 {
    public final KnittingActivity activity;

    public LoadImageFailHandler(KnittingActivity knittingActivity, be.g_2 continuation) {
        super(2, continuation);
        this.activity = knittingActivity;
    }

    public final be.g_2 create(Object obj, be.g_2 continuation) {
        return new LoadImageFailHandler(this.activity, continuation);
    }

    public Object invoke(Object obj, Object obj2) {
        return ((LoadImageFailHandler) create((te.d0_2) obj, (be.g_2) obj2)).invokeSuspend(xd.a0_2.a);
    }

    public final Object invokeSuspend(Object obj) {
        ce.a_2 coroutineSingletons = ce.a_2.COROUTINE_SUSPENDED;
        k4.a_2.X(obj);
        KnittingActivity knittingActivity = this.activity;
        // A duration of 1 is Toast.LENGTH_LONG.
        Toast.makeText(knittingActivity, "Load image fail!", 1).show();
        knittingActivity.finish();
        return xd.a0_2.a;
    }
}
