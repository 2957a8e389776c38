/*
 * Runs one of three end-of-animation actions on a MojitoView, chosen by the kind given at
 * construction. Kind 0 calls j(), kind 1 sets K to false, and any other kind casts N to h_2 and
 * calls k(), doing nothing when N is null. No branch uses the animator argument.
 */
package app.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import net.lanrorel.mojito.MojitoView;

import pf.a_2;

import tf.h_2;

public final class MojitoAnimatorEndListener extends AnimatorListenerAdapter {
    public final int kind;
    public final MojitoView view;

    public MojitoAnimatorEndListener(MojitoView mojitoView, int i) {
        this.kind = i;
        this.view = mojitoView;
    }

    private final void onAnimationEnd0(Animator animator) {
        this.view.j();
    }

    private final void onAnimationEnd1(Animator animator) {
        this.view.K = false;
    }

    private final void onAnimationEnd2(Animator animator) {
        a_2 l = this.view.N;
        if (l != null) {
            ((h_2) l).k();
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                onAnimationEnd0(animator);
                return;
            case 1:
                onAnimationEnd1(animator);
                return;
            default:
                onAnimationEnd2(animator);
                return;
        }
    }
}
