/*
 * Draws a square color swatch, 76 times the scale factor on each side, filled with a thread color
 * and labelled with an entry from ThreadNames.NAMES, with an optional selection highlight and
 * check mark. Callers set the color, label index, flags and style through update, and draw then
 * reads those fields. A single Paint is shared by every step, so draw changes its mode, alpha and
 * style as it goes and resets them before the next step. Style 0 masks the color through a lattice
 * bitmap inside a brightening layer; any other style lays a ball bitmap over a lightened fill.
 */
package app.knitting.ui

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.alrotia.crossstitch.R

class ColorBallDrawable(resources: Resources, s: Float) : Drawable() {
    private val paint: Paint
    private var color = Color.WHITE
    private var cornerRadius = 0f
    private var textIndex = 0
    private var selected = false
    private var done = false
    private var style = 0
    /**
     * drawAlpha is never set on the paint; draw wraps the whole swatch in one alpha layer when the
     * value is below 255.
     */
    private var drawAlpha = 255
    private val keyboardBitmap: Bitmap
    private val colorBallBitmap: Bitmap
    private val shadowBitmap: Bitmap
    private val width: Float
    private val height: Float
    private val shadowPaint: Paint
    private val textX: Float
    private val textY: Float
    private val inset: Float
    private val resources: Resources
    //a rectangle inset from the bounds
    private val innerRect: RectF
    //a rectangle of the drawable's full size
    private val fullRect: RectF
    private val doneIcon: VectorDrawableCompat?

    init {
        this.resources = resources

        width = 76 * s
        height = width

        // If dimen_1dp gives 2 px and s is 1, inset is 2 and the inner rect spans 2 to 74; the
        // same value is also the stroke width.
        inset = 1 * resources.getDimensionPixelOffset(R.dimen.dimen_1dp) * s

        paint = Paint()
        paint.isAntiAlias = true
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
        paint.style = Paint.Style.FILL
        paint.textAlign = Paint.Align.CENTER
        // Text size is 40 percent of the side, about 30 px when s is 1.
        paint.textSize = 0.4f * height
        paint.isFakeBoldText = true
        val fm = paint.fontMetrics

        val cm = ColorMatrix()
        // The matrix multiplies red, green and blue by 1.5 and keeps alpha, so a layer composited
        // through shadowPaint comes out brighter, clamped at full intensity.
        cm.setScale(1.5f, 1.5f, 1.5f, 1.0f)
        shadowPaint = Paint()
        shadowPaint.colorFilter = ColorMatrixColorFilter(cm)

        val shadowDrawable: BitmapDrawable =
            resources.getDrawable(R.drawable.ic_ashadow, null) as BitmapDrawable
        shadowBitmap = shadowDrawable.bitmap

        val keyboardDrawable: BitmapDrawable =
            resources.getDrawable(R.drawable.keyboard, null) as BitmapDrawable
        keyboardBitmap = keyboardDrawable.bitmap

        val ballDrawable: BitmapDrawable =
            resources.getDrawable(R.drawable.ic_colorball, null) as BitmapDrawable

        colorBallBitmap = ballDrawable.bitmap

        doneIcon = VectorDrawableCompat.create(resources, R.drawable.ic_baseline_done_16, null)

        // With textAlign CENTER this is the label's horizontal center, a quarter of the inner
        // width in from the edge: 2 + 72/4 = 20 for a 76 px ball with inset 2.
        textX = inset + (height - 2 * inset) / 4

        // The baseline starts at three quarters of the inner height (54 + 2 = 56 in that example).
        // Subtracting the midpoint of ascent and descent, where ascent is negative, moves it down
        // so the glyphs are centered vertically on that line.
        textY =
            ((height - 2 * inset) - (height - 2 * inset) / 4.0f) + inset - (((fm.descent + fm.ascent) / 2.0f))


        fullRect = RectF(0f, 0f, height, height)
        innerRect = RectF(inset, inset, (height - inset), (height - inset))
    }

    fun update(color: Int, textIndex: Int, selected: Boolean, done: Boolean, style: Int) {
        this.color = color

        // cornerRadius is set only here, so a ball drawn before its first update has square
        // corners.
        cornerRadius = resources.getDimensionPixelSize(R.dimen.dimen_2dp).toFloat()


        paint.style = Paint.Style.FILL
        paint.color = Color.BLACK


        this.selected = selected
        this.done = done
        this.textIndex = textIndex
        this.style = style


    }

    override fun draw(canvas: Canvas) {
        // The alpha layer covers only the intrinsic size at the bounds' origin; at full alpha a
        // plain save is enough to undo the translate at the end.
        val saveCount = if (drawAlpha < 255) canvas.saveLayerAlpha(
            bounds.left.toFloat(), bounds.top.toFloat(),
            bounds.left + width, bounds.top + height, drawAlpha
        ) else canvas.save()

        // Everything after this is drawn in local coordinates from 0 to the intrinsic size; the
        // width and height of the bounds are never used.
        canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())
        if (selected) {
            paint.color = -0x90db2
            paint.style = Paint.Style.FILL
            canvas.drawRoundRect(fullRect, cornerRadius, cornerRadius, paint)
        }

