/*
 * Suspension frame for StitchDrawable.animateZoomAt. Its fields keep the floats, the array, the
 * counters and the owner across a suspension, and invokeSuspend re-enters animateZoomAt with this
 * frame when the suspended work resumes.
 */
package app.knitting.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FloatArraySuspendContinuation extends ContinuationImpl {
    public int count;
    public float[] values;
    public float x;
    public float y;
    public float z;
    public StitchDrawable owner;
    public final StitchDrawable owner2;
    public Object result;
    public int step;
    public int label;

    public FloatArraySuspendContinuation(final StitchDrawable owner2, final Continuation completion) {
        super(completion);
        this.owner2 = owner2;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit of label marks the next entry into animateZoomAt as a resumption of
        // this frame rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.owner2.animateZoomAt(0.0f, 0.0f, 0.0f, this);
    }
}
