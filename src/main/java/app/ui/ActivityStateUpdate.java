/*
 * Copies three flags (filling, soundEnabled, paused) onto a KnittingActivity when run as a
 * coroutine block; it never waits, so the writes happen on whatever dispatcher runs it.
 */
package app.ui;

import com.alrotia.crossstitch.KnittingActivity;

public final class ActivityStateUpdate extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final KnittingActivity activity;
    public final boolean soundEnabled;
    public final boolean filling;
    public final boolean paused;

    /**
     * Note the argument order filling, soundEnabled, paused; create passes them back in the same
     * order, so reordering either side would swap flags.
     */
    public ActivityStateUpdate(KnittingActivity knittingActivity, boolean filling, boolean soundEnabled, boolean paused, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = knittingActivity;
        this.filling = filling;
        this.soundEnabled = soundEnabled;
        this.paused = paused;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ActivityStateUpdate(this.activity, this.filling, this.soundEnabled, this.paused, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invocation works on a fresh copy tied to the given continuation, runs it straight
        // through and returns Unit.
        ActivityStateUpdate activityStateUpdate = (ActivityStateUpdate) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        activityStateUpdate.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the incoming result holds a failure, before any field is written.
        kotlin.ResultKt.throwOnFailure(result);
        KnittingActivity knittingActivity = this.activity;
        knittingActivity.filling = this.filling;
        knittingActivity.soundEnabled = this.soundEnabled;
        knittingActivity.paused = this.paused;
        return kotlin.Unit.INSTANCE;
    }
}
