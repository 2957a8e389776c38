/*
 * Renders a small cross-stitch grid demo on top of a confetti view, where each cell holds a
 * palette color and is drawn as a symbol tile, a highlighted tile, a finished stitch or a stitch
 * with a warning mark. The constructor reads the mode attribute, sizes the grid, prebuilds one
 * bitmap per color for each look and calls generatePattern. generatePattern fills srcPixels for
 * the mode and caches it in originalPixels, so later restarts reuse the same grid. startAnimation
 * resets the pattern and starts a ValueAnimator, while the companion functions change editDatas
 * and errorDatas, move the finger and queue tile, finger and confetti effects. onDraw maps the
 * visible area back through translateMatrix, draws only the cells in view, then the effects, lock
 * label, finger and, in two modes, the confetti.
 */
package com.alrotia.crossstitch.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator

import com.alrotia.crossstitch.R

import android.graphics.Path

import androidx.core.content.res.ResourcesCompat

import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.dionsegijn.konfetti.core.emitter.EmitterConfig
import nl.dionsegijn.konfetti.core.models.Size
import nl.dionsegijn.konfetti.xml.KonfettiView

import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager

import app.knitting.ui.DemoAnimatorListener
import app.knitting.ui.DemoViewAnimListener
import demo.DemoViewInjector
import app.knitting.ui.FingerDrawable
import app.knitting.ui.LabelDrawable
import demo.TileAnimationType
import app.knitting.ui.TileDrawable

import app.material.util.MaterialUtils

import java.util.ArrayList
import java.util.HashMap
import java.util.Random
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

/**
 * Extends KonfettiView, so start(party) and getActiveSystems() come from the base class, and
 * super.onDraw paints the particles. It also implements GeneratedComponentManager so that Hilt can
 * hand out a component bound to this view.
 */
class DemoView : KonfettiView, GeneratedComponentManager<Any> {

    /**
     * Kotlin runs every property initializer before this body, so cellSize, the paints, colors and
     * the maps already exist here. The steps below still depend on their order: the grid size must
     * be set before the arrays, the arrays before generatePattern, and the blank bitmap and paints
     * before the tiles are built.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Resolves the injector for this view once
        if (!injected) {
            // The flag is set before the component is requested. generatedComponent creates
            // componentHolder lazily on its first call.
            injected = true
            generatedComponent() as DemoViewInjector
        }
        // The attribute at index 0 of the DemoView styleable sets mode. If the attribute is
        // absent, mode keeps its initializer value of 0. recycle() returns the TypedArray to the
        // framework, so the array must not be read after that call.
        context.obtainStyledAttributes(attrs, R.styleable.DemoView, 0, 0).apply {
            if (hasValue(0)) {
                mode = getInt(0, 0)
            }
            recycle()
        }
        stitchDrawable = context.getDrawable(R.drawable.stitch_2) as BitmapDrawable

        blankBitmap = (context.getDrawable(R.drawable.ic_blank) as BitmapDrawable).bitmap
        warningBitmap = (context.getDrawable(R.drawable.ic_blank_warning) as BitmapDrawable).bitmap
        fingerBitmap = (context.getDrawable(R.drawable.ic_finger) as BitmapDrawable).bitmap

        // This pairs colors[i] with symbols[i]. symbols must therefore have at least as many
        // entries as colors, or symbols[i] throws. Both lists have five entries.
        colors.forEachIndexed { i, color ->
            symbolTexts[color] = symbols[i]
        }

        // Mode 1 gets a 12 by 12 grid, and every other mode gets 12 by 8. The pattern code for
        // mode 1 writes rows 8 and above, which only exist in this taller grid.
        if (mode == 1) {
            columns = 12
            rows = 12
        } else {
            columns = 12
            rows = 8
        }


        // All three arrays are row-major with one slot per cell. For example, 12 columns by 8 rows
        // gives 96 slots, and the cell (x, y) sits at y * columns + x.
        srcPixels = IntArray(columns * rows)
        editDatas = BooleanArray(columns * rows)
        errorDatas = BooleanArray(columns * rows)

        val stitchBitmap = stitchDrawable.bitmap
        // One themed stitch bitmap is made per palette color, keyed by the color int. onDraw uses
        // it for edited cells.
        colors.forEach { color ->
            MaterialUtils.createThemedBitmap(stitchBitmap, color, cellSize, cellSize).apply {
                srcBitmaps[color] = this
            }
        }

        val fCellSize = cellSize.toFloat();
        val halfCellSize = (fCellSize * 0.5f);
        // The symbol size is half a cell, capped at 64 px. For example, a 40 px cell gives 20 px
        // text, and a 160 px cell is capped at 64 px.
        val textSize = halfCellSize.coerceAtMost(64f)
        textPaint.textSize = textSize
        textPaint.alpha = 255
        textStrokePaint.textSize = textSize
        textStrokePaint.alpha = 255

        // Paint.ascent is negative, so this offset shifts the baseline to center the glyph box
        // vertically. For example, ascent -30 and descent 8 give -(8 - 38 / 2) = 11, so the text
        // spans from center - 19 to center + 19.
        val baseline: Float =
            -textPaint.fontMetrics.run { descent - (descent - ascent) / 2f }
        val dstRect = RectF(0f, 0f, fCellSize, fCellSize)
        colors.forEach { color ->
            val symbol = symbolTexts[color]!!
            // A plain tile has the blank background with the symbol in textPaint. onDraw uses it
            // for unedited cells whose color is not selected.
            symbolBitmaps[color] =
                Bitmap.createBitmap(fCellSize.toInt(), fCellSize.toInt(), Bitmap.Config.ARGB_8888)
                    .apply {
                        Canvas(this).apply {
                            drawBitmap(blankBitmap, null, dstRect, bitmapPaint)
                            drawText(
                                symbol,
                                halfCellSize,
                                halfCellSize + baseline,
                                textPaint
                            )
                        }
                    }
        }

        colors.forEach { color ->
            val symbol = symbolTexts[color]!!
            // A highlight tile has the blank background, the translucent overlay and the symbol in
            // textStrokePaint. It is used for unedited cells of the selected color and for the
            // pop-in TileDrawable.
            highlightBitmaps[color] =
                Bitmap.createBitmap(fCellSize.toInt(), fCellSize.toInt(), Bitmap.Config.ARGB_8888)
                    .apply {
                        Canvas(this).apply {
                            drawBitmap(blankBitmap, null, dstRect, bitmapPaint)
                            drawRect(dstRect, overlayPaint)
                            drawText(
                                symbol,
                                halfCellSize,
                                halfCellSize + baseline,
                                textStrokePaint
                            )
                        }
                    }
        }
        // This fills srcPixels for the current mode. It has to come after the arrays and bitmap
        // maps above, because it calls invalidate and reads columns and rows.
        generatePattern()
    }

    /**
     * Reads only the X scale, and callers apply it to both axes. It shares matrixValues with the
     * translate getters, so it belongs on the UI thread.
     */
    private fun getCurrentScale(): Float {
        translateMatrix.getValues(matrixValues)
        return matrixValues[Matrix.MSCALE_X]
    }



