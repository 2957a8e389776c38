/*
 * Copies the image file at path into the gallery as a PNG named after the current time in
 * milliseconds, then runs SaveBitmapBlock on the main dispatcher.
 */
package mywork.actions

import app.material.util.MaterialUtils
import mywork.MyWorksFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveBitmapToGalleryCoroutine(val fragment: MyWorksFragment, val path: String) {

    /**
     * Only the follow-up block is forced onto Main; the save itself runs on the caller's
     * dispatcher.
     */
    suspend fun run() {
        val context = fragment.requireContext()
        val exportFileName = System.currentTimeMillis().toString() + ".png"

        MaterialUtils.saveImageAsPng(context, File(path), exportFileName)

        withContext(Dispatchers.Main, SaveBitmapBlock(fragment))
    }
}
