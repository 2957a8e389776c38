/*
 * Writes the activity's share file out as a PNG named after the current time in milliseconds, then
 * shows a toast on the main dispatcher.
 */
package app.sharing

import app.material.util.MaterialUtils
import com.alrotia.crossstitch.activity.ShareActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShareImageSaver(private val activity: ShareActivity) {
    suspend fun save() {
        // shareFile must be set before save is called, because the !! throws when it is null.
        val tempFile = activity.shareFile!!
        MaterialUtils.saveImageAsPng(
            activity,
            tempFile,
            "${System.currentTimeMillis()}.png"
        )
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Main, SaveToastCoroutine(activity, null) as suspend CoroutineScope.() -> Unit)
    }
}
