/*
 * Copies the activity's recorded video into the external video MediaStore collection under DCIM
 * with a timestamp name, and then shows a success toast on the main thread.
 */
package app.sharing

import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import com.alrotia.crossstitch.activity.ShareVideoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.material.util.MaterialUtils.saveImageToGallery
import kotlinx.coroutines.CoroutineScope
import java.io.File

class VideoExporter(
    private val activity: ShareVideoActivity
) {
    suspend operator fun invoke() {
        val ctx = activity
        val videoFile = File(ctx.videoPath!!.substring(7))
        // The current time in milliseconds gives each save a distinct display name.
        val displayName = "${System.currentTimeMillis()}.mp4"
        val dir = Environment.DIRECTORY_DCIM
        val content: Uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        saveImageToGallery(ctx, videoFile, displayName, "video/mp4", dir, content)
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Main, SaveSuccessToast(activity, null) as suspend CoroutineScope.() -> Unit)
    }
}
