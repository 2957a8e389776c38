/*
 * Draws a tap hint as a translucent filled dot inside an orange ring, both centred in the bounds
 * and sized from the bounds' width.
 */
package app.knitting.ui

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/** Hint finger drawn over the stitch canvas at a cell to tap. */
class FingerDrawable : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xCCFFD7A0.toInt() }
    private val ring = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFFF8A00.toInt()
        style = Paint.Style.STROKE
        strokeWidth = 4f
    }

    override fun draw(canvas: Canvas) {
        val r = bounds
        // The dot's radius is a quarter of the width and the ring's is 1.6 times that: 25 and 40
        // px in 100 px wide bounds.
        val radius = r.width() / 4f
        canvas.drawCircle(r.exactCenterX(), r.exactCenterY(), radius, paint)
        canvas.drawCircle(r.exactCenterX(), r.exactCenterY(), radius * 1.6f, ring)
    }

    /**
     * Alpha and colour filter reach only the dot's paint, so the ring is always drawn fully
     * opaque.
     */
    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
