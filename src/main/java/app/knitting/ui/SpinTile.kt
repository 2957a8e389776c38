/*
 * Draws a wheel with one sector per value in sectors, each labelled with its value. The wheel
 * turns by rotation about the centre. The pointer is drawn after the canvas is restored, so it
 * stays fixed above the wheel. spinning, target and resultIndex are only held here; draw reads
 * only sectors, scale and rotation.
 */
package app.knitting.ui

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.alrotia.crossstitch.ui.view.KnittingView

/**
 * The lucky wheel on the canvas: one sector per bean prize, turned by [rotation] degrees, with a
 * fixed pointer at the top. The sector under the pointer is the result.
 */
class SpinTile(@JvmField var sectors: IntArray?) : Drawable() {
    /** The lucky cell the wheel belongs to. */
    class Target(@JvmField val view: KnittingView, @JvmField val point: Point)

    @JvmField var spinning = false
    @JvmField var target: Target? = null
    @JvmField var resultIndex = 0
    @JvmField var scale = 1f
    @JvmField var rotation = 0f

    private val sectorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        isFakeBoldText = true
    }
    private val pointerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF212121.toInt() }
    private val oval = RectF()
    private val pointer = Path()

    override fun draw(canvas: Canvas) {
        // With null or empty sectors nothing is drawn, not even the pointer.
        val values = sectors ?: return
        if (values.isEmpty()) return
        // In 400 px bounds at scale 1 the radius is 200 and the text size 50 px.
        val radius = bounds.width() * scale / 2f
        val cx = bounds.exactCenterX()
        val cy = bounds.exactCenterY()
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius)
        val sweep = 360f / values.size
        textPaint.textSize = radius / 4f
        canvas.save()
        canvas.rotate(rotation, cx, cy)
        for (i in values.indices) {
            // Sectors alternate orange and blue by index, so with an odd count the last and first
            // sectors are both orange and meet.
            sectorPaint.color = if (i % 2 == 0) 0xFFFB8C00.toInt() else 0xFF1E88E5.toInt()
            canvas.drawArc(oval, i * sweep, sweep, true, sectorPaint)
            // The prize is written across the middle of its sector.
            val mid = Math.toRadians((i * sweep + sweep / 2).toDouble())
            canvas.drawText(
                values[i].toString(),
                cx + (radius * 0.65f * Math.cos(mid)).toFloat(),
                cy + (radius * 0.65f * Math.sin(mid)).toFloat() + textPaint.textSize / 3f,
                textPaint
            )
        }
        canvas.restore()
        pointer.reset()
        // With radius 200, the pointer's base spans 50 px at 25 px above the rim, and its tip
        // reaches 33 px inside it.
        pointer.moveTo(cx - radius / 8f, cy - radius - radius / 8f)
        pointer.lineTo(cx + radius / 8f, cy - radius - radius / 8f)
        pointer.lineTo(cx, cy - radius + radius / 6f)
        pointer.close()
        canvas.drawPath(pointer, pointerPaint)
    }

    override fun setAlpha(alpha: Int) {
        // The pointer's paint keeps full alpha, and only the sector paint takes a colour filter.
        sectorPaint.alpha = alpha
        textPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        sectorPaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