    /**
     * Reads a cell's palette color. No bounds check is made, so x must be within 0 until columns
     * and y within 0 until rows. For example, (3, 2) on a 12-column grid reads index 27.
     */
    fun pixelAt(x: Int, y: Int): Int {
        return srcPixels[y * columns + x]
    }

    /**
     * Draws the three-cell separator lines that onDraw adds only in mode 6. The stroke width is
     * one dp converted to pixels.
     */
    private val gridPaint =
        Paint().apply {
            isAntiAlias = true
            strokeWidth = resources.getDimensionPixelOffset(R.dimen.dimen_1dp).toFloat()
            color = Color.argb(170, 250, 178, 0)
        }

    /**
     * The side of one grid cell in pixels. It is read once and used for the tile bitmaps, the grid
     * math, toScreen and fingerRect.
     */
    private val cellSize = resources
        .getDimensionPixelOffset(R.dimen.dimen_20dp)


    /**
     * Shared by every bitmap draw in onDraw. The finger draw changes its alpha temporarily.
     */
    private val bitmapPaint =
        Paint().apply {
            isAntiAlias = true
            isDither = true
            isFilterBitmap = true
        }

    /**
     * Maps a palette color to its themed stitch bitmap, used for edited cells.
     * onDetachedFromWindow recycles these bitmaps.
     */
    private val srcBitmaps = HashMap<Int, Bitmap>()
    /**
     * Maps a palette color to its symbol letter. It is filled in the constructor and only read
     * there.
     */
    private val symbolTexts = HashMap<Int, String>()
    /**
     * Maps a palette color to its plain symbol tile.
     */
    private val symbolBitmaps = HashMap<Int, Bitmap>()
    /**
     * Maps a palette color to its highlighted symbol tile. The animation reads it for
     * TileDrawable.
     */
    private val highlightBitmaps = HashMap<Int, Bitmap>()
    /**
     * The palette, where order matters. first() is the target color of every pattern and the
     * initial selectedColor. Modes 4 and 5 draw from the first three entries, and mode 1 excludes
     * index 0 above row 8.
     */
    private val colors = arrayListOf(
        Color.rgb(0xF4, 0x43, 0x36),
        Color.rgb(0xFF, 0xFC, 0x47),
        Color.rgb(0xC6, 0x69, 0x00),
        Color.rgb(0xFF, 0x98, 0x00),
        Color.rgb(0xD3, 0x2F, 0x2F)
    )
    private val symbols = arrayListOf("A", "B", "C", "D", "E")
    /**
     * These start at 12 by 8, and the constructor sets them again from mode before any array is
     * allocated.
     */
    private var columns = 12
    private var rows = 8
    /**
     * The grid's palette colors, assigned in the constructor. generatePattern later replaces the
     * whole array with a clone of originalPixels.
     */
    private var srcPixels: IntArray
    /**
     * The color the demo is stitching. onDraw highlights unedited cells whose color equals it, and
     * the animation only stitches cells of this color without an error.
     */
    private var selectedColor = colors[0]

