/*
 * Draws a bitmap tile that shrinks toward its centre and fades out as an animation runs from 0 to
 * 1 over 300 ms. animate updates progress and asks for a redraw on every frame, and draw turns
 * progress into an inset and an alpha. When no bitmap is set, nothing is drawn. The onEnd callback
 * runs only when the animation type is ON_END.
 */
package app.knitting.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import demo.TileAnimationType

/**
 * A cell of the demo board being stitched: its highlight tile shrinks and fades into the cell
 * over 300 ms.
 */
class TileDrawable : Drawable() {
    var bitmap: Bitmap? = null
    /**
     * 0 draws the whole tile fully opaque; 1 draws it at alpha 0.
     */
    private var progress = 0f
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val dst = Rect()

    /** Plays the tile's animation; with ON_END, [onEnd] runs when it has finished. */
    fun animate(type: TileAnimationType, onEnd: () -> Unit) {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300L
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidateSelf()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // ValueAnimator also calls onAnimationEnd after a cancel, so onEnd runs then
                    // too. Every other type gets no end callback.
                    if (type == TileAnimationType.ON_END) onEnd()
                }
            })
            start()
        }
    }

    override fun draw(canvas: Canvas) {
        val b = bitmap ?: return
        // The inset is taken from the width alone and applied to all four sides; for example,
        // width 100 at progress 0.4 gives an inset of 20 and a rect 60 px wide.
        val inset = (bounds.width() * 0.5f * progress).toInt()
        dst.set(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset)
        // Alpha falls linearly from 255 to 0; for example, progress 0.4 gives 153.
        paint.alpha = (255 * (1f - progress)).toInt()
        canvas.drawBitmap(b, null, dst, paint)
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
