/*
 * Base indicator drawer holding the options, an anti-aliased paint shared with subclasses,
 * translation offsets and an IndicatorAnimator bound to this drawer. The colour evaluator exists
 * only in slide modes 4 and 5 and is null in every other mode.
 */
package app.indicator;

import android.animation.ArgbEvaluator;
import android.graphics.Paint;

import animation.IndicatorAnimator;

import options.IndicatorOptions;

import ud.b_2;

public abstract class BaseDrawer implements Drawer {

    public float translationY;
    public final Paint paint;
    public final IndicatorOptions indicatorOptions;
    public final IndicatorAnimator animator;
    public float translationX;
    public ArgbEvaluator argbEvaluator;

    public BaseDrawer(IndicatorOptions indicatorOptions) {
        b_2.G(indicatorOptions, "mIndicatorOptions");
        this.indicatorOptions = indicatorOptions;
        Paint paint = new Paint();
        this.paint = paint;
        paint.setAntiAlias(true);
        this.animator = new IndicatorAnimator(this);
        int slideMode = indicatorOptions.slideMode;
        // Slide modes 4 and 5 blend between colours
        if (slideMode == 4 || slideMode == 5) {
            this.argbEvaluator = new ArgbEvaluator();
        }
    }

    /**
     * Slider width truncated, then padded by 3: for example, 12.7 becomes 15.
     */
    public int getIndicatorWidth() {
        return ((int) this.indicatorOptions.getSliderWidth()) + 3;
    }
}
