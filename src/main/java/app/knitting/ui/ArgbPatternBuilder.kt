/*
 * Renders the view's source image as a knitted-stitch bitmap when the view model reports zero
 * colors, tinting one stitch tile for each entry in colorList. The tinted tiles go into knitTiles,
 * with large and small variants, for later reuse. The source is drawn stretched and dimmed as a
 * background, and each cell's tile is stamped over it. Work happens in pendingKnitBitmap and moves
 * to knitBmp only after every cell is drawn, so a build that is finished or still running blocks
 * another one.
 */
package app.knitting.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import app.material.util.MaterialUtils
import com.alrotia.crossstitch.R
import com.alrotia.crossstitch.ui.view.KnittingView

fun KnittingView.buildArgbPattern() {
    if (this.knitBmp != null || this.pendingKnitBitmap != null) return
    if (viewModel.colorCount != 0) return
    try {
        val w: Int = src!!.width
        val h: Int = src!!.height
        var size = KnittingView.cellScale(this)
        // An odd cell scale is raised by one, so 7 becomes 8 and each cell spans an even number of
        // pixels.
        if (size % 2 != 0) {
            size += 1 //make the size an even number
        }
        this.pendingKnitBitmap = Bitmap.createBitmap(w * size, h * size, Bitmap.Config.ARGB_8888)
        val gridDrawable = context.getDrawable(R.drawable.pattern7) as BitmapDrawable
        val dstBmp = gridDrawable.bitmap

        //pattern tiles are at most 120 pixels wide
        var patternSizeX = patternSize
        // Tile height is 1.5 times the width, so a patternSize of 200 is capped here to a 120 by
        // 180 tile.
        if (patternSizeX > 120) patternSizeX = 120

        //pattern takes 1 pixel column and 1.5 pixel row
        val patternSizeY = patternSizeX * 1.5 * 1.0f
        val scaledBmp = Bitmap.createScaledBitmap(
            dstBmp!!, (patternSizeX * 1.0f).toInt(), patternSizeY.toInt(), true
        )

        //color tiles
        for (color in colorList) {
            val colorTile = MaterialUtils.tintBitmap(scaledBmp, color)
            knitTiles[color] = colorTile
            // Large variants are three quarters and small ones half of the tile, for example 90 by
            // 135 and 60 by 90 for a 120 by 180 tile.
            val colorBmpLarge = Bitmap.createScaledBitmap(
                colorTile!!,
                (0.75 * patternSizeX.toDouble() * 1.0f).toInt(),
                (0.75 * patternSizeY).toInt(),
                true
            )
            knitTilesLarge[color] = colorBmpLarge

            //small tiles
            val colorBmpSmall = Bitmap.createScaledBitmap(
                colorTile,
                (0.5 * patternSizeX.toDouble() * 1.0f).toInt(),
                (0.5 * patternSizeY).toInt(),
                true
            )
            knitTilesSmall[color] = colorBmpSmall
        }

        // createScaledBitmap returns the source bitmap itself when no scaling is needed, and that
        // bitmap belongs to the drawable, so only a new copy is recycled.
        if (scaledBmp != dstBmp) {
            scaledBmp.recycle()
        }
        val p = Paint()
        p.isAntiAlias = true
        p.isDither = true
        p.isFilterBitmap = true
        p.color = Color.rgb(0, 0, 0)


        val c = Canvas(pendingKnitBitmap!!)
        p.alpha = 255

        //background
        val dstRect = RectF(0f, 0f, 1.0f * w * size, 1.0f * h * size)


        c.drawBitmap(src!!, null, dstRect, p)

        //shade under knitTiles
        p.alpha = 64
        // A black rectangle at alpha 64 dims the stretched source so the tiles stand out against
        // it.
        c.drawRect(dstRect, p)
        p.alpha = 255
        val dst = RectF()
        val s = size.toFloat()
        for (y in 0 until h) {
            for (x in 0 until w) {
                // If a color has no tile, the !! throws. The exception is swallowed and
                // pendingKnitBitmap is cleared.
                val color = pixelColors!![y * src!!.width + x]
                dst.left = x * s
                dst.top = y * s
                dst.right = dst.left + s
                // Each tile is 1.5 cells tall and spills into the row below; rows drawn top to
                // bottom paint over that overflow, and the last row's overflow falls outside the
                // bitmap.
                dst.bottom = dst.top + 1.5f * s
                val sb = knitTiles[color]
                c.drawBitmap(sb!!, null, dst, p)
            }
        }
        // Moving the bitmap to knitBmp and clearing the pending field ends the build;
        // postInvalidate can be called off the UI thread to request a redraw.
        this.knitBmp = pendingKnitBitmap
        this.pendingKnitBitmap = null
        this.postInvalidate()
    } catch (e: Exception) {
        // Ignore the exception
        this.pendingKnitBitmap = null
    }
}
