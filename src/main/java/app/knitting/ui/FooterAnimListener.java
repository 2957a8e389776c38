/*
 * Listener for a FooterBehavior footer animation. Kind 0 hides the footer, leaving the view
 * invisible when it ends, while any other kind shows it by making the view visible as it starts.
 * Cancelling either one calls the opposite behavior method.
 */
package app.knitting.ui;

import android.animation.Animator;
import android.view.View;

import com.alrotia.crossstitch.ui.view.FooterBehavior;

public final class FooterAnimListener implements Animator.AnimatorListener {
    public final int kind;
    public final FooterBehavior behavior;
    public final View target;

    public FooterAnimListener(final FooterBehavior behavior, final View target, final int kind) {
        this.kind = kind;
        this.behavior = behavior;
        this.target = target;
    }

    @Override
    public final void onAnimationCancel(final Animator animator) {
        // Cancelling reverses direction: an interrupted hide (kind 0) asks the behavior to show
        // the footer, and an interrupted show asks it to hide.
        switch (this.kind) {
            default:
                this.behavior.hideFooter(this.target);
                break;
            case 0:
                this.behavior.showFooter(this.target);
                break;
        }
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        switch (this.kind) {
            default:
                break;
            case 0:
                // 4 is View.INVISIBLE, so the footer stops drawing but keeps its layout space.
                this.target.setVisibility(4);
                break;
        }
    }

    @Override
    public final void onAnimationRepeat(final Animator animator) {
    }

    @Override
    public final void onAnimationStart(final Animator animator) {
        // Kind 0 returns early and leaves visibility alone; other kinds set View.VISIBLE (0) at
        // start so the footer is drawn for the whole show animation.
        switch (this.kind) {
            default:
                break;
            case 0:
                return;
        }
        this.target.setVisibility(0);
    }
}
