package com.alrotia.crossstitch.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.game.CardImages
import app.knitting.ui.BeanCostTable
import app.knitting.ui.BeanLabelDrawable
import app.knitting.ui.Interpolators
import app.knitting.ui.KnittingAnimatorListener
import app.knitting.ui.KnittingRedrawAction
import app.knitting.ui.OffsetAnimatorListener
import app.knitting.ui.PointMoveListener
import app.knitting.ui.ProgressCounter
import app.knitting.ui.RectShrinkListener
import app.knitting.ui.RotatingDrawable
import app.knitting.ui.SpinTile
import app.knitting.ui.ValueUpdateListener
import app.material.util.MaterialUtils
import app.knitting.ui.StitchMode
import app.knitting.ui.ThreadNames
import app.knitting.ui.ZoomAnimatorListener
import app.knitting.ui.ZoomMode
import app.knitting.ui.buildArgbPattern
import app.knitting.ui.buildRgbPattern
import app.knitting.ui.saveBitmap
import app.knitting.ui.savePixels
import com.alrotia.crossstitch.KnittingActivity
import com.alrotia.crossstitch.R
import com.alrotia.crossstitch.model.Work
import com.alrotia.crossstitch.ui.game.KnittingViewModel
import knitting.ZoomLevel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random

/**
 * The zoomable stitch canvas of the game screen. It holds the pattern (one cell per pixel of the
 * quantised source, [pixelColors] row-major with [columns] as stride, [colorList] as the numbered
 * palette), which cells are filled ([editPixels]) and which carry a wrong colour ([errorPixels],
 * -1 = none, otherwise the wrongly used colour index). The pattern is drawn through [drawMatrix]
 * (pattern space, [patternSize] pixels per cell, to view space). Taps fill cells with the selected
 * colour; every fill or mistake goes on the undo stack and into the view model's progress.
 */
class KnittingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    companion object {
        /** Largest pattern bitmap side built by the stitch builders. */
        private const val MAX_PATTERN_SIDE = 4096

        /** Back to the whole pattern, fitted and centred. */
        @JvmStatic
        fun resetMatrix(view: KnittingView) = view.zoomOutAnimated(ZoomMode.RESET)

        /** Pixels per cell of the stitch bitmaps. */
        @JvmStatic
        fun cellScale(view: KnittingView): Int = view.patternSize

