package app.knitting.ui

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * A rectangle in one [color], laid over a view: kind 1 dims what lies under a reward overlay; the
 * game sets its own colour for the flash over a tapped cell.
 */
class OverlayBackground(@JvmField val kind: Int) : Drawable() {
    @JvmField var color: Int = if (kind == 1) 0x80000000.toInt() else 0x40000000
    @JvmField val paint = Paint().apply { color = this@OverlayBackground.color }

    override fun draw(canvas: Canvas) {
        canvas.drawRect(bounds, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