        if (style == 0) {
            // Everything drawn until the matching restore is composited back through shadowPaint,
            // so the darkened base and the masked lattice both come out brightened by 1.5.
            val layerCount = canvas.saveLayer(
                inset, inset,
                (width - inset),
                (height - inset), shadowPaint
            )

            paint.style = Paint.Style.FILL
            paint.color = color
            paint.isAntiAlias = true
            paint.strokeJoin = Paint.Join.ROUND
            paint.strokeCap = Paint.Cap.ROUND
            canvas.drawRoundRect(innerRect, cornerRadius, cornerRadius, paint)

            //shade
            paint.color = Color.argb(128, 0, 0, 0)
            // A half-black pass over the fill makes a darker base, which shows wherever the
            // lattice mask removes the color layer above it.
            canvas.drawRoundRect(innerRect, cornerRadius, cornerRadius, paint)

            //color
            val layerCount2 =
                canvas.saveLayer(
                    inset,
                    inset,
                    (width - inset),
                    (height - inset),
                    null
                )
            paint.color = color
            paint.style = Paint.Style.FILL
            canvas.drawRoundRect(innerRect, cornerRadius, cornerRadius, paint)

            //lattice pattern
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
            // DST_IN keeps the color just drawn only where the keyboard bitmap has alpha, cutting
            // the fill to the lattice's shape.
            canvas.drawBitmap(keyboardBitmap, null, innerRect, paint)

            paint.isAntiAlias = true
            paint.isDither = true
            paint.isFilterBitmap = true
            paint.setAlpha(114)
            // MULTIPLY at alpha 114 then darkens the masked color by the bitmap's own shades.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.MULTIPLY)

            canvas.drawBitmap(keyboardBitmap, null, innerRect, paint)
            canvas.restoreToCount(layerCount2)


            // The inner layer must be restored before the outer one, so the masked lattice is
            // merged onto the base before the brightening filter applies to both.
            canvas.restoreToCount(layerCount)
        } else {
            paint.style = Paint.Style.FILL
            paint.color = color
            paint.isAntiAlias = true
            paint.strokeJoin = Paint.Join.ROUND
            paint.strokeCap = Paint.Cap.ROUND
            canvas.drawRoundRect(innerRect, cornerRadius, cornerRadius, paint)

            //light
            paint.color = Color.argb(128, 255, 255, 255)
            // This branch lightens with a half-white pass instead, then draws the ball bitmap over
            // a fresh color fill in its own layer.
            canvas.drawRoundRect(innerRect, cornerRadius, cornerRadius, paint)

            //color ball
            val layerCount2 =
                canvas.saveLayer(
                    inset,
                    inset,
                    (width - inset),
                    (height - inset),
                    null
                )
            paint.color = color
            paint.style = Paint.Style.FILL
            canvas.drawRoundRect(innerRect, cornerRadius, cornerRadius, paint)
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
            canvas.drawBitmap(colorBallBitmap, null, innerRect, paint)
            canvas.restoreToCount(layerCount2)
        }

        // The paint is shared across steps and calls, so alpha and transfer mode are reset here; a
        // leftover MULTIPLY or DST_IN would change how the stroke and text are drawn.
        paint.setAlpha(255)
        paint.xfermode = null


        //stroke
        paint.color = -0x663b3b3c
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = inset
        canvas.drawRoundRect(innerRect, cornerRadius, cornerRadius, paint)

        // A width of zero gives a hairline stroke; the color set next is also the label color,
        // since drawText uses the same paint.
        paint.strokeWidth = 0.0f
        //shadow
        paint.color = -0x1


        // The shadow bitmap is drawn with no paint, so a filter passed to setColorFilter does not
        // reach it.
        canvas.drawBitmap(shadowBitmap, null, innerRect, null)

        //text label on the ball
        paint.style = Paint.Style.FILL
        // textIndex must be a valid index into ThreadNames.NAMES, otherwise this throws.
        canvas.drawText(ThreadNames.NAMES[textIndex], textX, textY, paint)


        //done checked mark
        if (done) {
            canvas.save()
            val g = doneIcon
            if (g != null) {
                // The check mark is drawn at two thirds of its intrinsic size in the top-right
                // corner, inside the inset; the surrounding save and restore keep this translate
                // from moving later drawing.
                canvas.translate((width - 2 * g.intrinsicWidth / 3) - inset, inset)
                g.setBounds(0, 0, 2 * g.intrinsicWidth / 3, 2 * g.intrinsicHeight / 3)
            }
            g?.draw(canvas)
            canvas.restore()
        }
        // Restoring to saveCount undoes the first translate and, when an alpha layer was opened,
        // blends the whole swatch at drawAlpha.
        canvas.restoreToCount(saveCount)
    }

    override fun setAlpha(alpha: Int) {
        // The alpha is stored rather than set on the paint, so draw can fade the finished swatch
        // in one layer.
        drawAlpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // The filter goes only on the shared paint, so it affects fills, stroke and text but not
        // the shadow bitmap or the layer paints.
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        // Reported as translucent because the rounded corners leave transparent pixels.
        return PixelFormat.TRANSLUCENT
    }

    override fun getIntrinsicWidth(): Int {
        // Intrinsic size truncates the float side, so 76 × 1.5 gives exactly 114.
        return width.toInt()
    }

    override fun getIntrinsicHeight(): Int {
        return height.toInt()
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
    }

    override fun setBounds(rect: Rect) {
        super.setBounds(rect)
    }
}
