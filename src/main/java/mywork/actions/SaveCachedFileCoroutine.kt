package mywork.actions

import app.material.util.MaterialUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveCachedFileCoroutine(val fragment: WorkExportFragment) {

    suspend fun run() {
        val context = fragment.requireContext()

        val exportFileName = System.currentTimeMillis().toString() + ".png"

        // cachedPath must be set before this runs; a null path throws here, before anything is
        // saved.
        MaterialUtils.saveImageAsPng(context, File(fragment.cachedPath!!), exportFileName)

        // The block runs on the main thread after the image has been written.
        withContext(Dispatchers.Main, SaveCachedFileBlock(fragment))
    }
}
