package app.ui

import android.graphics.Bitmap
import com.alrotia.crossstitch.KnittingActivity
import pattern.PatternImage

/** Passes the source bitmap and the pattern data on to [KnittingActivity.saveBitmapAsync]. */
internal class BitmapConvertTask(
    private val activity: KnittingActivity,
    private val sourceBitmap: Bitmap,
    private val source: PatternImage,
    private val pattern: Int,
    private val boolArray: BooleanArray?,
    private val byteArray: ByteArray?
) {
    /**
     * Width, height and color count come from the source image. The trailing null means no stored
     * work is passed.
     */
    suspend fun run() {
        KnittingActivity.saveBitmapAsync(
            activity,
            sourceBitmap,
            source.bitmap.width,
            source.bitmap.height,
            source.colorCount,
            pattern,
            boolArray,
            byteArray,
            null
        )
    }
}
