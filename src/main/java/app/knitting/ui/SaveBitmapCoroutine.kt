/*
 * Renders a KnittingView's source and tiles into an upscaled bitmap and writes it as a JPEG
 * through a temporary file. It then evicts Coil's cached copies of that path and saves the work
 * details. Each source pixel becomes a square block, and the content is fit-centred into the
 * bitmap.
 */
package app.knitting.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.Log
import coil.imageLoader
import coil.memory.MemoryCache
import com.alrotia.crossstitch.model.Work
import com.alrotia.crossstitch.ui.view.KnittingView
import java.io.File
import java.io.FileOutputStream

/**
 * On success, returns the Int from the final log call.
 */
internal suspend fun saveBitmap(view: KnittingView, path: String, work: Work): Int {
    return try {
        // Sets the scale per source pixel: 10 by default, 16 when both sides are under 240, and
        // scaleOf() for single-colour works, which overrides both.
        var scale = 10
        if (view.src!!.width < 240)
            if (view.src!!.height < 240)
                scale = 16
        if (view.modelOf().colorCount == 1)
            scale = view.scaleOf()
        val at = System.currentTimeMillis()
        val y = scale
        val r = scale
        val w = view.src!!.width * y
        val h = r * view.src!!.height
        val s0 = w / view.contentWidth
        val s1 = h / view.contentHeight
        // The smaller ratio keeps all content inside; for example, source 200x100 at 16 gives
        // 3200x1600, and content 400x400 gives s 4, tx 800 and ty 0.
        val s = kotlin.math.min(s0, s1)
        val m = Matrix().also { it.setScale(s, s) }
        val tx = (w - s * view.contentWidth) / 2f
        val ty = (h - s * view.contentHeight) / 2f
        m.postTranslate(tx, ty)
        val bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val c = Canvas(bm)
        val s3 = c.saveLayer(0f, 0f, c.width.toFloat(), c.height.toFloat(), null)
        Log.d("Knitting", "------------------saveBitmap mid--- " + (System.currentTimeMillis() - at) + " ")
        view.drawSource(c, m)
        Log.d("Knitting", "------------------saveBitmap mid1--- " + (System.currentTimeMillis() - at) + " ")
        // drawTiles returns a save count, which is restored before the outer layer save so the
        // saves unwind in order.
        val s1l = view.drawTiles(c, m, 0f, 0f, view.boundsWidth, view.boundsHeight)
        Log.d("Knitting", "------------------saveBitmap mid2--- " + (System.currentTimeMillis() - at) + " ")
        c.restoreToCount(s1l)
        c.restoreToCount(s3)
        Log.d("Knitting", "------------------saveBitmap mid3--- " + (System.currentTimeMillis() - at) + " ")
        // Writing to a .tmp file and renaming it afterwards keeps path from holding a half-written
        // JPEG.
        val last = File("$path.tmp")
        FileOutputStream(last).use {
            bm.compress(Bitmap.CompressFormat.JPEG, 100, it).also {
                bm.recycle()
                Log.d("Knitting", "bitmap.compress-------------${last.absolutePath}")
            }
        }
        Log.d("Knitting", "$path-------------${last.renameTo(File(path))}")
        // Drop stale cached copies of the saved image
        view.context.imageLoader.memoryCache?.remove(MemoryCache.Key(path))
        view.context.imageLoader.diskCache?.remove(path)
        Log.d("Knitting", "${System.currentTimeMillis()}------------------saveBitmap2 ")
        view.modelOf().saveWorkDetails(work)
        Log.d("Knitting", "------------------saveBitmap end--- " + (System.currentTimeMillis() - at) + " ")
    } catch (t: Throwable) {
        val logged = Log.e("Knitting", t.message ?: "", t)
        // An exception reaches the caller, which then closes the screen; an error is only logged.
        if (t is Exception) throw t
        logged
    }
}
