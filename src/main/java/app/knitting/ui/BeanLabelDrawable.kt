/*
 * Draws a rounded pill with an icon at its start and a centred text label to its right, inside the
 * drawable's bounds shifted down by offsetY. Margins, gap, icon size and text size are read from
 * resources once at construction, while text, offsetY and alpha are read on every draw. setAlpha
 * only stores the value, and draw applies it to both paints, so a change shows on the next draw.
 * The intrinsic width and height just return the current bounds, so bounds must be set before a
 * caller asks for them.
 */
package app.knitting.ui

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import com.alrotia.crossstitch.R

internal class BeanLabelDrawable(private val resources: Resources) : Drawable() {
    val backgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
        .apply {
            color = Color.WHITE
            textAlign = Paint.Align.CENTER
        }

    var visible: Boolean = false
    var text: String = ""
    /**
     * Vertical shift added to the bounds' centre Y so the text looks vertically centred; set once
     * in init from the text size.
     */
    val textBaseline: Float
    private val startMargin: Float
    private val gap: Float
    val icon: Bitmap? = (resources.getDrawable(R.drawable.ic_beans, null) as BitmapDrawable).bitmap
    val iconSize: Float
    var offsetY: Float = 0f
    private var alpha: Int = 0xFF

    override fun draw(canvas: Canvas) {
        // A copy is offset so that offsetY moves only what is drawn, never the drawable's own
        // bounds.
        val bounds = Rect(bounds).also { it.offset(0, offsetY.toInt()) }

        backgroundPaint.alpha = alpha
        canvas.drawRoundRect(
            bounds.left.toFloat(),
            bounds.top.toFloat(),
            bounds.right.toFloat(),
            bounds.bottom.toFloat(),
            resources.getDimension(R.dimen.dimen_4dp),
            resources.getDimension(R.dimen.dimen_4dp),
            backgroundPaint
        )
        // The icon sits startMargin in from the left and is centred vertically; for example, with
        // a height of 40 and iconSize 16, its top is bounds.top + 12.
        val destRectF = RectF(
            bounds.left.toFloat() + startMargin,
            bounds.top.toFloat() + (bounds.height() - iconSize) / 2f,
            bounds.left + startMargin + iconSize,
            bounds.top + (bounds.height() - iconSize) / 2f + iconSize
        )
        // The icon is drawn with backgroundPaint, so it fades with the same alpha as the pill.
        canvas.drawBitmap(icon!!, null, destRectF, backgroundPaint)
        // Text is centred in the space right of the icon and gap; for example, with width 100,
        // iconSize 16, startMargin 8 and gap 4, totalTextWidth is 76 and textX is left + 28 + 36 =
        // left + 64.
        val totalTextWidth = (bounds.width() - iconSize - startMargin)
        val textX =
            bounds.left.toFloat() + iconSize + startMargin + gap + (totalTextWidth - gap) / 2
        textPaint.alpha = alpha
        canvas.drawText(text, 0, text.length, textX, bounds.centerY() + textBaseline, textPaint)
    }

    init {
        backgroundPaint.color = 3604659
        textPaint.textSize = resources.getDimension(R.dimen.dimen_16dp)
        // Half the font height minus the descent puts the middle of the glyphs on the centre line
        // when added to centerY.
        textBaseline =
            (textPaint.fontMetrics.run { descent - ascent }) * 0.5f - textPaint.fontMetrics.descent
        startMargin = resources.getDimension(R.dimen.dimen_8dp)
        gap = resources.getDimension(R.dimen.dimen_4dp)
        iconSize = resources.getDimension(R.dimen.dimen_16dp)
    }

    override fun setAlpha(alpha: Int) {
        this.alpha = alpha
    }

    override fun getIntrinsicHeight(): Int {
        return bounds.height()
    }

    override fun getIntrinsicWidth(): Int {
        return bounds.width()
    }

    override fun getAlpha(): Int {
        return alpha
    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT
    override fun setColorFilter(colorFilter: ColorFilter?) = Unit
}
