package app.ui

import android.graphics.Bitmap
import com.alrotia.crossstitch.KnittingActivity
import app.adapter.FreePicItem

/** Passes the source bitmap and the pattern data on to [KnittingActivity.buildPattern]. */
internal class BitmapConvertTask(
    private val activity: KnittingActivity,
    private val sourceBitmap: Bitmap,
    private val source: FreePicItem,
    private val pattern: Int,
    private val boolArray: BooleanArray?,
    private val byteArray: ByteArray?
) {
    /**
     * Width, height and color count come from the chosen level. The trailing null means no stored
     * work is passed.
     */
    suspend fun run() {
        activity.buildPattern(
            sourceBitmap,
            source.size.width,
            source.size.height,
            source.colors,
            pattern,
            boolArray,
            byteArray,
            null
        )
    }
}
