/*
 * Draws one line of bold text centred in both directions within its bounds. Setting text or colour
 * redraws at once, while changes to text size or alpha show only at the next draw.
 */
package app.knitting.ui

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable

/** A line of text centred in its bounds (the demo board's "Before Lock"/"After Lock" label). */
class LabelDrawable : Drawable() {
    var text = ""
        set(value) {
            field = value
            invalidateSelf()
        }
    /** The text colour; the label's alpha stays as set. */
    var colors = 0
        set(value) {
            field = value
            // Setting Paint.color also replaces the alpha with the colour's top byte, so the alpha
            // is saved first and put back afterwards.
            val a = paint.alpha
            paint.color = value
            paint.alpha = a
            invalidateSelf()
        }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        typeface = Typeface.DEFAULT_BOLD
    }

    fun setTextSize(size: Float) {
        paint.textSize = size
    }

    override fun draw(canvas: Canvas) {
        // Ascent is negative and descent positive, so subtracting their mean centres the glyphs
        // vertically. For example, an ascent of −28 and a descent of 8 put the baseline 10 px
        // below the centre.
        val baseline = bounds.exactCenterY() - (paint.descent() + paint.ascent()) / 2f
        canvas.drawText(text, bounds.exactCenterX(), baseline, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun getAlpha(): Int = paint.alpha

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
