package app.ui

import android.graphics.Bitmap
import com.alrotia.crossstitch.KnittingActivity
import app.adapter.FreePicItem

/** Passes the source bitmap and the pattern data on to [KnittingActivity.buildPattern]. */
internal class BitmapConvertTask(
    private val activity: KnittingActivity,
    private val sourceBitmap: Bitmap,
    private val levelItem: FreePicItem,
    private val pattern: Int,
    private val editFlags: BooleanArray?,
    private val errorData: ByteArray?
) {
    /**
     * Width, height and color count come from the chosen level. The trailing null means no stored
     * work is passed.
     */
    suspend fun run() {
        activity.buildPattern(
            sourceBitmap,
            levelItem.size.width,
            levelItem.size.height,
            levelItem.colors,
            pattern,
            editFlags,
            errorData,
            null
        )
    }
}
