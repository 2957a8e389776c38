/*
 * Suspension frame for KnittingView.loadContent. It stores a view and two ints across a
 * suspension, and invokeSuspend re-enters loadContent with this frame when the result is ready.
 */
package app.knitting.ui;

import com.alrotia.crossstitch.ui.view.KnittingView;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class KnittingLoadContinuation extends ContinuationImpl {
    public int i;
    public KnittingView savedView;
    public int savedFirst;
    public int savedSecond;
    public Object result;
    public final KnittingView view;

    public KnittingLoadContinuation(final KnittingView view, final Continuation completion) {
        super(completion);
        this.view = view;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Here the resume marker is the sign bit of i. Setting it makes loadContent treat the call
        // as a resumption of this frame.
        this.i |= Integer.MIN_VALUE;
        return this.view.loadContent(null, null, null, this);
    }
}
