/*
 * Suspension frame for StitchDrawable.animateZoomTo. Its position, offset and velocity fields hold
 * values across a suspension, and invokeSuspend re-enters animateZoomTo with this frame once the
 * awaited result arrives.
 */
package app.knitting.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FloatSuspendContinuation extends ContinuationImpl {
    public int count;
    public float dx;
    public float dy;
    public StitchDrawable owner;
    public final StitchDrawable owner2;
    public Object result;
    public int step;
    public int label;
    public float vx;
    public float vy;
    public float x;
    public float y;

    public FloatSuspendContinuation(final StitchDrawable owner2, final Continuation completion) {
        super(completion);
        this.owner2 = owner2;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit set on label tells the re-entered animateZoomTo that it is resuming this
        // frame instead of starting a new call.
        this.label |= Integer.MIN_VALUE;
        return this.owner2.animateZoomTo(0.0f, 0.0f, this);
    }
}
