/*
 * Draws a short burst over a cell: start() runs a 300 ms animator that moves progress from 0 to 1
 * and invalidates on each frame, draw() enlarges and fades the bitmap by that progress, and the
 * callback runs when the animator ends.
 */
package widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import knitting.EffectAnimations

/**
 * Effect drawn over a cell that was just filled: [bitmap] grows from the cell and fades out, then
 * the end action runs.
 */
class SelectEffectDrawable : Drawable() {
    var bitmap: Bitmap? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    /**
     * Stays at 1 after the animation ends, so any later draw is fully transparent until start()
     * runs again.
     */
    private var progress = 0f

    /** Runs [animation] over 300 ms; [onEnd] runs when it is over. */
    fun start(animation: EffectAnimations, onEnd: () -> Unit) {
        val a = ValueAnimator.ofFloat(0f, 1f)
        a.duration = 300L
        a.addUpdateListener {
            progress = it.animatedValue as Float
            invalidateSelf()
        }
        a.addListener(object : AnimatorListenerAdapter() {
            // onAnimationEnd also fires after a cancel, so onEnd runs in that case too.
            override fun onAnimationEnd(animation: Animator) = onEnd()
        })
        a.start()
    }

    override fun draw(canvas: Canvas) {
        val b = bitmap ?: return
        val r = RectF(bounds)
        // Each edge moves out by half the width times progress: 40x40 bounds at progress 0.5 gain
        // 10 on every side and draw 60x60, and at progress 1 they draw 80x80.
        val grow = r.width() * 0.5f * progress
        r.inset(-grow, -grow)
        // Alpha is 255 at progress 0, 127 at 0.5 and 0 at 1, and each draw overwrites any value
        // given to setAlpha.
        paint.alpha = (255 * (1f - progress)).toInt()
        canvas.drawBitmap(b, null, r, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
