/*
 * Suspension frame for StitchDrawable.fillNeighbors. It holds the owner and the result across a
 * suspension, and invokeSuspend re-enters fillNeighbors with this frame when the suspended step
 * completes.
 */
package app.knitting.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public StitchDrawable owner;
    public Object result;
    public int label;
    public final StitchDrawable owner2;

    public SuspendContinuation(final StitchDrawable owner2, final Continuation completion) {
        super(completion);
        this.owner2 = owner2;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit set on label tells fillNeighbors it is resuming this frame rather than
        // starting fresh.
        this.label |= Integer.MIN_VALUE;
        return this.owner2.fillNeighbors(this);
    }
}
