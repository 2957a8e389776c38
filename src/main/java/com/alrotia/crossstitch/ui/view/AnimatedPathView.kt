package com.alrotia.crossstitch.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Tool button of the game screen (auto-move, celebration) with an outline [Path] drawn around it.
 * The outline shows how much of a timed tool is left: [setPercentage] 1 draws it whole, 0 not at
 * all.
 */
class AnimatedPathView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = Color.WHITE
    }
    private var path: Path? = null
    private val segment = Path()

    /** Share of the outline drawn, 0 to 1. */
    var percentage = 0f
        private set

    fun setStrokeWidth(width: Float) {
        paint.strokeWidth = width
        invalidate()
    }

    fun setStrokeColor(color: Int) {
        paint.color = color
        invalidate()
    }

    fun setPath(path: Path) {
        this.path = path
        invalidate()
    }

    fun setPercentage(value: Float) {
        percentage = value.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val p = path ?: return
        if (percentage <= 0f) return
        val measure = PathMeasure(p, true)
        segment.reset()
        measure.getSegment(0f, measure.length * percentage, segment, true)
        canvas.drawPath(segment, paint)
    }
}
