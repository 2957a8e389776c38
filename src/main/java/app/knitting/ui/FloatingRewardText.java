/*
 * Overlays a Lottie animation with a reward text that rises and fades. The animation follows the
 * drawable's bounds as they change. startAnimation plays it alongside a one-second animator, which
 * updates the text's rise and alpha and then invalidates on each frame. draw paints the Lottie
 * frame first and the text on top of it.
 */
package app.knitting.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.airbnb.lottie.LottieDrawable;

import kotlin.jvm.functions.Function0;

/**
 * Reward overlay: the beans-fly animation over the bounds and a "+N" text that rises by up to 40%
 * of the bounds height while it fades out; the callback runs when it ends.
 */
public final class FloatingRewardText extends Drawable {
    public final LottieDrawable animation;
    public final String text;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float riseOffset;
    public int textAlpha = 255;

    public FloatingRewardText(Resources resources, LottieDrawable animation, String text) {
        this.animation = animation;
        this.text = text;
        paint.setColor(0xFFFFC800);
        paint.setFakeBoldText(true);
        paint.setTextAlign(Paint.Align.CENTER);
        // 32sp converted to pixels with the given resources' display metrics, so the text follows
        // the user's font scale.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32, resources.getDisplayMetrics()));
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        animation.setBounds(bounds);
    }

    public final void startAnimation(Function0 onEnd) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000L);
        animator.addUpdateListener(a -> {
            float value = (Float) a.getAnimatedValue();
            // At value 0.5 on 200 px tall bounds, the text sits 40 px above the centre with alpha
            // 128 (255 minus 127).
            riseOffset = getBounds().height() * 0.4f * value;
            textAlpha = 255 - (int) (255 * value);
            invalidateSelf();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                // Only the animator's end triggers onEnd; nothing waits for the Lottie animation
                // to finish.
                onEnd.invoke();
            }
        });
        animation.playAnimation();
        animator.start();
    }

    @Override
    public void draw(Canvas canvas) {
        animation.draw(canvas);
        Rect bounds = getBounds();
        paint.setAlpha(textAlpha);
        canvas.drawText(text, bounds.exactCenterX(), bounds.exactCenterY() - riseOffset, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        // This sets only the text's alpha, and a running animator overwrites it on its next frame.
        textAlpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
