/*
 * Acts on a transition only when it ends: it takes the MojitoView held in broker.c and, if that
 * view's N is set, casts N to h_2 and calls k(). The cancel, pause, resume and start callbacks do
 * nothing. MojitoAnimatorEndListener runs the same step for kinds other than 0 and 1.
 */
package app.view;

import android.transition.Transition;

import h.p0_2;

import net.lanrorel.mojito.MojitoView;

import pf.a_2;

import tf.h_2;

public final class MojitoTransitionListener implements Transition.TransitionListener {
    public final p0_2 broker;

    public MojitoTransitionListener(p0_2 broker) {
        this.broker = broker;
    }

    @Override // android.transition.Transition.TransitionListener
    public final void onTransitionCancel(Transition transition) {
    }

    @Override // android.transition.Transition.TransitionListener
    public final void onTransitionEnd(Transition transition) {
        a_2 l = ((MojitoView) this.broker.c).N;
        if (l != null) {
            ((h_2) l).k();
        }
    }

    @Override // android.transition.Transition.TransitionListener
    public final void onTransitionPause(Transition transition) {
    }

    @Override // android.transition.Transition.TransitionListener
    public final void onTransitionResume(Transition transition) {
    }

    @Override // android.transition.Transition.TransitionListener
    public final void onTransitionStart(Transition transition) {
    }
}
