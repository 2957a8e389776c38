/*
 * Draws a center-cropped copy of its bitmap inside a highlight rectangle and dims that rectangle
 * with a translucent black layer. Nothing is drawn until setHighlight stores the rectangle in view
 * coordinates together with the dim alpha. Its invalidate call then leads to onDraw, which reads
 * both values.
 */
package com.alrotia.crossstitch.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class FloatingImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr)  {
    private var bounds: RectF? = null
    private val dimPaint: Paint = Paint().apply { setARGB(102, 0, 0, 0) }
    fun setHighlight(x: Int, y: Int, width: Int, height: Int, alpha: Float) {
        val locations = IntArray(2)
        // Converts window coordinates to view-local ones. A view at window y 200 with a highlight
        // at y 300 gets a rectangle top of 100.
        getLocationInWindow(locations)
        val dx = locations[0]
        val dy = locations[1]
        bounds = RectF(
            (x - dx).toFloat(),
            (y - dy).toFloat(),
            (x - dx + width).toFloat(),
            (y - dy + height).toFloat()
        )
        // The dim is 102 out of 255 at full strength, scaled by alpha; for example, 0.5 gives 51.
        dimPaint.setARGB((102 * alpha).toInt(), 0, 0, 0)
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
    override fun onDraw(canvas: Canvas) {
        // super.onDraw is never called, so the view shows only the cropped rectangle, and shows
        // nothing at all without a bitmap or a highlight.
        if (drawable == null || bounds == null || drawable !is BitmapDrawable) {
            return
        }
        // 1. Width and height of the source bitmap
        val bmp = (drawable as BitmapDrawable).bitmap
        val w = bmp.width
        val h = bmp.height
        // 2. Width and height of the target area
        val rw = bounds!!.width()
        val rh = bounds!!.height()

        // 3. Compare aspect ratios to decide which sides to crop
        // Crop left and right
        if (w.toFloat() / h> rw / rh) {
            val margin = ((w.toFloat() - h * rw / rh) / 2).toInt()
            val src = Rect(margin, 0, w-margin, h)
            canvas.drawBitmap(bmp, src, bounds!!, null)
        } else {
            // Crop top and bottom
            val margin = ((h.toFloat() - w * rh / rw) / 2).toInt()
            val src = Rect(0, margin, w, h - margin)
            canvas.drawBitmap(bmp, src, bounds!!, null)
        }

        // The dim layer is drawn after the bitmap, so it covers the picture.
        canvas.drawRect(bounds!!, dimPaint)
    }
}
