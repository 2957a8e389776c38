/*
 * Paints a fully rounded fill over its whole bounds, with "AD" centred on it in black. The text
 * size is 9 scaled by screen density, so it stays the same physical size on every screen.
 */
package app.knitting.ui

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/** Small badge laid over a button or tip bar to mark a tool that needs an ad or VIP. */
class StitchHintDrawable(resources: Resources) : Drawable() {
    /**
     * The colour is written as a Long literal with a full alpha byte, so it needs toInt() to
     * become the signed ARGB Int that Paint expects.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFFC800.toInt() }
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textAlign = Paint.Align.CENTER
        textSize = 9f * resources.displayMetrics.density
    }

    override fun draw(canvas: Canvas) {
        val r = RectF(bounds)
        // A corner radius of half the height gives semicircular ends; for example, bounds of 40×16
        // px get a radius of 8 px.
        canvas.drawRoundRect(r, r.height() / 2, r.height() / 2, paint)
        // drawText positions text by its baseline, so the baseline is moved down by a third of the
        // text size to centre the letters vertically; for example, 9 at density 2 gives 18 px text
        // and a 6 px shift.
        canvas.drawText("AD", r.centerX(), r.centerY() + text.textSize / 3, text)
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