    /**
     * The finger image's rectangle in view coordinates. onAnimationUpdate sets it, and onDraw
     * draws fingerBitmap into it after the canvas matrix is restored.
     */
    @JvmField val fingerRect = RectF(0f, 0f, 0f, 0f)
    /**
     * The alpha used for the finger bitmap. startAnimation sets it to 0, and onDraw resets the
     * shared paint back to 255 after using it.
     */
    @JvmField var fingerAlpha = 255

    /** One cell in pixels, as the helper listeners measure the finger. */
    val unitSize: Float
        get() = cellSize.toFloat()

    /**
     * Center alignment makes drawText's x the cell's horizontal center, which is why the
     * constructor passes halfCellSize.
     */
    private val textPaint =
        Paint().apply {
            textAlign = Paint.Align.CENTER
            color = 0xFF6C5E33.toInt()
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            isAntiAlias = true
        }

    /**
     * Only differs from textPaint in color. It is used for the symbol on highlighted tiles.
     */
    private val textStrokePaint =
        Paint().apply {
            textAlign = Paint.Align.CENTER
            color = 0xFF000000.toInt()
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            isAntiAlias = true
        }

    /**
     * A low-alpha fill drawn over the blank background of highlighted tiles, so that they read
     * darker than plain tiles.
     */
    private val overlayPaint =
        Paint().apply {
            style = Paint.Style.FILL
            color = 0xFF000000.toInt()
            alpha = 35
        }

    /**
     * Selects the grid size and pattern, from 0 to 6, and which branch of onAnimationUpdate runs.
     * Any other value leaves srcPixels zero-filled, and no bitmap map has key 0, so no cells are
     * drawn.
     */
    @JvmField var mode = 0

