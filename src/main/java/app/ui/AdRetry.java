/*
 * A two-argument suspend lambda that waits delay minus elapsed milliseconds, then calls reload,
 * which each subclass points at one kind of ad. invoke makes a fresh instance through create and
 * runs it. invokeSuspend is the resumable body, and label records whether the wait has already
 * been started.
 */
package app.ui;

import com.alrotia.crossstitch.KnittingApp;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.DelayKt;

/**
 * Retry after a failed ad load: waits what is left of the delay since the last request, then
 * loads again (see InterstitialRetryRoutine and RewardedAdRetry).
 */
public abstract class AdRetry extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The total wait in milliseconds. It is widened to long when elapsed is subtracted.
     */
    public final int delay;
    public final long elapsed;
    public final KnittingApp app;
    /**
     * 0 before the first run and 1 once the delay has started.
     */
    public int label;

    public AdRetry(int delay, long elapsed, KnittingApp app, Continuation continuation) {
        super(2, continuation);
        this.delay = delay;
        this.elapsed = elapsed;
        this.app = app;
    }

    @Override
    public abstract Continuation create(Object obj, Continuation continuation);

    /** Loads the ad again. */
    public abstract void reload();

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // create returns a new instance with label 0, so every launch starts the body from the
        // beginning.
        return ((AdRetry) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // label is set before delay so that if delay suspends, resuming enters case 1 and
                // goes straight on to reload.
                this.label = 1;
                // For example, delay 30000 with elapsed 12000 waits 18000 ms. A zero or negative
                // difference makes delay return at once without suspending.
                if (DelayKt.delay(this.delay - this.elapsed, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                // Any other label means the body was resumed without ever being started.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        reload();
        return Unit.INSTANCE;
    }
}
