/*
 * Feeds each frame's animated value from a ValueAnimator into a MojitoView, with the kind fixed at
 * construction picking the target. Kinds 0 and 2 pass it to h(false, ...) together with four pairs
 * of the view's fields. Kind 1 passes it to f(value, false). Other kinds set K to true, store the
 * value in b and apply it through k.setAlpha. The animator must produce Float values, or the casts
 * throw.
 */
package app.view;

import android.animation.ValueAnimator;

import net.lanrorel.mojito.MojitoView;

public final class MojitoAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final MojitoView view;

    public MojitoAnimatorUpdateListener(MojitoView mojitoView, int i) {
        this.kind = i;
        this.view = mojitoView;
    }

    private final void onAnimationUpdate0(ValueAnimator valueAnimator) {
        MojitoView view = this.view;
        view.h(false, (Float) valueAnimator.getAnimatedValue(), view.n, view.s, view.m, view.v, view.p, view.t, view.o, view.u);
    }

    private final void onAnimationUpdate1(ValueAnimator valueAnimator) {
        float alpha = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        this.view.f(alpha, false);
    }

    private final void onAnimationUpdate2(ValueAnimator valueAnimator) {
        MojitoView view = this.view;
        // Kind 2 puts n, m, p and o second in each pair, where kind 0 puts them first: (y, n) here
        // against (n, s) there.
        view.h(false, (Float) valueAnimator.getAnimatedValue(), view.y, view.n, view.x, view.m, view.z, view.p, view.A, view.o);
    }

    private final void onAnimationUpdate3(ValueAnimator valueAnimator) {
        MojitoView view = this.view;
        view.K = true;
        view.b = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        view.k.setAlpha(view.b);
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                onAnimationUpdate0(valueAnimator);
                return;
            case 1:
                onAnimationUpdate1(valueAnimator);
                return;
            case 2:
                onAnimationUpdate2(valueAnimator);
                return;
            default:
                onAnimationUpdate3(valueAnimator);
                return;
        }
    }
}
