/*
 * Listener for KnittingView animations that move to a Point. When one ends it restores the
 * highlight alpha to 192, redraws, and publishes the point to the view model. Kind 0 publishes it
 * as the focus point and starts the indicator's endless rotation. Other kinds publish it as the
 * target point, set pointReached and call onPointReached.
 */
package app.knitting.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.view.animation.LinearInterpolator;

import com.alrotia.crossstitch.ui.view.KnittingView;

import app.knitting.ui.ValueUpdateListener;

public final class KnittingPointAnimListener implements Animator.AnimatorListener {
    public final int kind;
    public final KnittingView view;
    public final Point point;

    public KnittingPointAnimListener(final KnittingView view, final Point point, final int kind) {
        this.kind = kind;
        this.view = view;
        this.point = point;
    }

    @Override
    public final void onAnimationCancel(final Animator animator) {
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        switch (this.kind) {
            default:
                this.view.highlightAlpha = 192;
                this.view.invalidate();
                // pointReached is set before the view model update and onPointReached, so code
                // reached from either one already sees the flag as true.
                this.view.pointReached = true;
                KnittingView.getViewModel(this.view).targetPoint.update(this.point);
                this.view.onPointReached();
                break;
            case 0:
                this.view.highlightAlpha = 192;
                this.view.invalidate();
                KnittingView.getViewModel(this.view).focusPoint.update(this.point);
                final RotatingIndicator indicator = this.view.indicator;
                // A new spin starts only when the indicator has no rotationAnimator, so repeated
                // focus animations leave a single rotation running instead of stacking several.
                if (indicator != null && indicator.rotationAnimator == null) {
                    // Endless slow spin of the indicator
                    ValueAnimator rotation = ValueAnimator.ofFloat(indicator.angle, indicator.angle + 360);
                    indicator.rotationAnimator = rotation;
                    if (rotation != null) {
                        rotation.addUpdateListener(new ValueUpdateListener(indicator, 7));
                    }
                    Animator listened = indicator.rotationAnimator;
                    if (listened != null) {
                        listened.addListener(new IndicatorAnimListener(indicator, 1));
                    }
                    ValueAnimator current = indicator.rotationAnimator;
                    if (current != null) {
                        // Linear interpolation keeps the turn at a steady 45 degrees per second
                        // (360 degrees over 8000 ms).
                        current.setInterpolator(new LinearInterpolator());
                    }
                    current = indicator.rotationAnimator;
                    if (current != null) {
                        current.setDuration(8000L);
                    }
                    current = indicator.rotationAnimator;
                    if (current != null) {
                        // -1 is ValueAnimator.INFINITE. Each repeat restarts from the starting
                        // angle: with angle 90, every 8 s cycle sweeps 90→450, one full turn, so
                        // the restart lines up with the end.
                        current.setRepeatCount(-1);
                    }
                    current = indicator.rotationAnimator;
                    if (current != null) {
                        current.start();
                    }
                }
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
