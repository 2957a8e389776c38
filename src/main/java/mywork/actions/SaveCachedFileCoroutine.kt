package mywork.actions

import app.material.util.MaterialUtils
import mywork.MyWorksFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveCachedFileCoroutine(val fragment: MyWorksFragment) {

    suspend fun run() {
        val context = fragment.requireContext()

        val exportFileName = System.currentTimeMillis().toString() + ".png"

        // pendingSavePath must be set before this runs; a null path throws here, before anything is
        // saved.
        MaterialUtils.saveImageAsPng(context, File(fragment.pendingSavePath!!), exportFileName)

        // The block runs on the main thread after the image has been written.
        withContext(Dispatchers.Main, SaveCachedFileBlock(fragment))
    }
}