        @JvmStatic
        fun modelOf(view: KnittingView): KnittingViewModel = view.viewModel
    }

    /** One step on the undo/redo stacks: a cell and its filled/mistake state before and after. */
    private class Step(val index: Int, val oldFilled: Boolean, val oldError: Byte, val newFilled: Boolean, val newError: Byte)

    val viewModel: KnittingViewModel
        get() {
            var c = context
            while (c !is KnittingActivity && c is ContextWrapper) c = c.baseContext
            return (c as KnittingActivity).viewModel
        }

    fun modelOf(): KnittingViewModel = viewModel

    fun scaleOf(): Int = patternSize

    // ---- the pattern
    /** The quantised source: one pixel per cell. */
    @JvmField var src: Bitmap? = null
    @JvmField var pixelColors: IntArray? = null
    /** Palette index of each cell. */
    var colorIndexes: IntArray = IntArray(0)
    private val palette = ArrayList<Int>()
    var columns = 0
        private set
    var rows = 0
        private set
    /** Pixels per cell in pattern space. */
    var patternSize = 40
        private set

    @JvmField var editPixels: BooleanArray = BooleanArray(0)
    @JvmField var errorPixels: ByteArray = ByteArray(0)
    @JvmField var protectColorIdxs: BooleanArray = BooleanArray(128)
    @JvmField var paintingColorIdxs: BooleanArray = BooleanArray(128)
    @JvmField var selectedColorIdx = -1
    @JvmField var ready = false
    @JvmField var collectTarget: Point? = null

    // ---- stitch bitmaps built by buildRgbPattern (cross stitch) and buildArgbPattern (knitting)
    @JvmField var patternBitmap: Bitmap? = null
    @JvmField var pendingPatternBitmap: Bitmap? = null
    @JvmField var knitBmp: Bitmap? = null
    @JvmField var pendingKnitBitmap: Bitmap? = null
    var patternDrawable: BitmapDrawable? = null
    val patternTiles = HashMap<Int, Bitmap>()
    val patternTilesLarge = HashMap<Int, Bitmap>()
    val patternTilesSmall = HashMap<Int, Bitmap>()
    val knitTiles = HashMap<Int, Bitmap>()
    val knitTilesLarge = HashMap<Int, Bitmap>()
    val knitTilesSmall = HashMap<Int, Bitmap>()

    /** Filled cells in their colour, one pixel per cell; the rest transparent. */
    @JvmField var filledBmp: Bitmap? = null
    /** The pattern in light grey, shown under the unfilled cells. */
    private var greyBmp: Bitmap? = null
    /** Unfilled cells of the selected colour, darkened. */
    private var hintBmp: Bitmap? = null

    // ---- readonly / modes
    private var readonly = false
    private var paintMode = false
    private var completeMode = false

    // ---- zoom and pan
    @JvmField val drawMatrix = Matrix()
    private val inverse = Matrix()
    @JvmField var viewWidth = 0
    @JvmField var viewHeight = 0
    @JvmField var focusScale = 1f
    private var animator: ValueAnimator? = null
    private val undoStack = ArrayList<List<Step>>()
    private val redoStack = ArrayList<List<Step>>()
    /** While a 3x3 touch runs, its steps gather here and go on the stacks as one player action. */
    private var touchSteps: ArrayList<Step>? = null

    // ---- drawn over the pattern, in view space
    @JvmField val overlayDrawables = ArrayList<Drawable>()
    val effectDrawables: MutableList<Drawable> = ArrayList()
    /** Ring drawn by the select effect over a filled cell. */
    val selectTextBmp: Bitmap by lazy { buildSelectBitmap() }

    private val cellPaint = Paint()
    private val layerPaint = Paint().apply { isFilterBitmap = false }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val mistakePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED; style = Paint.Style.STROKE }
    private val gridPaint = Paint().apply { color = 0x33000000; style = Paint.Style.STROKE }
    private val luckyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFFC107.toInt() }

    val contentWidth: Float get() = (columns * patternSize).toFloat()
    val contentHeight: Float get() = (rows * patternSize).toFloat()
    val boundsWidth: Float get() = contentWidth
    val boundsHeight: Float get() = contentHeight

    val colorList: List<Int> get() = palette

    // ================= zoom values =================

    val currentScale: Float
        get() {
            val v = FloatArray(9)
            drawMatrix.getValues(v)
            return v[Matrix.MSCALE_X]
        }

    /** The pan, in view pixels (the old canvas's MatrixTranslateListener reads it). */
    val currentTranslateX: Float
        get() {
            val v = FloatArray(9)
            drawMatrix.getValues(v)
            return v[Matrix.MTRANS_X]
        }

    val currentTranslateY: Float
        get() {
            val v = FloatArray(9)
            drawMatrix.getValues(v)
            return v[Matrix.MTRANS_Y]
        }

    /** The whole pattern fits the view. */
    val normalZoomValue: Float
        get() = if (columns == 0 || viewWidth == 0 || viewHeight == 0) 1f else min(viewWidth / contentWidth, viewHeight / contentHeight)

    /** Cells big enough to read their numbers and to be tapped. */
    val mediumZoomValue: Float
        get() = max(normalZoomValue * 1.5f, 24f * resources.displayMetrics.density / patternSize)

    val largeZoomValue: Float
        get() = max(mediumZoomValue * 2f, 48f * resources.displayMetrics.density / patternSize)

    // ================= pattern set-up =================

    /**
     * Turns [bitmap] into a cols x rows pattern of at most [colorCount] colours (median cut, the
     * palette ordered dark to light) and takes the stored filled flags and mistakes when they fit
     * the grid. Returns 0 on success, 1 when the picture can't be used.
     */
    fun applyPixels(bitmap: Bitmap, cols: Int, rows: Int, colorCount: Int, flags: BooleanArray?, data: ByteArray?): Int {
        if (cols <= 0 || rows <= 0 || colorCount <= 0) return 1
        return try {
            val quant = Quantizer.pattern(bitmap, cols, rows, colorCount)
            val n = cols * rows
            columns = cols
            this.rows = rows
            patternSize = max(4, min(40, MAX_PATTERN_SIDE / max(cols, rows)))
            palette.clear()
            palette.addAll(quant.palette.toList())
            colorIndexes = quant.indexes
            pixelColors = IntArray(n) { quant.palette[quant.indexes[it]] }
            src = Bitmap.createBitmap(pixelColors!!, cols, rows, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true)
            editPixels = if (flags != null && flags.size >= n) flags.copyOf(n) else BooleanArray(n)
            errorPixels = if (data != null && data.size == n) data.copyOf() else ByteArray(n) { -1 }
            viewModel.width = cols
            viewModel.height = rows
            viewModel.tileSize = colorCount
            patternBitmap = null
            knitBmp = null
            patternDrawable = context.getDrawable(R.drawable.stitch_2) as? BitmapDrawable
            if (viewModel.colorCount == 0) buildArgbPattern() else buildRgbPattern()
            0
        } catch (e: Exception) {
            1
        }
    }

    /**
     * Shows the pattern set up by [applyPixels]: restores the protected and painting colours of
     * [work], the mistakes [errors] and filled cells [edits], the per-colour counts and the
     * progress, then fits the pattern into the view.
     */
    fun loadWork(work: Work?, errors: ByteArray?, edits: BooleanArray?) {
        val n = columns * rows
        if (edits != null && edits.size >= n) editPixels = edits.copyOf(n)
        if (errors != null && errors.size == n) errorPixels = errors.copyOf()
        work?.booleanArrayLockData?.let { protectColorIdxs = it.copyOf(128) }
        work?.booleanArrayPaintData?.let { paintingColorIdxs = it.copyOf(128) }
        buildLayers()
        val model = viewModel
        val totals = IntArray(128)
        val filled = IntArray(128)
        var remaining = 0
        var mistakes = 0
        for (i in 0 until n) {
            val c = colorIndexes[i]
            totals[c]++
            if (editPixels[i]) filled[c]++ else remaining++
            if (errorPixels[i].toInt() != -1) mistakes++
        }
        model.rowUsage = totals
        model.columnUsage = filled
        model.updateProgress(mistakes, remaining - mistakes)
        val state = model.stitchState.value!!
        state.protectColorIdxs = protectColorIdxs
        state.paintingColorIdxs = paintingColorIdxs
        state.finishColorIdxs = BooleanArray(128) { it < palette.size && filled[it] >= totals[it] }
        model.stitchState.value = state
        undoStack.clear()
        redoStack.clear()
        model.undoState.value = false
        model.redoState.value = false
        ready = true
        fitPattern()
        invalidate()
    }

    private fun buildLayers() {
        val n = columns * rows
        val colors = pixelColors ?: return
        val grey = IntArray(n)
        val fill = IntArray(n)
        for (i in 0 until n) {
            val c = colors[i]
            val lum = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000
            val g = 205 + lum * 45 / 255
            grey[i] = Color.rgb(g, g, g)
            fill[i] = if (editPixels[i] || completeMode) c else Color.TRANSPARENT
        }
        greyBmp = Bitmap.createBitmap(grey, columns, rows, Bitmap.Config.ARGB_8888)
        filledBmp = Bitmap.createBitmap(fill, columns, rows, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true)
        buildHintLayer()
    }

    private fun buildHintLayer() {
        val n = columns * rows
        if (n == 0) return
        val hint = IntArray(n)
        val sel = selectedColorIdx
        if (sel >= 0) for (i in 0 until n) if (!editPixels[i] && colorIndexes[i] == sel) hint[i] = 0x66000000
        hintBmp = Bitmap.createBitmap(hint, columns, rows, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true)
    }

    /** Knitting (0) or cross stitch (1): the stitch look of the filled cells is built again. */
    fun setStitchType(type: Int) {
        viewModel.colorCount = type
        if (!ready) return
        patternBitmap = null
        pendingPatternBitmap = null
        knitBmp = null
        pendingKnitBitmap = null
        if (type == 0) buildArgbPattern() else buildRgbPattern()
        invalidate()
    }

    fun setProtectColorIdxs(idxs: BooleanArray) {
        protectColorIdxs = idxs
    }

    fun setPaintingColorIdxs(idxs: BooleanArray) {
        paintingColorIdxs = idxs
    }

    override fun invalidate() {
        // The selected colour changes through the stitch state observer, which then redraws.
        if (ready && hintSelection != selectedColorIdx) {
            hintSelection = selectedColorIdx
            buildHintLayer()
        }
        super.invalidate()
    }

    private var hintSelection = -1

    fun setReadonly(readonly: Boolean) {
        this.readonly = readonly
    }

    fun setPaintMode(on: Boolean) {
        paintMode = on
    }

    /** COMPLETE shows every cell stitched. */
    fun applyMode(mode: StitchMode) {
        completeMode = mode == StitchMode.COMPLETE
        if (ready) buildLayers()
        invalidate()
    }

    // ================= cells =================

    fun isFilledAt(x: Int, y: Int): Boolean = inGrid(x, y) && editPixels[y * columns + x]

    fun isMistake(x: Int, y: Int): Boolean = inGrid(x, y) && errorPixels[y * columns + x].toInt() != -1

    private fun inGrid(x: Int, y: Int) = x in 0 until columns && y in 0 until rows

    /**
     * Fills cell (x, y) with the selected colour: the right colour stitches it (and clears a
     * mistake there), a wrong one marks a mistake, unless the thread is protected: then the cell
     * stays as it is. Returns true when something changed.
     */
    fun fillCell(x: Int, y: Int): Boolean {
        if (!ready || readonly || !inGrid(x, y)) return false
        val sel = selectedColorIdx
        if (sel < 0 || sel >= palette.size) return false
        val i = y * columns + x
        if (editPixels[i]) return false
        val oldError = errorPixels[i]
        val step = if (colorIndexes[i] == sel) Step(i, false, oldError, true, -1)
        else {
            if (oldError.toInt() == sel || protectColorIdxs[sel]) return false
            Step(i, false, oldError, false, sel.toByte())
        }
        apply(step, true)
        touchSteps?.add(step) ?: undoStack.add(listOf(step))
        redoStack.clear()
        publishHistory()
        viewModel.cardState.value = Point(x, y)
        // A card lies under a right stitch: the screen offers to collect it.
        val cell = Point(x, y)
        if (step.newFilled && viewModel.pointIndexMap.containsKey(cell)) {
            collectTarget = cell
            viewModel.sharePath.value = cell
        }
        return true
    }

    fun undo() {
        if (undoStack.isEmpty()) return
        val steps = undoStack.removeAt(undoStack.size - 1)
        for (step in steps.asReversed()) apply(step, false)
        redoStack.add(steps)
        publishHistory()
    }

    fun redo() {
        if (redoStack.isEmpty()) return
        val steps = redoStack.removeAt(redoStack.size - 1)
        for (step in steps) apply(step, true)
        undoStack.add(steps)
        publishHistory()
    }

    private fun publishHistory() {
        viewModel.undoState.value = undoStack.isNotEmpty()
        viewModel.redoState.value = redoStack.isNotEmpty()
    }

    /** Moves cell [step] to its new state (forward) or back to its old one, keeping the counts. */
    private fun apply(step: Step, forward: Boolean) {
        val i = step.index
        val fromFilled = if (forward) step.oldFilled else step.newFilled
        val toFilled = if (forward) step.newFilled else step.oldFilled
        val fromError = (if (forward) step.oldError else step.newError).toInt() != -1
        val toErrorByte = if (forward) step.newError else step.oldError
        val toError = toErrorByte.toInt() != -1
        editPixels[i] = toFilled
        errorPixels[i] = toErrorByte
        val model = viewModel
        val c = colorIndexes[i]
        val errorDelta = (if (toError) 1 else 0) - (if (fromError) 1 else 0)
        val fillDelta = (if (toFilled) 1 else 0) - (if (fromFilled) 1 else 0)
        if (errorDelta != 0) {
            model.onStitchProgress(errorDelta, 0, -1)
            model.progressLevel.value = model.filledCount
        }
        if (fillDelta != 0) model.onStitchProgress(0, -fillDelta, c)
        val x = i % columns
        val y = i / columns
        filledBmp?.setPixel(x, y, if (toFilled) pixelColors!![i] else Color.TRANSPARENT)
        if (c == selectedColorIdx) hintBmp?.setPixel(x, y, if (toFilled) Color.TRANSPARENT else 0x66000000)
        val state = model.stitchState.value!!
        val done = model.columnUsage[c] >= model.rowUsage[c]
        if (state.finishColorIdxs[c] != done) {
            state.finishColorIdxs = state.finishColorIdxs.clone().also { it[c] = done }
            model.stitchState.value = state
        }
        invalidate()
    }

    /** Number of cells not yet filled. */
    fun remainingCells(): Int = editPixels.count { !it }

    /** Number of cells that carry a mistake. */
    fun mistakeCount(): Int = errorPixels.count { it.toInt() != -1 }

    // ================= coordinates =================

    fun toViewPoint(p: PointF): PointF {
        val pts = floatArrayOf(p.x, p.y)
        drawMatrix.mapPoints(pts)
        return PointF(pts[0], pts[1])
    }

    /** Maps view coordinates in place to pattern coordinates. */
    fun mapToPattern(pts: FloatArray) {
        drawMatrix.invert(inverse)
        inverse.mapPoints(pts)
    }

    /** Maps pattern coordinates in place to view coordinates. */
    fun mapPoints(pts: FloatArray) = drawMatrix.mapPoints(pts)

    /** The cell under view point (x, y), or null outside the pattern. */
    fun cellAt(x: Float, y: Float): Point? {
        val pts = floatArrayOf(x, y)
        mapToPattern(pts)
        if (pts[0] < 0 || pts[1] < 0) return null
        val cx = (pts[0] / patternSize).toInt()
        val cy = (pts[1] / patternSize).toInt()
        return if (inGrid(cx, cy)) Point(cx, cy) else null
    }

    // ================= zoom and pan =================

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        if (ready) fitPattern()
    }

    /** Whole pattern, centred, at normal zoom. */
    private fun fitPattern() {
        if (viewWidth == 0 || viewHeight == 0 || columns == 0) return
        val s = normalZoomValue
        drawMatrix.setScale(s, s)
        drawMatrix.postTranslate((viewWidth - contentWidth * s) / 2f, (viewHeight - contentHeight * s) / 2f)
        focusScale = mediumZoomValue
        publishScale()
        invalidate()
    }

    private fun publishScale() {
        viewModel.zoomLevel.value = currentScale
    }

    /** Multiplies the scale by [factor] around view point (px, py), within normal/2 .. large*2. */
    fun zoomAt(factor: Float, px: Float, py: Float) {
        val target = (currentScale * factor).coerceIn(normalZoomValue * 0.5f, largeZoomValue * 2f)
        val f = target / currentScale
        drawMatrix.postScale(f, f, px, py)
    }

    fun applyScale(factor: Float, px: Float, py: Float) = zoomAt(factor, px, py)

    /** Animates to [scale] keeping the pattern point under (px, py) in place. */
    fun zoomTo(scale: Float, px: Float, py: Float, mode: ZoomMode) {
        cancelAnimation()
        val imgP = Ref.ObjectRef<FloatArray>()
        imgP.element = floatArrayOf(px, py).also { mapToPattern(it) }
        val a = ValueAnimator.ofFloat(currentScale, scale)
        a.addUpdateListener(ZoomAnimatorListener(this, px, py, imgP))
        runAnimation(a)
    }

    fun zoomTo(level: ZoomLevel) {
        val s = when (level) {
            ZoomLevel.MEDIUM -> mediumZoomValue
        }
        zoomTo(s, viewWidth / 2f, viewHeight / 2f, ZoomMode.TOGGLE)
    }

    fun zoomAround(scale: Float, pivot: PointF) = zoomTo(scale, pivot.x, pivot.y, ZoomMode.TOGGLE)

    /** Back to the whole pattern. */
    fun zoomOutAnimated(mode: ZoomMode) {
        cancelAnimation()
        if (columns == 0) return
        val from = FloatArray(9).also { drawMatrix.getValues(it) }
        val s = normalZoomValue
        val to = Matrix().apply {
            setScale(s, s)
            postTranslate((viewWidth - contentWidth * s) / 2f, (viewHeight - contentHeight * s) / 2f)
        }
        animateMatrix(from, FloatArray(9).also { to.getValues(it) })
    }

    /** Centres the pattern without changing the scale. */
    fun moveToCenter(mode: ZoomMode) {
        cancelAnimation()
        val s = currentScale
        val from = FloatArray(9).also { drawMatrix.getValues(it) }
        val to = from.copyOf()
        to[Matrix.MTRANS_X] = (viewWidth - contentWidth * s) / 2f
        to[Matrix.MTRANS_Y] = (viewHeight - contentHeight * s) / 2f
        animateMatrix(from, to)
    }

    /** One zoom step in: normal to medium, medium to large, around the view centre. */
    fun fitToScreen(mode: ZoomMode) {
        val s = currentScale
        val target = if (s < mediumZoomValue - 0.01f) mediumZoomValue else largeZoomValue
        zoomTo(target, viewWidth / 2f, viewHeight / 2f, mode)
    }

    /** Scrolls so that the view point [pt] ends at the view centre. */
    fun scrollToPoint(pt: FloatArray) {
        cancelAnimation()
        val from = FloatArray(9).also { drawMatrix.getValues(it) }
        val to = from.copyOf()
        to[Matrix.MTRANS_X] += viewWidth / 2f - pt[0]
        to[Matrix.MTRANS_Y] += viewHeight / 2f - pt[1]
        animateMatrix(from, to)
    }

    /** Same, for a view point. */
    fun focusOn(point: PointF) = scrollToPoint(floatArrayOf(point.x, point.y))

    /**
     * Moves to the unfilled cell of colour [idx] nearest to the view point [pivot] and zooms to at
     * least medium so it can be tapped.
     */
    fun focusColor(idx: Int, pivot: PointF) {
        val cell = nextCellOf(idx, pivot) ?: return
        val s = max(currentScale, mediumZoomValue)
        val cx = (cell.x + 0.5f) * patternSize
        val cy = (cell.y + 0.5f) * patternSize
        cancelAnimation()
        val from = FloatArray(9).also { drawMatrix.getValues(it) }
        val to = FloatArray(9).also { Matrix().getValues(it) }
        to[Matrix.MSCALE_X] = s
        to[Matrix.MSCALE_Y] = s
        to[Matrix.MTRANS_X] = viewWidth / 2f - cx * s
        to[Matrix.MTRANS_Y] = viewHeight / 2f - cy * s
        animateMatrix(from, to)
    }

    /** The unfilled cell of colour [idx] nearest to view point [pivot], or null when none is left. */
    fun nextCellOf(idx: Int, pivot: PointF): Point? {
        val pts = floatArrayOf(pivot.x, pivot.y)
        mapToPattern(pts)
        val px = pts[0] / patternSize
        val py = pts[1] / patternSize
        var best = -1
        var bestD = Float.MAX_VALUE
        for (i in 0 until columns * rows) {
            if (editPixels[i] || colorIndexes[i] != idx) continue
            val dx = i % columns + 0.5f - px
            val dy = i / columns + 0.5f - py
            val d = dx * dx + dy * dy
            if (d < bestD) {
                bestD = d
                best = i
            }
        }
        return if (best < 0) null else Point(best % columns, best / columns)
    }

    private fun animateMatrix(from: FloatArray, to: FloatArray) {
        val a = ValueAnimator.ofFloat(0f, 1f)
        val v = FloatArray(9)
        a.addUpdateListener {
            val t = it.animatedValue as Float
            for (k in 0 until 9) v[k] = from[k] + (to[k] - from[k]) * t
            drawMatrix.setValues(v)
            invalidate()
        }
        runAnimation(a)
    }

    private fun runAnimation(a: ValueAnimator) {
        a.duration = 300L
        a.interpolator = DecelerateInterpolator()
        a.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (animator === animation) animator = null
                publishScale()
                invalidate()
            }
        })
        animator = a
        a.start()
    }

    fun cancelAnimation() {
        animator?.cancel()
        animator = null
    }

    /** Stores the cells, mistakes and colour flags in the work row. */
    fun saveProgress() {
        val model = viewModel
        model.viewModelScope.launch(Dispatchers.IO) { savePixels(this@KnittingView) }
    }

    /** Writes the picture of the work as it stands to [path] and stores [work]'s details. */
    suspend fun saveKnittingFile(path: String, work: Work) {
        saveBitmap(this, path, work)
    }

    // ---- tools: the lucky wheel, the bean count-up, the collected card's flight
    /** The lucky wheel's prizes in beans, one per sector, rising, so the larger sector index of two spins is the larger prize. */
    @JvmField val rewardBeans = intArrayOf(20, 40, 60, 80, 100, 120, 140, 999)
    /** Each sector's odds per spin, in tenths of a percent (the rules dialog's table). */
    private val rewardOdds = intArrayOf(200, 200, 200, 200, 66, 66, 66, 2)
    @JvmField var spinTile: SpinTile? = null
    @JvmField var rotatingDrawable: RotatingDrawable? = null
    @JvmField var markerDrawable: BeanCostTable? = null
    /** 1 while a collected card is on its way to the collections button. */
    @JvmField var overlayMode = 0
    private var cardFrom: Point? = null
    private var cardIndex = 0
    val scope: CoroutineScope?
        get() {
            var c = context
            while (c !is KnittingActivity && c is ContextWrapper) c = c.baseContext
            return (c as? KnittingActivity)?.lifecycleScope
        }
    val workDispatcher: CoroutineDispatcher? = Dispatchers.IO

    /** A lucky cell was tapped: the wheel rises from the cell to the middle of the canvas and spins. */
    fun showWheel(point: Point) {
        if (spinTile != null) return
        val size = min(viewWidth, viewHeight) * 2 / 3
        val tile = SpinTile(rewardBeans)
        tile.target = SpinTile.Target(this, point)
        tile.callback = this
        spinTile = tile
        overlayDrawables.add(tile)
        val cell = toViewPoint(PointF((point.x + 0.5f) * patternSize, (point.y + 0.5f) * patternSize))
        val dx = Ref.FloatRef().apply { element = viewWidth / 2f - cell.x }
        val dy = Ref.FloatRef().apply { element = viewHeight / 2f - cell.y }
        val a = ValueAnimator.ofFloat(0f, 1f)
        a.duration = 800L
        a.addUpdateListener(PointMoveListener(cell, dx, dy, this, size, null))
        a.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) = spinWheel()
        })
        a.start()
    }

    /** Lucky-wheel spin: the wheel turns to a prize drawn by its odds, which the listener then settles. */
    fun spinWheel() {
        val tile = spinTile ?: return
        val values = tile.sectors ?: return
        if (tile.spinning) return
        var roll = Random.nextInt(1000)
        var result = 0
        while (roll >= rewardOdds[result]) roll -= rewardOdds[result++]
        tile.resultIndex = result
        // The prize's sector ends under the pointer at the top (270 degrees) after four turns.
        val sweep = 360f / values.size
        val landing = 270 - sweep * result - sweep / 2 + 1440
        val a = ValueAnimator.ofFloat(tile.rotation % 360f, landing)
        a.duration = 2000L
        a.interpolator = Interpolators.DECELERATE
        a.addUpdateListener {
            tile.rotation = it.animatedValue as Float
            tile.invalidateSelf()
        }
        a.addListener(KnittingAnimatorListener(tile, 0))
        a.start()
    }

    fun spin() = spinWheel()

    /** The settled wheel leaves the canvas. */
    fun refreshTiles() {
        spinTile?.let { removeOverlay(it) }
        spinTile = null
    }

    /** Bean counter from [from] by [count]; the callback runs when its label has gone. */
    fun showProgress(from: Int, count: Int, done: Function0<*>) {
        countUp(from, count, Interpolators.DECELERATE) { done.invoke() }
    }

    fun addPoints(from: Int, count: Int, done: Function0<*>) = showProgress(from, count, done)

    /** The bean label slides in, then counts the balance from [from] up by [count]. */
    fun animateReward(from: Int, count: Int, interpolator: TimeInterpolator) = countUp(from, count, interpolator, null)

    private fun countUp(from: Int, count: Int, interpolator: TimeInterpolator, done: (() -> Unit)?) {
        val label = BeanLabelDrawable(resources)
        val w = MaterialUtils.dpToPxInt(120)
        val h = MaterialUtils.dpToPxInt(32)
        // Below the remain card (4 dp down, 48 dp high), which would cover it.
        val top = MaterialUtils.dpToPxInt(60)
        label.setBounds(viewWidth / 2 - w / 2, top, viewWidth / 2 + w / 2, top + h)
        label.text = from.toString()
        label.callback = this
        overlayDrawables.add(label)
        val owner = ProgressCounter(label, done)
        val a = ValueAnimator.ofFloat(-(top + h).toFloat(), 0f)
        a.duration = 300L
        a.interpolator = interpolator
        a.addUpdateListener(ValueUpdateListener(label, 0))
        a.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                KnittingRedrawAction(owner, from, count, this@KnittingView).invoke()
            }
        })
        a.start()
    }

    /** A collected card: the level whose card lies at [point] is marked collected. */
    fun addStitch(point: Point) {
        val model = viewModel
        val index = model.pointIndexMap.remove(point) ?: return
        model.collectedCards = model.collectedCards or model.getLevelSizes()[index]
        cardFrom = point
        cardIndex = index
        if (collectTarget == point) collectTarget = null
        model.sharePath.value = null
    }

    /** The collected card is revealed at its cell, then flies to [destination] (the collections button). */
    fun flyTo(destination: PointF) {
        val point = cardFrom ?: return invalidate()
        cardFrom = null
        val size = MaterialUtils.dpToPxInt(48)
        val start = toViewPoint(PointF((point.x + 0.5f) * patternSize, (point.y + 0.5f) * patternSize))
        val cards = if (viewModel.getLevelSizes().size <= 9) CardImages.smallSet else CardImages.largeSet
        val marker = BeanCostTable(resources.getDrawable(cards[cardIndex % cards.size], null))
        marker.setBounds((start.x - size / 2).toInt(), (start.y - size / 2).toInt(), (start.x + size / 2).toInt(), (start.y + size / 2).toInt())
        marker.callback = this
        markerDrawable = marker
        overlayDrawables.add(marker)
        overlayMode = 1
        // Rays turn behind the card on the screen's overlay while it is revealed.
        val rays = RotatingDrawable()
        val host = parent.parent as ViewGroup
        val ox = left + (parent as View).left
        val oy = top + (parent as View).top
        rays.setBounds((ox + start.x - size).toInt(), (oy + start.y - size).toInt(), (ox + start.x + size).toInt(), (oy + start.y + size).toInt())
        host.overlay.add(rays)
        rotatingDrawable = rays
        val turn = ValueAnimator.ofFloat(0f, 360f)
        turn.duration = 2000L
        turn.repeatCount = ValueAnimator.INFINITE
        turn.addUpdateListener {
            rays.degrees = it.animatedValue as Float
            rays.invalidateSelf()
            host.invalidate()
        }
        turn.addListener(KnittingAnimatorListener(rays, 1))
        rays.animator = turn
        turn.start()
        val reveal = ValueAnimator.ofFloat(0f, 1f)
        reveal.duration = 300L
        reveal.addUpdateListener(RectShrinkListener(RectF(), marker, size / 2f) { invalidate() })
        reveal.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                val dx = Ref.FloatRef().apply { element = destination.x - start.x }
                val dy = Ref.FloatRef().apply { element = destination.y - start.y }
                marker.clipRect = null
                val fly = ValueAnimator.ofFloat(0f, 1f)
                fly.duration = 600L
                fly.addUpdateListener(OffsetAnimatorListener(start, dx, dy, this@KnittingView, size))
                fly.addListener(KnittingAnimatorListener(this@KnittingView, 3))
                fly.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        removeOverlay(marker)
                        markerDrawable = null
                    }
                })
                fly.start()
            }
        })
        reveal.start()
    }

    fun removeOverlay(d: Drawable) {
        overlayDrawables.remove(d)
        d.callback = null
        invalidate()
    }

    override fun verifyDrawable(who: Drawable): Boolean =
        super.verifyDrawable(who) || overlayDrawables.contains(who) || effectDrawables.contains(who)

    // ================= touch =================

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            tapAt(e.x, e.y)
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float): Boolean {
            cancelAnimation()
            drawMatrix.postTranslate(-dx, -dy)
            invalidate()
            return true
        }
    })

    private val scaler = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(d: ScaleGestureDetector): Boolean {
            cancelAnimation()
            zoomAt(d.scaleFactor, d.focusX, d.focusY)
            invalidate()
            return true
        }

        override fun onScaleEnd(d: ScaleGestureDetector) = publishScale()
    })

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!ready) return false
        scaler.onTouchEvent(event)
        if (!scaler.isInProgress) gestures.onTouchEvent(event)
        return true
    }

    /**
     * A tap: below medium zoom it zooms in around the tap; otherwise it fills the cell under it
     * with the selected colour.
     */
    fun tapAt(x: Float, y: Float) {
        if (currentScale < mediumZoomValue - 0.01f) {
            zoomTo(mediumZoomValue, x, y, ZoomMode.TOGGLE)
            return
        }
        val cell = cellAt(x, y) ?: return
        // A lucky cell (placed when the picture is finished) brings up the lucky wheel.
        if (viewModel.reservedPoints.contains(cell)) {
            showWheel(cell)
            return
        }
        // 3x3 painting: the unfilled cells of the selected colour in the 3x3 block around the
        // touched cell, clamped to the grid, are stitched; each one spends one painted stitch.
        val left = viewModel.paintingCount.value ?: 0
        if (!viewModel.painting3x3Off && left > 0) {
            var used = 0
            val steps = ArrayList<Step>()
            touchSteps = steps
            for (col in max(0, cell.x - 1)..min(cell.x + 1, columns - 1)) for (row in max(0, cell.y - 1)..min(cell.y + 1, rows - 1))
                if (used < left && colorIndexes[row * columns + col] == selectedColorIdx && fillCell(col, row)) used++
            touchSteps = null
            if (steps.isNotEmpty()) undoStack.add(steps)
            publishHistory()
            if (used > 0) viewModel.setPaintingCount(left - used)
            return
        }
        fillCell(cell.x, cell.y)
    }

    // ================= drawing =================

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!ready || columns == 0) return
        canvas.save()
        canvas.concat(drawMatrix)
        val content = RectF(0f, 0f, contentWidth, contentHeight)
        drawSource(canvas, null)
        hintBmp?.let { canvas.drawBitmap(it, null, content, layerPaint) }
        drawCells(canvas)
        for (p in viewModel.reservedPoints) {
            canvas.drawCircle((p.x + 0.5f) * patternSize, (p.y + 0.5f) * patternSize, patternSize * 0.4f, luckyPaint)
        }
        canvas.restore()
        for (d in overlayDrawables) d.draw(canvas)
        for (d in effectDrawables) d.draw(canvas)
    }

    /** The grey pattern and the filled cells, drawn through [m] (or the current canvas matrix). */
    fun drawSource(c: Canvas, m: Matrix?) {
        if (m != null) {
            c.save()
            c.concat(m)
        }
        val content = RectF(0f, 0f, contentWidth, contentHeight)
        greyBmp?.let { c.drawBitmap(it, null, content, layerPaint) }
        filledBmp?.let { c.drawBitmap(it, null, content, layerPaint) }
        if (m != null) c.restore()
    }

    /**
     * The stitch texture over the filled cells of the area (l, t, w, h) in pattern space, through
     * [m]. Returns the save count to restore.
     */
    fun drawTiles(c: Canvas, m: Matrix, l: Float, t: Float, w: Float, h: Float): Int {
        val count = c.save()
        c.concat(m)
        val stitch = if (viewModel.colorCount == 0) knitBmp else patternBitmap
        if (stitch != null) {
            cellPaint.shader = BitmapShader(stitch, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            val s = patternSize.toFloat()
            for (i in 0 until columns * rows) {
                if (!editPixels[i] && !completeMode) continue
                val x = i % columns * s
                val y = i / columns * s
                if (x + s < l || y + s < t || x > l + w || y > t + h) continue
                c.drawRect(x, y, x + s, y + s, cellPaint)
            }
            cellPaint.shader = null
        }
        return count
    }

    /** Numbers, stitch texture and mistake marks of the cells on screen, when they are big enough. */
    private fun drawCells(canvas: Canvas) {
        val onScreen = patternSize * currentScale
        if (onScreen < 10f) return
        val corners = floatArrayOf(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
        mapToPattern(corners)
        val x0 = max(0, (corners[0] / patternSize).toInt())
        val y0 = max(0, (corners[1] / patternSize).toInt())
        val x1 = min(columns - 1, (corners[2] / patternSize).toInt())
        val y1 = min(rows - 1, (corners[3] / patternSize).toInt())
        if (x1 < x0 || y1 < y0 || (x1 - x0 + 1) * (y1 - y0 + 1) > 6000) return
        val s = patternSize.toFloat()
        val stitch = if (viewModel.colorCount == 0) knitBmp else patternBitmap
        if (stitch != null) cellPaint.shader = BitmapShader(stitch, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        textPaint.textSize = s * 0.45f
        mistakePaint.strokeWidth = s * 0.08f
        for (y in y0..y1) for (x in x0..x1) {
            val i = y * columns + x
            val l = x * s
            val t = y * s
            if (editPixels[i] || completeMode) {
                if (stitch != null) canvas.drawRect(l, t, l + s, t + s, cellPaint)
                continue
            }
            canvas.drawRect(l, t, l + s, t + s, gridPaint)
            val err = errorPixels[i].toInt()
            if (err != -1 && err < palette.size) {
                cellPaint.shader = null
                cellPaint.color = palette[err]
                canvas.drawRect(l + s * 0.15f, t + s * 0.15f, l + s * 0.85f, t + s * 0.85f, cellPaint)
                canvas.drawLine(l + s * 0.1f, t + s * 0.1f, l + s * 0.9f, t + s * 0.9f, mistakePaint)
                canvas.drawLine(l + s * 0.9f, t + s * 0.1f, l + s * 0.1f, t + s * 0.9f, mistakePaint)
                if (stitch != null) cellPaint.shader = BitmapShader(stitch, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                continue
            }
            val idx = colorIndexes[i]
            textPaint.color = if (idx == selectedColorIdx) Color.WHITE else Color.DKGRAY
            canvas.drawText(ThreadNames.NAMES[idx], l + s / 2f, t + s * 0.65f, textPaint)
        }
        cellPaint.shader = null
    }

    private fun buildSelectBitmap(): Bitmap {
        val size = 64
        val b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val p = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 6f
            color = Color.WHITE
        }
        Canvas(b).drawCircle(size / 2f, size / 2f, size / 2f - 4f, p)
        return b
    }

    /**
     * Median-cut colour reduction: the colour box with the widest channel is split at its median
     * until there are as many boxes as colours (or nothing left to split); each cell takes its
     * box's mean colour. The palette is ordered dark to light. Transparent pixels count as white.
     */
    object Quantizer {
        class Result(val palette: IntArray, val indexes: IntArray)

        /** The pattern of [bitmap]: scaled to cols x rows, at most [maxColors] (up to 128) colours. */
        fun pattern(bitmap: Bitmap, cols: Int, rows: Int, maxColors: Int): Result {
            val scaled = Bitmap.createScaledBitmap(bitmap, cols, rows, true)
            val source = IntArray(cols * rows)
            scaled.getPixels(source, 0, cols, 0, 0, cols, rows)
            if (scaled != bitmap) scaled.recycle()
            return quantize(source, min(maxColors, 128))
        }

        fun quantize(pixels: IntArray, maxColors: Int): Result {
            val opaque = IntArray(pixels.size) {
                val p = pixels[it]
                val a = Color.alpha(p)
                if (a == 255) p or 0xFF000000.toInt()
                else Color.rgb(
                    (Color.red(p) * a + 255 * (255 - a)) / 255,
                    (Color.green(p) * a + 255 * (255 - a)) / 255,
                    (Color.blue(p) * a + 255 * (255 - a)) / 255
                )
            }
            // Each box keeps its widest channel and that channel's range.
            val boxes = ArrayList<IntArray>()
            val ranges = ArrayList<IntArray>()
            fun addBox(box: IntArray) {
                var best = intArrayOf(0, 0)
                if (box.size >= 2) for (ch in 0..2) {
                    var lo = 255
                    var hi = 0
                    for (i in box) {
                        val v = channel(opaque[i], ch)
                        if (v < lo) lo = v
                        if (v > hi) hi = v
                    }
                    if (hi - lo > best[0]) best = intArrayOf(hi - lo, ch)
                }
                boxes.add(box)
                ranges.add(best)
            }
            addBox(IntArray(opaque.size) { it })
            while (boxes.size < maxColors) {
                var bestBox = -1
                for (b in boxes.indices) if (ranges[b][0] > 0 && (bestBox < 0 || ranges[b][0] > ranges[bestBox][0])) bestBox = b
                if (bestBox < 0) break
                val ch = ranges[bestBox][1]
                val sorted = boxes[bestBox].sortedWith(compareBy({ channel(opaque[it], ch) }, { it }))
                val half = sorted.size / 2
                boxes.removeAt(bestBox)
                ranges.removeAt(bestBox)
                addBox(sorted.subList(0, half).toIntArray())
                addBox(sorted.subList(half, sorted.size).toIntArray())
            }
            val means = boxes.map { box ->
                var r = 0L
                var g = 0L
                var b = 0L
                for (i in box) {
                    r += Color.red(opaque[i])
                    g += Color.green(opaque[i])
                    b += Color.blue(opaque[i])
                }
                Color.rgb((r / box.size).toInt(), (g / box.size).toInt(), (b / box.size).toInt())
            }
            // Equal means share one palette entry; the palette runs dark to light.
            val palette = means.distinct().sortedWith(compareBy({ luminance(it) }, { it }))
            val indexOf = HashMap<Int, Int>()
            palette.forEachIndexed { i, c -> indexOf[c] = i }
            val indexes = IntArray(opaque.size)
            boxes.forEachIndexed { b, box -> val idx = indexOf[means[b]]!!; for (i in box) indexes[i] = idx }
            return Result(palette.toIntArray(), indexes)
        }

        private fun channel(c: Int, ch: Int) = when (ch) {
            0 -> Color.red(c)
            1 -> Color.green(c)
            else -> Color.blue(c)
        }

        private fun luminance(c: Int) = Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114
    }
}
