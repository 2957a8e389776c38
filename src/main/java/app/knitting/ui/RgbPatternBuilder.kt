/*
 * Renders the view's source image as a patterned bitmap when the view model reports a nonzero
 * color count, with one pattern cell for each source pixel. For every color in colorList it tints
 * the pattern drawable into a cell-sized tile inside a repeating shader paint. It also stores
 * icon-sized tiles, with three-quarter and half variants, in patternTiles, patternTilesLarge and
 * patternTilesSmall. Cells are painted into pendingPatternBitmap, which becomes patternBitmap only
 * after the last cell, so a build that is finished or still running blocks another one.
 */
package app.knitting.ui

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import app.material.util.MaterialUtils
import com.alrotia.crossstitch.R
import com.alrotia.crossstitch.ui.view.KnittingView

fun KnittingView.buildRgbPattern() {
    if (patternBitmap != null || this.pendingPatternBitmap != null) return
    if (viewModel.colorCount == 0) return

    val colorBitmaps: MutableList<Bitmap> = ArrayList()

    // Any Exception is swallowed; pendingPatternBitmap is then cleared so a later call can build
    // again.
    try {
        val w: Int = src!!.width
        val h: Int = src!!.height
        val size = KnittingView.cellScale(this)
        // RGB_565 keeps no alpha channel and uses half the memory per pixel of ARGB_8888.
        pendingPatternBitmap = Bitmap.createBitmap(w * size, h * size, Bitmap.Config.RGB_565)

        val mapPattern: MutableMap<Int, Paint> = HashMap()

        val blankDrawable = context.getDrawable(R.drawable.ic_blank_outline) as BitmapDrawable
        blankDrawable.bitmap
        val patternBmp: Bitmap
        patternBmp = patternDrawable.let { it!!.bitmap }

        //size should be less than or equal to the drawable, creating no upscale
        var iconSize = patternSize
        // Capping at the drawable's width avoids upscaling: a patternSize of 64 with a 48 px
        // drawable gives 48, then 36 for large and 24 for small tiles.
        if (iconSize > patternBmp.width) iconSize = patternBmp.width

        //color tiles
        for (color in colorList) {
            val colorBmp: Bitmap =  MaterialUtils.createThemedBitmap(
                patternDrawable!!.bitmap,
                color,
                size,
                size
            )
            colorBitmaps.add(colorBmp)

            // REPEAT anchors the tile grid at the canvas origin, so a size by size tile and cells
            // laid on the same grid make each cell show exactly one whole tile.
            val bmpShader = BitmapShader(colorBmp, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
            val p = Paint()
            p.isAntiAlias = true
            p.isDither = true
            p.isFilterBitmap = true
            p.shader = bmpShader
            mapPattern[color] = p

            //icon tiles
            val tb = MaterialUtils.createThemedBitmap(
                    patternDrawable!!.bitmap,
                color,
                iconSize,
                iconSize)
            patternTiles[color] = tb

            //large tiles
            val ssz = (1.0f * iconSize * 0.75f).toInt()
            val sb = Bitmap.createScaledBitmap(tb!!, ssz, ssz, true)
            patternTilesLarge[color] = sb

            //small tiles
            val ssl = (1.0f * iconSize * 0.5f).toInt()
            val ss = Bitmap.createScaledBitmap(tb, ssl, ssl, true)
            patternTilesSmall[color] = ss
        }

        val c = Canvas(pendingPatternBitmap!!)
        val dst = RectF()
        val s = size.toFloat()
        for (y in 0 until h) {
            for (x in 0 until w) {
                val color = pixelColors!![y * src!!.width + x]
                dst.left = x * s
                dst.top = y * s
                dst.right = dst.left + s
                dst.bottom = dst.top + s
                val p = mapPattern[color]
                // A color with no entry in mapPattern makes p null, and the !! then throws and
                // ends the build through the catch.
                c.drawRect(dst, p!!)
            }
        }

        this.patternBitmap = pendingPatternBitmap
        this.pendingPatternBitmap = null

        //release shader resources
        for ((_, p) in mapPattern) p.reset()

        //recycle bitmaps
        for (b in colorBitmaps) {
            b.recycle()
        }

        this.postInvalidate()
    } catch (e: Exception) {
        // Drop the unfinished bitmap so a later call can build again
        pendingPatternBitmap?.recycle()
        pendingPatternBitmap = null
    }
}
