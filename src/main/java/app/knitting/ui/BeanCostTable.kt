package app.knitting.ui

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * The collected card's marker: the card art, shown through [clipRect] while it is revealed and
 * drawn at [scale] times its bounds while it flies.
 */
class BeanCostTable(private val card: Drawable) : Drawable() {
    @JvmField var clipRect: RectF? = null
    @JvmField var scale = 1f

    override fun draw(canvas: Canvas) {
        val count = canvas.save()
        clipRect?.let { canvas.clipRect(it) }
        canvas.scale(scale, scale, bounds.exactCenterX(), bounds.exactCenterY())
        card.bounds = bounds
        card.draw(canvas)
        canvas.restoreToCount(count)
    }

    override fun setAlpha(alpha: Int) {
        card.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        card.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