    companion object {

        /**
         * Confetti is only started in this mode. Particles are only painted in this mode and mode
         * 6.
         */
        const val DEFAULT_MODE = 0



        /**
         * Runs one animation frame, using the animated value t as a fractional column on row 4.
         * t.toInt() must stay within 0 until columns, because it indexes the flag arrays
         * unchecked. Only one branch changes the grid per frame, chosen by mode and the target
         * cell's state. After that, fingerRect always follows t and the view is redrawn.
         */
        @JvmStatic
        fun onAnimationUpdate(view: DemoView, valueAnimator: ValueAnimator) {
            val t = (valueAnimator.animatedValue as Float);

            val mode = view.mode;

            val scale = view.getCurrentScale();
            val cellSize = view.cellSize
            // Mode 3 erases cells in place. generatePattern marks row 4, columns 4 to 8, as edited
            // with errors, so passing over them clears both flags. For example, t = 4.7 gives x =
            // 4 and index 4 * 12 + 4 = 52.
            if (mode == 3) {
                val x = t.toInt();
                val y = 4;

                val pixelIndex = y * view.columns + x;
                view.apply {
                    editDatas[pixelIndex] = false;
                    errorDatas[pixelIndex] = false;
                }
            } else {
                val x = t.toInt();
                val y = 4;
                // Mode 4 stitches a 3 by 3 block around (x, 4), covering rows 3 to 5 and columns x
                // - 1 to x + 1, clamped to the grid. For example, x = 0 covers columns 0 to 1
                // only, and x = 11 on 12 columns covers 10 to 11. Only unedited cells of the
                // selected color become edited.
                if (mode == 4) {
                    val blockPoints  = ArrayList<Point>();

                    val leftC = x - 1;
                    val rightC = x + 1;

                    val startCol = maxOf(0, leftC);
                    val endCol = minOf(rightC, view.columns - 1);
                    val startRow = maxOf(0, 3);
                    val endRow = minOf(5, view.rows - 1);

                    for (col in startCol..endCol) {
                        for (row in startRow..endRow) {
                            if (!view.isEdited(col, row)) {
                                if (view.pixelAt(col, row) == view.selectedColor) {
                                    blockPoints.add(Point(col, row))
                                }
                            }
                        }
                    }

                    // Marks are applied after the scan, so the check in the loop always sees the
                    // flags as they were when the frame began.
                    blockPoints.forEach {
                        view.editDatas[it.y  * view.columns + it.x] = true
                    }


                    val screen = view.toScreen(Point(x, y));

                    // toScreen already includes scale and translation, so the finger's extent must
                    // use the scaled cell size to line up with the grid on screen.
                    val scaledCellSize = cellSize * scale;

                    // The finger extends one cell up/left and two cells down/right of the touched cell
                    val left = screen.x - scaledCellSize;
                    val right = screen.x + scaledCellSize * 2;
                    val top = screen.y - scaledCellSize;
                    val bottom = screen.y + scaledCellSize * 2;

                    val fingerBounds = Rect(
                        left.toInt(),
                        top.toInt(),
                        right.toInt(),
                        bottom.toInt()
                    );

                    // The finger drawable is created once and then only moved. The contains check
                    // keeps it from being added to effects twice, and setting callback lets
                    // invalidateSelf reach this view.
                    view.fingerDrawable?.apply {
                        setBounds(fingerBounds)
                        invalidateSelf()
                        view.invalidate()
                    } ?: FingerDrawable().apply {

                        view.fingerDrawable = this
                        bounds = fingerBounds
                        view.effects.let { effects ->
                            if (!effects.contains(this)) {
                                effects.add(this)
                                view.invalidate(this.bounds)
                                this.callback = view;
                            }
                        }
                    }
                } else if (!view.isEdited(x, y) && view.pixelAt(x, y) == view.selectedColor) {
                    val screen = view.toScreen(Point(x, y));

                    val scaledCellSize = cellSize * scale;

                    val left = screen.x;
                    val right = screen.x + scaledCellSize;
                    val top = screen.y;
                    val bottom = screen.y + scaledCellSize;

                    val tileBounds = Rect(
                        left.toInt(),
                        top.toInt(),
                        right.toInt(),
                        bottom.toInt()
                    )

                    TileDrawable().apply {
                        bitmap = view.highlightBitmaps[view.pixelAt(x, y)]
                        bounds = tileBounds
                        view.effects.let { effects ->
                            if (!effects.contains(this)) {
                                effects.add(this)
                                view.invalidate(this.bounds)
                                this.callback = view;
                            }
                        }

                        // The end callback removes the tile and invalidates the whole view,
                        // because the tile's bounds no longer matter once it is gone.
                        this@apply.animate(
                            TileAnimationType.ON_END
                        ) {
                            view.effects.remove(this@apply)
                            view.invalidate()
                        }
                    }

                    // Confetti is added only in the default mode and while at most five particle
                    // systems are active, which limits how many bursts overlap.
                    if (view.mode == DEFAULT_MODE && view.getActiveSystems().size <= 5) {

                        val systems = listOf<Size>(
                            Size.SMALL,
                            Size.MEDIUM,
                            Size.SMALL
                        )
                        val colors =
                            listOf<Int>(0xFCE18A, 0xFF726D, 0xF4306D, 0xB48DEF)
                        (TimeUnit.MILLISECONDS).let { unit ->
                            EmitterConfig(Emitter(20L, unit))
                                .apply {
                                    // The duration is 20 ms, so a particle comes every 20 / 20 / 1000 = 0.001 s.
                                    emittingTime = unit.convert(20L, unit)
                                    amountPerMs = emittingTime / 20 / 1000.0f
                                }
                        }.apply {
                            val timing = this;
                            // The burst is centered on the cell. screen is the cell's top-left
                            // corner, and half a scaled cell is added on each axis.
                            Position.Absolute(
                                (screen.x + cellSize * scale * 0.5f),
                                (screen.y + cellSize * scale * 0.5f)
                            ).apply {
                                Party(
                                    size = systems,
                                    colors = colors,
                                    position = this,
                                    emitter = timing
                                )
                                    .also { party ->
                                        view.start(party)
                                    }
                            }
                        }

                    }


                    // Marked after the effects are queued, so this cell fails the isEdited check
                    // on later frames and gets no second burst.
                    view.editDatas[y * view.columns + x] = true

                } else if (!view.isEdited(x, y) && !view.locked) {
                    val pixelIndex = y * view.columns + x;
                    view.editDatas[pixelIndex] = true;
                    view.errorDatas[pixelIndex] = true
                }

            }

            // fingerRect is measured in unscaled cell units: 1.5 cells square, its left edge at t
            // cells and its top at 4.5 cells. For example, with a 20 px cell and t = 2, it spans
            // (40, 90) to (70, 120).
            view.fingerRect.set(
                t * cellSize,
                cellSize * 4.5f,
                t * cellSize + cellSize * 1.5f,
                cellSize * 4.5f + cellSize * 1.5f
            )

            view.invalidate()
        }


        /**
         * Bursts confetti on every unedited cell of the block at columns 3 to 5 and rows 3 to 5,
         * and marks each cell as edited. Later calls therefore skip those cells. It returns early
         * once more than two particle systems are active. It does not check mode, although
         * particles are only painted in modes 0 and 6.
         */
        @JvmStatic
        fun addIdleEffects(view: DemoView) {

            if (view.getActiveSystems().size > 2) {
                return
            }
            // Here i is the column and j is the row, as the Point(i, j) order shows. If all nine
            // cells are unedited, nine parties start in one call.
            ArrayList<Point>().let { points ->
                var i = 3;
                while (i <= 5) {
                    var j = 3;
                    while (j <= 5) {
                        if (!view.isEdited(i, j)) {
                            points.add(Point(i, j));

                        }
                        j += 1;
                    }
                    i += 1;
                }
                points.forEach { p ->
                    view.run {
                        val x = p.x;
                        val y = p.y;
                        val scale = getCurrentScale();
                        val screen = toScreen(Point(x, y))
                        val systems = listOf<Size>(
                            Size.SMALL,
                            Size.MEDIUM,
                            Size.SMALL
                        )
                        val colors = listOf<Int>(0xFCE18A, 0xFF726D, 0xF4306D, 0xB48DEF)
                        ((TimeUnit.MILLISECONDS).let { unit ->
                            EmitterConfig(Emitter(20L, unit)).apply {
                                emittingTime = unit.convert(20L, unit)
                                amountPerMs = emittingTime / 20 / 1000.0f
                            }
                        }.let { timing ->
                            Position.Absolute(
                                (screen.x + cellSize * scale * 0.5f),
                                (screen.y + cellSize * scale * 0.5f)
                            ).run {
                                Party(
                                    size = systems,
                                    colors = colors,
                                    position = this@run,
                                    emitter = timing
                                ).let { party ->
                                    start(party)
                                }
                            }
                        })
                    }

                    view.editDatas[p.y * view.columns + p.x] = true
                }
            }
        }
    }

