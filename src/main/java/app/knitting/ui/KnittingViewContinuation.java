/*
 * Suspension frame for KnittingView.playAnimation. It stores a view and an int across a
 * suspension, and invokeSuspend re-enters playAnimation with this frame when the awaited result
 * arrives.
 */
package app.knitting.ui;

import com.alrotia.crossstitch.ui.view.KnittingView;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class KnittingViewContinuation extends ContinuationImpl {
    public int i;
    public KnittingView savedView;
    public int savedValue;
    public Object result;
    public final KnittingView view;

    public KnittingViewContinuation(final KnittingView view, final Continuation completion) {
        super(completion);
        this.view = view;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit of i marks the next entry into playAnimation as a resumption of
        // this frame.
        this.i |= Integer.MIN_VALUE;
        return this.view.playAnimation(null, 0, 0, 0, null, null, this);
    }
}
