/*
 * Saves the file at path to the gallery as a PNG named after the current time in milliseconds,
 * then runs SaveToGalleryBlock on the main dispatcher.
 */
package mywork.actions

import app.material.util.MaterialUtils
import mywork.MyWorksFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveFileToGalleryCoroutine(val fragment: MyWorksFragment, val path: String) {

    suspend fun run() {
        // Two saves within the same millisecond would get the same file name.
        MaterialUtils.saveImageAsPng(fragment.requireContext(), File(path), System.currentTimeMillis().toString() + ".png")
        withContext(Dispatchers.Main, SaveToGalleryBlock(fragment))
    }
}