    /**
     * Reads the X translation from translateMatrix through the shared matrixValues buffer, so
     * concurrent calls with the other getters would race.
     */
    fun getCurrentTranslateX(): Float {
        translateMatrix.getValues(matrixValues)
        return matrixValues[Matrix.MTRANS_X]
    }

    fun getCurrentTranslateY(): Float {
        translateMatrix.getValues(matrixValues)
        return matrixValues[Matrix.MTRANS_Y]
    }





    /**
     * Declared with a false initializer, which runs before the constructor body reads it.
     */
    internal var injected = false
    /**
     * Row-major lookup with no bounds check, just like pixelAt.
     */
    fun isEdited(x: Int, y: Int): Boolean {
        return editDatas[y * columns + x]
    }

    /**
     * Creates the ViewComponentManager on the first call and reuses it afterward. The !! turns a
     * null component into an exception.
     */
    override fun generatedComponent(): Any {
        if (componentHolder == null) {
            componentHolder = ViewComponentManager(this, false)

        }
        return componentHolder?.generatedComponent()!!
    }

    /**
     * The first generated grid. Every mode copies it back into srcPixels on later calls, so
     * restarts replay the same pattern instead of rolling new random colors.
     */
    private var originalPixels: IntArray? = null
    private var componentHolder: ViewComponentManager? = null
    /**
     * Maps grid pixels to view pixels. onDraw applies it to the canvas, toScreen maps points with
     * it, and the getters read scale and translation from it.
     */
    @JvmField val translateMatrix = Matrix()
    /**
     * A scratch buffer shared by getCurrentScale and the translate getters.
     */
    private val matrixValues = FloatArray(9)
    /**
     * Three corner points as x, y pairs: top-left, top-right and bottom-left of the view. onDraw
     * maps them into grid space.
     */
    private val cornerPoints = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f)
    /**
     * Holds the inverse of translateMatrix, rebuilt on each onDraw. getM exposes it, so its value
     * is only current after a draw.
     */
    private val inverseMatrix = Matrix()
    /**
     * Builds or restores srcPixels for the current mode, resets the flag arrays and redraws. Each
     * branch returns, so only one runs. Inside each when, the first matching condition wins, so
     * the target row check must stay ahead of the wider block.
     */
    private fun generatePattern() {

        with(colors) {
            if (mode == 0) {
                if (originalPixels != null) {
                    // clone gives srcPixels its own array, so the cache is unaffected by later
                    // changes.
                    srcPixels = originalPixels!!.clone()
                } else {
                    for (x in 0 until columns)
                        for (y in 0 until rows) {
                            srcPixels[y * columns + x] = when {
                                // The target is row 4, columns 4 to 8, in the first palette color.
                                // The rest of rows 2 to 5 in those columns, and every other cell,
                                // get any palette color uniformly.
                                x in 4..8 && y == 4 -> this.first()
                                x in 4..8 && y in 2..5 -> {
                                    this[Random().nextInt(this.size)]
                                }

                                else -> {
                                    random()
                                }
                            }
                        }

                    originalPixels = srcPixels.clone()
                }

                editDatas.fill(false)
                errorDatas.fill(false)
                invalidate()
                return
            }

            if (mode == 2) {
                if (originalPixels != null) {
                    srcPixels = originalPixels!!.clone()
                } else {
                    for (x in 0 until columns)
                        for (y in 0 until rows) {
                            srcPixels[y * columns + x] = when {
                                x in 4..8 && y == 4 -> this.first()
                                // With 12 by 8 in this mode, rows only go to 7, so the conditions
                                // that test row 8 and above never match.
                                x in 4..6 && y == 8 -> this.first()
                                y != 4 && y < 8 -> {
                                    this[Random().nextInt(this.size)]
                                }

                                y >= 8 -> {
                                    this[Random().nextInt(this.size)]
                                }

                                else -> {
                                    random()
                                }
                            }
                        }

                    originalPixels = srcPixels.clone()
                }

                editDatas.fill(false)
                errorDatas.fill(false)
                invalidate()
                return
            }


            // Mode 3 starts from a partly finished board. The flags are cleared first, then the
            // loops below set them directly instead of leaving everything unedited.
            if (mode == 3) {
                editDatas.fill(false)
                errorDatas.fill(false)

                if (originalPixels != null) {
                    srcPixels = originalPixels!!.clone()
                } else {

                    for (x in 0 until columns)
                        for (y in 0 until rows) {

                            srcPixels[y * columns + x] = when {
                                x in 4..8 && y == 4 -> this.first()
                                x in 4..8 && y in intArrayOf(2, 3, 5, 6) -> {
                                    this[Random().nextInt(this.size)]
                                }

                                else -> {
                                    random()
                                }
                            }
                        }

                    originalPixels = srcPixels.clone()
                }

                for (x in 0 until columns)
                    for (y in 0 until rows) {
                        // The target row is preset as wrong stitches, so the mode 3 animation has
                        // edited error cells to clear.
                        if (x in 4..8 && y == 4) {
                            val cellIndex = y * columns + x;
                            editDatas[cellIndex] = true
                            errorDatas[cellIndex] = true
                            continue
                        }

                        // These cells are marked edited without an error, so onDraw shows them as
                        // finished stitches around the target row.
                        if (x in 3..8 && y in intArrayOf(3, 5)) {
                            editDatas[y * columns + x] = true

                            continue
                        }

                        if (y == 2 && (x == 5 || x == 7)) {
                            editDatas[y * columns + x] = true

                            continue
                        }

                        if (y == 6 && (x == 4 || x == 6)) {
                            editDatas[y * columns + x] = true

                            continue
                        }
                    }

                invalidate()
                return
            }

            if (mode == 4) {
                if (originalPixels != null) {
                    srcPixels = originalPixels!!.clone()
                } else {
                    for (x in 0 until columns)
                        for (y in 0 until rows) {
                            srcPixels[y * columns + x] = when {
                                x in 4..8 && y == 4 -> this.first()
                                // nextInt(3) picks from indices 0 to 2 only. This raises the share
                                // of the first color in the block that mode 4's 3 by 3 sweep
                                // scans.
                                x in 3..9 && y in 2..5 -> {
                                    this[Random().nextInt(3)]
                                }

                                else -> {
                                    random()
                                }
                            }
                        }

                    originalPixels = srcPixels.clone()
                }

                editDatas.fill(false)
                errorDatas.fill(false)
                invalidate()

                return;
            }

            if (mode == 5) {
                if (originalPixels != null) {
                    srcPixels = originalPixels!!.clone()
                } else {
                    for (x in 0 until columns)
                        for (y in 0 until rows) {
                            // Columns 6 and 7 of row 4 may take any color, while columns 4, 5 and
                            // 8 are the target color. Every other cell uses the first three
                            // palette entries.
                            srcPixels[y * columns + x] =
                                if ((x == 6 || x == 7) && y == 4)
                                    this.random()
                                else if ((x == 4 || x == 5 || x == 8) && y == 4)
                                    this.first()
                                else
                                    this[Random().nextInt(3)]

                        }

                    originalPixels = srcPixels.clone()
                }

                editDatas.fill(false)
                errorDatas.fill(false)

                // The first call only creates the label. Later calls set its text and color from
                // locked, so the label has no text until generatePattern runs a second time.
                if (lockLabel == null) {
                    LabelDrawable().apply {
                        colors = ResourcesCompat.getColor(resources, R.color.gray_600, null)
                        (resources.getDimensionPixelOffset(R.dimen.dimen_10dp))
                            .apply {
                                setBounds(
                                    Rect(
                                        7 * this,
                                        MaterialUtils.dpToPxInt(0),
                                        17 * this,
                                        (2.2f * this).toInt()
                                    )
                                )
                                setTextSize((1.4f * this))
                            }

                        alpha = 168
                        lockLabel = this
                    }

                } else {
                    if (locked) {
                        lockLabel?.apply {
                            text = "After Lock"
                            colors = ResourcesCompat.getColor(
                                resources,
                                R.color.blue_700,
                                null
                            )
                        }
                    } else {
                        lockLabel?.apply {
                            text = "Before Lock"
                            colors = ResourcesCompat.getColor(
                                resources,
                                R.color.gray_600,
                                null
                            )
                        }
                    }
                }

                invalidate()
                return;
            }

            // Mode 1 uses a 12 by 12 grid. Rows 0 to 7, except row 4, use nextInt(size - 1) + 1,
            // which picks indices 1 to 4 and never the first color. This keeps target-color cells
            // above row 8 to row 4.
            if (mode == 1) {
                if (originalPixels != null) {
                    srcPixels = originalPixels!!.clone()
                } else {
                    for (x in 0 until columns)
                        for (y in 0 until rows) {
                            srcPixels[y * columns + x] = when {
                                x in 4..8 && y == 4 -> this.first()
                                x in 4..6 && y == 8 -> this.first()
                                y != 4 && y < 8 -> {
                                    this[Random().nextInt(this.size - 1) + 1]
                                }

                                y >= 8 -> {
                                    this[Random().nextInt(this.size)]
                                }

                                else -> {
                                    random()
                                }
                            }
                        }

                    originalPixels = srcPixels.clone()
                }

                editDatas.fill(false)
                errorDatas.fill(false)
                invalidate()

                return;
            }

            if (mode == 6) {
                // No cell matches this value, so nothing is highlighted
                selectedColor = -2
                if (originalPixels != null) {
                    srcPixels = originalPixels!!.clone()
                } else {
                    for (x in 0 until columns)
                        for (y in 0 until rows) {
                            // Every cell gets a uniform random palette color. With selectedColor
                            // at -2, nothing in this grid is highlighted.
                            srcPixels[y * columns + x] = this[Random().nextInt(this.size)]
                        }

                    originalPixels = srcPixels.clone()
                }

                editDatas.fill(false)
                errorDatas.fill(false)
                invalidate()

                return;
            }


        }
    }

    /**
     * The spec sizes from the last onMeasure. onDraw draws nothing while either one is 0.
     */
    internal var viewWidth = 0
    internal var viewHeight = 0

    /**
     * Converts a cell to the view position of its top-left corner. The cell is scaled to grid
     * pixels, then mapped through translateMatrix. For example, with a 20 px cell, (3, 4) becomes
     * (60, 80), and scale 2 with translate (10, 10) gives (130, 170).
     */
    fun toScreen(p: Point): PointF {
        val fCellSize = cellSize.toFloat()
        val screenPos = PointF(p.x * fCellSize, p.y * fCellSize);
        return floatArrayOf(screenPos.x, screenPos.y).apply {
            translateMatrix.mapPoints(this);
        }.run { PointF(this[0], this[1]) }
    }

    /**
     * Created by the first mode 4 frame, then moved on later frames.
     */
    @JvmField var fingerDrawable: FingerDrawable? = null

    @JvmField var animator: ValueAnimator? = null
    /**
     * Returns early while the current animator is started or running, so repeated calls do not
     * stack animators. Otherwise it restores the cached pattern and clears all flags, hides the
     * finger by setting its alpha to 0, and plays a 300 ms accelerating run of values from 5 to 0
     * through the listeners.
     */
    fun startAnimation() {
        if (animator?.isRunning == true) return
        if (animator?.isStarted == true) return

        animationCancelled = false

        generatePattern()
        fingerAlpha = 0

        val scaleAnimator = ValueAnimator.ofFloat(5f, 0f)
        animator = scaleAnimator

        scaleAnimator.addUpdateListener(DemoAnimatorListener(this, 0))
        scaleAnimator.addListener(DemoViewAnimListener(this, 3))
        val interpolator = AccelerateInterpolator()
        scaleAnimator.interpolator = interpolator
        scaleAnimator.duration = 300;

        scaleAnimator.start();
    }

    /**
     * Listeners are removed before cancel, so the cancel and end callbacks that ValueAnimator
     * sends during cancel never reach them. The flag is set first, for any code that checks it.
     */
    fun stopAnimation() {
        animationCancelled = true
        animator?.apply {
            removeAllUpdateListeners()
            removeAllListeners()
            cancel()
        }
    }

    /**
     * When set, onAnimationUpdate stops marking wrong cells, and mode 5 shows the locked label
     * text.
     */
    @JvmField var locked = false
    private var lockLabel: LabelDrawable? = null
    @JvmField var animationCancelled = false

    /** The step of the demo loop; a restart rewinds it. */
    @JvmField var stepIndex = 0

    /** The finger's trace; a restart clears it. */
    @JvmField val path = Path()

    /**
     * Frees every bitmap that the constructor built into the three maps. The blank, warning and
     * finger bitmaps come from drawables and are not recycled here.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        srcBitmaps.forEach { (key, bitmap) -> bitmap.recycle() }
        symbolBitmaps.forEach { (key, bitmap) -> bitmap.recycle() }
        highlightBitmaps.forEach { (key, bitmap) -> bitmap.recycle() }
    }

    /**
     * Returns the inverse of translateMatrix as last computed by onDraw.
     */
    fun getM(): Matrix {
        return inverseMatrix
    }

    /**
     * Draws in layers. Grid cells are drawn under translateMatrix. The mode 6 separators, effects,
     * lock label and finger are drawn after restore in view coordinates. Confetti is drawn last.
     */
    override fun onDraw(canvas: Canvas) {
        if (viewWidth == 0 || viewHeight == 0) return

        canvas.save()
        canvas.setMatrix(translateMatrix)

        with(cornerPoints) {
            this[0] = 0f
            this[1] = 0f
            this[2] = viewWidth.toFloat()
            this[3] = 0f
            this[4] = 0f
            this[5] = viewHeight.toFloat()
            // reset comes first because invert leaves its argument untouched when translateMatrix
            // cannot be inverted. The corners then map as if under an identity matrix instead of
            // using a stale inverse.
            inverseMatrix.apply {
                reset()
                translateMatrix.invert(this)
                mapPoints(this@with);
            }
        }

        // With only scale and translation, the mapped top-left and the x of top-right and y of
        // bottom-left bound the visible part of the grid.
        val minX = cornerPoints[0];
        val minY = cornerPoints[1];

        val fCellSize = cellSize.toFloat();

        val maxX = cornerPoints[2];
        val maxY = cornerPoints[5];


        // Converts visible grid pixels to a cell range clamped to 0 through columns and rows. For
        // example, with a 20 px cell, minX -15 truncates to column 0, and maxX 130 rounds up to
        // end at 7, so columns 0 to 6 are drawn.
        val begin = maxOf(
            minOf((minX / fCellSize).toInt(), columns),
            0
        )
        val end = maxOf(
            minOf(ceil(maxX / fCellSize).toInt(), columns),
            0
        )
        val top = maxOf(
            minOf((minY / fCellSize).toInt(), rows),
            0
        )
        val bottom = maxOf(
            minOf(ceil(maxY / fCellSize).toInt(), rows),
            0
        )


        val map = getColorBmpMap()

        for (x in begin until end) {
            for (y in top until bottom) {
                val left = fCellSize * x;
                val right = left + fCellSize;

                val topY = fCellSize * y;
                val bottomY = topY + fCellSize;

                val cellRect = RectF(left, topY, right, bottomY)

                val isEdited = editDatas[y * columns + x];

                // Edited cells show the stitch bitmap. An error adds the warning bitmap on top.
                // Unedited cells show the highlight tile when their color is selected, or the
                // plain symbol tile otherwise.
                if (isEdited) {
                    val isError = errorDatas[y * columns + x];
                    if (!isError) {
                        val targetColor = srcPixels[y * columns + x]
                        map[targetColor]?.also {
                            canvas.drawBitmap(
                                it,
                                null,
                                cellRect,
                                bitmapPaint
                            )
                        }

                    } else {
                        val pixelColor = pixelAt(x, y)
                        map[pixelColor]?.also {
                            canvas.drawBitmap(
                                it,
                                null,
                                cellRect,
                                bitmapPaint
                            )
                        }

                        canvas.drawBitmap(
                            warningBitmap!!,
                            null,
                            cellRect,
                            bitmapPaint
                        )
                    }
                } else {

                    val pixelColor = pixelAt(x, y)

                    if (selectedColor == pixelColor) {
                        highlightBitmaps[pixelColor]?.also {
                            canvas.drawBitmap(
                                it,
                                null,
                                cellRect,
                                bitmapPaint
                            )
                        }
                    } else {
                        symbolBitmaps[pixelColor]?.also {
                            canvas.drawBitmap(
                                it,
                                null,
                                cellRect,
                                bitmapPaint
                            )
                        }
                    }
                }
            }
        }
        canvas.restore()

        // The separators are drawn after restore, so they use view coordinates and do not follow
        // translateMatrix. Every third cell is marked, for example at columns 3, 6 and 9 on a
        // 12-column grid.
        if (mode == 6) {

            // Separator lines every three cells
            (3 until columns step 3).forEach {
                val startX = it * fCellSize

                canvas.drawLine(
                    startX,
                    0f,
                    startX,
                    rows * fCellSize,
                    gridPaint
                )
            }
            (3 until rows step 3).forEach {
                val startY = it * fCellSize

                canvas.drawLine(
                    0f,
                    startY,
                    columns * fCellSize,
                    startY,
                    gridPaint
                )
            }

        }


        // Effect bounds come from toScreen and are already in view coordinates, which is why they
        // are drawn after restore.
        effects.forEach {
            it.draw(canvas)
        }

        lockLabel?.draw(canvas)

        fingerBitmap?.let {
            // The finger's alpha is set on the shared paint and restored to 255 afterward.
            // Otherwise the next frame's cells would be drawn faded.
            bitmapPaint.alpha = fingerAlpha

            canvas.drawBitmap(
                it,
                null,
                fingerRect,
                bitmapPaint
            )

            bitmapPaint.alpha = 255
        }

        // Konfetti particles are only painted in these two modes. Parties started in other modes
        // are not shown.
        if (mode == DEFAULT_MODE || mode == 6)
            super.onDraw(canvas);

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Stores the raw spec sizes, not the measured dimension. onDraw uses these as the view
        // bounds for culling cells.
        viewWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        viewHeight = View.MeasureSpec.getSize(heightMeasureSpec)


    }

    private fun getColorBmpMap(): HashMap<Int, Bitmap> {
        return srcBitmaps
    }

    private val stitchDrawable: BitmapDrawable
    /**
     * Drawables drawn each frame above the grid in view coordinates. Tiles remove themselves when
     * their animation ends, while the finger stays until the view is gone.
     */
    @JvmField val effects = ArrayList<Drawable>()
    /**
     * True once a cell has been stitched, correctly or not. The animation checks it so that each
     * cell changes at most once per run.
     */
    @JvmField val editDatas: BooleanArray
    /**
     * Marks a wrong stitch. onDraw only reads it for cells whose edit flag is set.
     */
    @JvmField val errorDatas: BooleanArray
    private val blankBitmap: Bitmap
    private val warningBitmap: Bitmap?
    private val fingerBitmap: Bitmap?
}
