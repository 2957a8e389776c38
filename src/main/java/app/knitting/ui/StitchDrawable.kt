package app.knitting.ui

import analytics.FrameWriterTask
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.graphics.Shader
import animation.SharedState
import com.airbnb.lottie.LottieDrawable
import com.alrotia.crossstitch.ui.view.KnittingView
import kotlinx.coroutines.delay

/**
 * The stitching of a work played as an animation: the cells are stitched colour by colour, the
 * view moves in on the work and back out to the whole picture, then the intro animation plays.
 * Each frame is handed to [frameWriter] with its number (from 0): the preview redraws its view,
 * the video export draws it into the encoder. The preview plays in real time; a copy made by
 * [resized] for the export runs its frames as fast as they can be drawn.
 */
class StitchDrawable(
    @JvmField val resources: Resources,
    @JvmField val mode: Int,
    @JvmField var viewWidth: Int,
    @JvmField var viewHeight: Int,
    @JvmField val gridWidth: Int,
    @JvmField val gridHeight: Int,
    private val frameRate: Int,
    frameWriter: Any
) {
    @Suppress("UNCHECKED_CAST")
    private val frameWriter = frameWriter as kotlin.jvm.functions.Function2<Any?, Any?, Any?>

    /** The work's picture, and its blurred copy: the background behind the stitches. */
    @JvmField var orgBmp: Bitmap? = null
    @JvmField var sourceBitmap: Bitmap? = null
    /** The work's colour count, as stored with it. */
    @JvmField var colorCount = 0
    @JvmField var patternBitmap: Bitmap? = null
    @JvmField @Volatile var ready = false
    @JvmField @Volatile var released = false

    /** Cell colours row by row, and each colour's palette index (dark to light). */
    @JvmField var cellColors: IntArray? = null
    @JvmField var colorIndices = HashMap<Int, Int>()

    @JvmField var maskDirty = false
    @JvmField var pivotsNeedRecalc = false
    @JvmField var stepByStep = false
    @JvmField var backGroundEnabled = true
    @JvmField var fadeStitches = false
    @JvmField var r1Mode = false
    @JvmField var r2Mode = false
    @JvmField var showRemaining = false
    @JvmField var maskEnabled = false
    @JvmField var showBackground = true
    @JvmField var showOriginal = false
    @JvmField var zoomToFit = false
    @JvmField var gridHidden = false

    /** The intro: a LottieDrawable, or the SharedState holding its composition. */
    @JvmField var player: Any? = null
    @JvmField var userName: String? = null
    @JvmField var avatarBitmap: Bitmap? = null

    /** The stitched picture: one textured cell per stitch. */
    private var gridBitmap: Bitmap? = null
    private val cell = maxOf(1, minOf(CELL, MAX_SIDE / maxOf(gridWidth, gridHeight, 1)))
    private var order: List<Point> = emptyList()
    private var stitched = 0
    private var zoom = 1f
    private var introProgress = -1f
    private var frame = 0
    private var realTime = true
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK }

    /**
     * The cell colours: the work's pattern as the game screen makes it from the picture, with the
     * colour count the game gives a stored work (WorkLoadTask: 32, 64 or 128).
     */
    fun initGrid() {
        val src = orgBmp ?: return
        val colors = if (colorCount <= 32) 32 else if (colorCount <= 64) 64 else 128
        val quant = KnittingView.Quantizer.pattern(src, gridWidth, gridHeight, colors)
        cellColors = IntArray(gridWidth * gridHeight) { quant.palette[quant.indexes[it]] }
        colorIndices.clear()
        quant.palette.forEachIndexed { i, c -> colorIndices.putIfAbsent(c, i) }
        val comparator = FrameWriterTask(this, 3)
        order = (0 until gridWidth * gridHeight).map { Point(it % gridWidth, it / gridWidth) }
            .sortedWith { a, b -> (comparator.invoke(a, b) as Number).toInt() }
    }

    /** Stitches drawn with the stitch texture (stitch_2) tinted to each cell's colour. */
    fun renderPatternBitmap() = render(true)

    /** Stitches drawn as coloured cells under the grid texture (pattern7). */
    fun renderGrid() = render(false)

    private fun render(tinted: Boolean) {
        val colors = cellColors ?: return
        val texture = patternBitmap ?: return
        val out = Bitmap.createBitmap(gridWidth * cell, gridHeight * cell, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        val cellPaint = Paint(Paint.FILTER_BITMAP_FLAG)
        val rect = RectF()
        for (i in colors.indices) {
            rect.set((i % gridWidth * cell).toFloat(), (i / gridWidth * cell).toFloat(), 0f, 0f)
            rect.right = rect.left + cell
            rect.bottom = rect.top + cell
            if (tinted) {
                cellPaint.colorFilter = PorterDuffColorFilter(colors[i], PorterDuff.Mode.MULTIPLY)
                canvas.drawBitmap(texture, null, rect, cellPaint)
            } else {
                cellPaint.colorFilter = null
                cellPaint.color = colors[i]
                canvas.drawRect(rect, cellPaint)
                canvas.drawBitmap(texture, null, rect, null)
            }
        }
        gridBitmap = out
    }

    fun reset2() {
        stitched = 0
        zoom = ZOOM_IN
        introProgress = -1f
        showOriginal = false
        zoomToFit = false
        player = null
    }

    /** Stitches every cell in palette order, over STEPS_MS. */
    suspend fun animateSteps() {
        val frames = frames(STEPS_MS)
        val total = order.size
        zoom = ZOOM_IN
        for (f in 1..frames) {
            stitched = total * f / frames
            nextFrame()
        }
    }

    /** Keeps the close view centred on the work for a moment. */
    suspend fun animateRecenter() = advanceFrames(MOVE_MS)

    suspend fun animateJoin() = advanceFrames(MOVE_MS)

    /** Moves out from the close view to the whole picture. */
    suspend fun animateFit() {
        val frames = frames(MOVE_MS)
        for (f in 1..frames) {
            zoom = ZOOM_IN + (1f - ZOOM_IN) * f / frames
            nextFrame()
        }
        zoom = 1f
    }

    /** Plays the intro animation over the picture. */
    suspend fun animateIntro() {
        val lottie = lottie()
        val frames = frames(lottie?.composition?.duration?.toLong()?.takeIf { it > 0 } ?: INTRO_MS)
        for (f in 1..frames) {
            introProgress = f.toFloat() / frames
            lottie?.progress = introProgress
            nextFrame()
        }
    }

    /** Frames of [ms] milliseconds with nothing moving but what the flags show. */
    suspend fun advanceFrames(ms: Int) = advanceFrames(ms.toLong())

    private suspend fun advanceFrames(ms: Long) {
        repeat(frames(ms)) { nextFrame() }
    }

    /** Every cell stitched at once. */
    fun fillNeighbors() {
        stitched = order.size
    }

    fun requestRedraw() {
        frameWriter.invoke(this, frame)
    }

    private fun frames(ms: Long) = maxOf(1, (ms * frameRate / 1000).toInt())

    private suspend fun nextFrame() {
        frameWriter.invoke(this, frame++)
        if (realTime) delay(1000L / frameRate)
    }

    private fun lottie(): LottieDrawable? = when (val p = player) {
        is LottieDrawable -> p
        is SharedState -> p.value?.let { c -> LottieDrawable().also { it.setComposition(c); player = it } }
        else -> null
    }

    fun resize(w: Int, h: Int) {
        viewWidth = w
        viewHeight = h
    }

    /** A copy of this player at [w] x [h] that hands its frames to [writer], for the export. */
    fun resized(w: Int, h: Int, writer: Any): StitchDrawable =
        StitchDrawable(resources, mode, w, h, gridWidth, gridHeight, frameRate, writer).also {
            it.orgBmp = orgBmp
            it.sourceBitmap = sourceBitmap
            it.cellColors = cellColors
            it.colorIndices = colorIndices
            it.order = order
            it.gridBitmap = gridBitmap
            it.userName = userName
            it.avatarBitmap = avatarBitmap
            it.realTime = false
            it.ready = ready
        }

    /** Drops this player's own bitmaps (a copy shares the picture with its original). */
    fun recycleBitmaps() {
        gridBitmap = null
        patternBitmap = null
    }

    fun draw(canvas: Canvas) {
        val grid = gridBitmap ?: return
        val w = canvas.width.takeIf { it > 0 } ?: viewWidth
        val h = canvas.height.takeIf { it > 0 } ?: viewHeight
        canvas.drawColor(Color.WHITE)
        val scale = minOf(w.toFloat() / grid.width, h.toFloat() / grid.height) * (if (zoomToFit) 1f else zoom)
        val m = Matrix().apply {
            setScale(scale, scale)
            postTranslate((w - grid.width * scale) / 2f, (h - grid.height * scale) / 2f)
        }
        canvas.save()
        canvas.concat(m)
        // The picture itself when shown whole, else its blurred copy as the background.
        val orig = if (showOriginal) orgBmp else sourceBitmap
        if ((showOriginal || (showBackground && backGroundEnabled)) && orig != null && !orig.isRecycled) {
            paint.alpha = if (showOriginal) 255 else 60
            canvas.drawBitmap(orig, null, RectF(0f, 0f, grid.width.toFloat(), grid.height.toFloat()), paint)
            paint.alpha = 255
        }
        paint.shader = BitmapShader(grid, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val cell = cell.toFloat()
        // The cells still to stitch show faintly.
        if (showRemaining) {
            paint.alpha = 50
            for (k in stitched until order.size) {
                val p = order[k]
                canvas.drawRect(p.x * cell, p.y * cell, p.x * cell + cell, p.y * cell + cell, paint)
            }
            paint.alpha = 255
        }
        for (k in 0 until minOf(stitched, order.size)) {
            val p = order[k]
            canvas.drawRect(p.x * cell, p.y * cell, p.x * cell + cell, p.y * cell + cell, paint)
        }
        paint.shader = null
        canvas.restore()
        val lottie = lottie()
        if (introProgress >= 0f && lottie != null) {
            lottie.setBounds(0, 0, w, h)
            lottie.draw(canvas)
        }
        // The player's name and avatar in the lower left corner.
        val size = h / 12f
        var x = size / 2
        avatarBitmap?.takeIf { !it.isRecycled }?.let {
            canvas.drawBitmap(it, null, RectF(x, h - size * 1.5f, x + size, h - size / 2), paint)
            x += size * 1.25f
        }
        userName?.takeIf { it.isNotEmpty() }?.let {
            textPaint.textSize = size / 2
            canvas.drawText(it, x, h - size * 0.8f, textPaint)
        }
    }

    companion object {
        /** Side of a cell in the stitched picture, in pixels. */
        const val CELL = 12
        const val MAX_SIDE = 1440
        const val ZOOM_IN = 2f
        const val STEPS_MS = 8000L
        const val MOVE_MS = 1000L
        const val INTRO_MS = 3000L
    }
}
