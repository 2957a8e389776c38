package app.ui;

import com.alrotia.crossstitch.KnittingActivity;

/**
 * Coroutine body that copies three flags onto the activity in one step, without suspending.
 */
public final class ActivityStateUpdate extends de.i_2 implements je.p_2 {
    public final KnittingActivity activity;
    public final boolean soundEnabled;
    public final boolean filling;
    public final boolean paused;

    /**
     * The parameter order is filling, then soundEnabled, which differs from the field order.
     * Swapping the arguments at a call site would mix up the flags without any error.
     */
    public ActivityStateUpdate(KnittingActivity knittingActivity, boolean filling, boolean soundEnabled, boolean paused, be.g_2 continuation) {
        super(2, continuation);
        this.activity = knittingActivity;
        this.filling = filling;
        this.soundEnabled = soundEnabled;
        this.paused = paused;
    }

    @Override
    public final be.g_2 create(Object value, be.g_2 continuation) {
        return new ActivityStateUpdate(this.activity, this.filling, this.soundEnabled, this.paused, continuation);
    }

    /**
     * Runs the body at once with unit and returns unit. It never reports suspension.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        ActivityStateUpdate activityStateUpdate = (ActivityStateUpdate) create((te.d0_2) scope, (be.g_2) continuation);
        xd.a0_2 unit = xd.a0_2.a;
        activityStateUpdate.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ce.a_2 coroutineSingletons = ce.a_2.COROUTINE_SUSPENDED;
        k4.a_2.X(result);
        KnittingActivity knittingActivity = this.activity;
        knittingActivity.filling = this.filling;
        knittingActivity.soundEnabled = this.soundEnabled;
        knittingActivity.paused = this.paused;
        return xd.a0_2.a;
    }
}
