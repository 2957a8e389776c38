/*
 * Draws one square palette swatch: a soft backdrop when not selected, then either a wheel bitmap
 * (labelIndex -2) or a rounded fill in the colour under a shading bitmap picked by kind, a dashed
 * white outline when selected, the centred label, and at most one corner badge. setState writes
 * all display fields and invalidates once. The single-flag setters change just one field, and
 * setProtected does not invalidate. The badge goes by priority: the done icon when finished, else
 * the prevent icon when protected without paint, else the paint icon. Touch handling halves the
 * view's alpha while pressed.
 */
package app.knitting.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View

import com.alrotia.crossstitch.R

import androidx.core.graphics.ColorUtils
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import androidx.core.content.ContextCompat
import app.material.util.MaterialUtils

internal class ColorBallView(
    context: Context,
    colorballBaseBmp: Bitmap,
    preventBmp: Bitmap,
    paintDrawable: Drawable,
    private val size: Int,
) : View(context, null, 0) {

    /**
     * Besides storing the flags, this resets cornerRadius and the shared paint's fill style and
     * colour before invalidating.
     */
    fun setState(
        color: Int,
        labelIndex: Int,
        kind: Int,
        selected: Boolean,
        finished: Boolean,
        protected: Boolean,
        hasPaint: Boolean
    ) {
        this.color = color
        cornerRadius = resources.getDimensionPixelSize(R.dimen.dimen_2dp).toFloat()
        paint.style = Paint.Style.FILL
        paint.color = Color.BLACK

        this.selected = selected
        this.finished = finished
        this.labelIndex = labelIndex
        this.isProtected = protected
        this.hasPaint = hasPaint
        this.kind = kind
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    private var finished = false

    fun setFinished(finished: Boolean) {
        this.finished = finished
        invalidate()
    }

    private var selected = false
    /**
     * Height equals size, so the view is always square.
     */
    private val ballHeight = size
    var labelIndex = 0
    var color: Int = Color.WHITE
    var kind = 0
    var cornerRadius = 0f
    val doneIcon: VectorDrawableCompat?
    private var isProtected: Boolean = false
    var hasPaint = false
    fun setProtected(protected: Boolean) {
        this.isProtected = protected
    }

    override fun setSelected(selected: Boolean) {
        this.selected = selected
        invalidate()
    }

    val outerRect: RectF
    val innerRect: RectF
    private val preventIcon: Bitmap
    private val paintIcon: Drawable
    /**
     * Inset in pixels between the outer and inner rects; it also sets the outline width and the
     * badge margins.
     */
    val inset = MaterialUtils.dpToPx(2f)

    override fun onDraw(canvas: Canvas) {
        // Clears to transparent so nothing from the last frame stays under the translucent
        // backdrop.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

        if (!selected) {
            // For the backdrop, colours whose luminance is below 0.5 are mixed half with white
            // (blendARGB). The rest are drawn with color itself.
            if (ColorUtils.calculateLuminance(color) < 0.5) {
                paint.color = ColorUtils.blendARGB(color, Color.WHITE, 0.5f)
            } else {
                paint.alpha = 128
                paint.color = color
            }
            paint.style = Paint.Style.FILL
            canvas.drawRoundRect(outerRect, cornerRadius, cornerRadius, paint)
        }
        // Restores full opacity after the backdrop so the swatch fill below is opaque.
        paint.alpha = 255
        // label index -2 marks the colour wheel entry, which has no label
        if (labelIndex == -2) {
            // A finished wheel entry shows wheel2 instead of wheel.
            if (finished) {
                canvas.drawBitmap(
                    wheel2Bmp, null, innerRect, paint
                )
            } else {
                canvas.drawBitmap(
                    wheelBmp, null, innerRect, paint
                )
            }
        } else if (kind == 0) {
            paint.style = Paint.Style.FILL
            paint.color = color
            paint.isAntiAlias = true
            paint.strokeJoin = Paint.Join.ROUND
            paint.strokeCap = Paint.Cap.ROUND

            canvas.drawRoundRect(
                innerRect, cornerRadius, cornerRadius, paint
            )

            paint.alpha = 30
            canvas.drawBitmap(colorballBase, null, innerRect, paint)
        } else {
            paint.style = Paint.Style.FILL
            paint.color = color
            paint.isAntiAlias = true
            paint.strokeJoin = Paint.Join.ROUND
            paint.strokeCap = Paint.Cap.ROUND
            canvas.drawRoundRect(
                innerRect,
                cornerRadius,
                cornerRadius,
                paint
            )
            paint.alpha = 192

            canvas.drawBitmap(
                colorballBmp, null, innerRect,
                paint
            )
        }

        // The dashes are 2dp on and 8dp off. The stroke is centred on the view's edge, so only the
        // inner half, inset wide, is visible.
        if (selected) {
            paint.pathEffect = dashEffect
            paint.color = Color.WHITE
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = inset * 2
            canvas.drawRoundRect(outerRect, cornerRadius, cornerRadius, paint)
            // Clears the dash so later fills and the label text are drawn solid.
            paint.pathEffect = null
        }

        // Resets the stroke settings and the colour left by the branches above so the label draws
        // as solid white fill.
        paint.strokeWidth = 0f
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        // labelIndex indexes ThreadNames.NAMES directly, so any value other than -2 must be a
        // valid index.
        if (labelIndex != -2) {
            canvas.drawText(ThreadNames.NAMES[labelIndex], labelX, labelY, paint)
        }

        // save/restore undoes the translate that puts the done icon inset from the top-right
        // corner.
        if (finished) {
            canvas.save()
            if (doneIcon != null) {
                canvas.translate(
                    (canvas.width - doneIcon.intrinsicWidth - inset).toFloat(),
                    inset.toFloat()
                )

                doneIcon.setBounds(0, 0, doneIcon.intrinsicWidth, doneIcon.intrinsicHeight)
                doneIcon.draw(canvas)
            }
            canvas.restore()
        } else if (isProtected && !hasPaint) {
            canvas.drawBitmap(
                preventIcon,
                (size - preventIcon.width - inset),
                (ballHeight - preventIcon.height - inset),
                null
            )
        } else if (hasPaint) {
            // The paint icon is translated to the bottom-right corner, inset, and drawn with
            // bounds at its own intrinsic size.
            canvas.save()
            canvas.translate(
                (size - paintIcon.intrinsicWidth - inset),
                (ballHeight - paintIcon.intrinsicHeight - inset)
            )
            paintIcon.setBounds(0, 0, paintIcon.intrinsicWidth, paintIcon.intrinsicHeight)
            paintIcon.draw(canvas)
            canvas.restore()
        }
    }

    /**
     * The label is centred a quarter of the way across the inner area; for example, size 100 and
     * inset 5 give 90 / 4 + 5 = 27.5.
     */
    val labelX = (size - inset * 2) / 4 + inset
    /**
     * Baseline that puts the text's middle three quarters down the inner area; with size 100 and
     * inset 5 that is 72.5, less half of (descent + ascent).
     */
    val labelY: Float
    private val wheelBmp: Bitmap
    private val wheel2Bmp: Bitmap
    private val colorballBmp: Bitmap
    private val colorballBase: Bitmap
    private val paint: Paint

    /**
     * The measure specs are ignored, and the size is always size by size.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(size, ballHeight)
    }

    val dashEffect =
        DashPathEffect(
            floatArrayOf(
                MaterialUtils.dpToPx(2f),
                MaterialUtils.dpToPx(8f)
            ), 0f
        )

    /**
     * Pressing halves the view's alpha. Release, cancel, or moving outside the view's on-screen
     * rect, checked with raw coordinates, restores it to full.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP -> setAlpha(1.0f)
            MotionEvent.ACTION_DOWN -> setAlpha(0.5f)
            MotionEvent.ACTION_CANCEL -> setAlpha(1.0f)
            MotionEvent.ACTION_MOVE -> {
                val rawXY = intArrayOf(0, 0)

                this.getLocationOnScreen(rawXY)
                val x = rawXY[0]
                val y = rawXY[1]
                if (event.rawX < x || event.rawX > x + width || event.rawY < y || event.rawY > y + height) setAlpha(
                    1.0f
                )
            }
        }
        return super.onTouchEvent(event)
    }

    init {
        wheelBmp =
            (ContextCompat.getDrawable(context, R.drawable.wheel) as BitmapDrawable).bitmap

        wheel2Bmp =
            (ContextCompat.getDrawable(context, R.drawable.wheel2) as BitmapDrawable).bitmap

        colorballBase = colorballBaseBmp
        preventIcon = preventBmp
        paintIcon = paintDrawable
        Rect(0, 0, size, size)

        paint = Paint().apply {
            isAntiAlias = true
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
            // The text size is 40% of the swatch size.
            textSize = (size * 0.4f).toFloat()
            isFakeBoldText = true
        }
        labelY =
            (size - inset * 2) - (size - inset * 2) / 4 + inset - (paint.fontMetrics.descent + paint.fontMetrics.ascent) / 2

        val matrix = ColorMatrix().apply {
            setScale(1.5f, 1.5f, 1.5f, 1f)
        }
        Paint().apply {
            colorFilter = ColorMatrixColorFilter(matrix)
        }

        (ContextCompat.getDrawable(context, R.drawable.ic_ashadow) as BitmapDrawable).bitmap

        colorballBmp =
            (ContextCompat.getDrawable(context, R.drawable.ic_colorball) as BitmapDrawable).bitmap

        this.doneIcon = VectorDrawableCompat.create(
            context.resources, R.drawable.ic_baseline_done_16, null
        )

        // outerRect covers the whole view, and innerRect is shrunk by inset on every side.
        outerRect = RectF(0f, 0f, size.toFloat(), size.toFloat())
        innerRect = RectF(
            inset,
            inset,
            size - inset,
            size - inset
        )
    }
}
