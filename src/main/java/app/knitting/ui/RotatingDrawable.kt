/*
 * Draws a fan of translucent yellow wedges inside a circle centred in the bounds, turned by
 * degrees. animator is only stored here; this class neither starts nor reads it.
 */
package app.knitting.ui

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/** Light rays that turn slowly behind a reward, [degrees] turned. */
class RotatingDrawable : Drawable() {
    @JvmField var degrees = 0f
    @JvmField var animator: ValueAnimator? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x66FFD54F }
    private val oval = RectF()

    override fun draw(canvas: Canvas) {
        val r = bounds.width() / 2f
        // The radius comes from the width alone, so in bounds wider than tall the rays reach past
        // the top and bottom.
        oval.set(bounds.exactCenterX() - r, bounds.exactCenterY() - r, bounds.exactCenterX() + r, bounds.exactCenterY() + r)
        // Twelve rays, one every 30 degrees.
        for (i in 0 until 12) {
            // Each wedge fills 12 of its 30 degrees, leaving 18-degree gaps. drawArc measures
            // clockwise from 3 o'clock, so at degrees 0 the first wedge spans 0 to 12.
            canvas.drawArc(oval, degrees + i * 30f, 12f, true, paint)
        }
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
