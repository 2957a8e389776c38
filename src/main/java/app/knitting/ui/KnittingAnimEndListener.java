/*
 * Listener that, when a KnittingView animation ends, writes the view's current scale and zoom
 * state into the view model and then runs the supplied completion callback.
 */
package app.knitting.ui;

import android.animation.Animator;

import com.alrotia.crossstitch.ui.view.KnittingView;

import kotlin.jvm.functions.Function0;

public final class KnittingAnimEndListener implements Animator.AnimatorListener {
    public final int kind;
    public final KnittingView view;
    public final Function0 onComplete;

    public KnittingAnimEndListener(final KnittingView view, final Function0 onComplete, final int kind) {
        this.kind = kind;
        this.view = view;
        this.onComplete = onComplete;
    }

    /**
     * Cancel does nothing here. Android's Animator still calls onAnimationEnd after a cancel, so
     * the view model update and the callback run either way.
     */
    @Override
    public final void onAnimationCancel(final Animator animator) {
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        switch (this.kind) {
            case 0:
                // Kind 0 always reports not zoomed, while kinds 1 and above read isZoomed(). Every
                // kind keeps the same order: scale first, then zoomed, then the callback, so the
                // callback sees the updated view model.
                KnittingView.getViewModel(this.view).scale.update(this.view.getCurrentScale());
                KnittingView.getViewModel(this.view).zoomed.update(Boolean.FALSE);
                this.onComplete.invoke();
                break;
            case 1:
                KnittingView.getViewModel(this.view).scale.update(this.view.getCurrentScale());
                KnittingView.getViewModel(this.view).zoomed.update(this.view.isZoomed());
                this.onComplete.invoke();
                break;
            default:
                KnittingView.getViewModel(this.view).scale.update(this.view.getCurrentScale());
                KnittingView.getViewModel(this.view).zoomed.update(this.view.isZoomed());
                this.onComplete.invoke();
                break;
        }
    }

    @Override
    public final void onAnimationRepeat(final Animator animator) {
    }

    @Override
    public final void onAnimationStart(final Animator animator) {
    }
}
