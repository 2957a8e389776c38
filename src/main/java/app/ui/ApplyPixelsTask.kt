package app.ui

import android.graphics.Bitmap
import com.alrotia.crossstitch.KnittingActivity
import com.alrotia.crossstitch.model.Work
import kotlin.jvm.internal.Ref

suspend fun applyPixelsTask(result: Ref.IntRef, ca: KnittingActivity, ditherPixels: Bitmap, colorCount: Int, tileCount: Int, nnPixels: Int, protectSet: BooleanArray?, eData: ByteArray?, w: Work?, sLevel: Int) {
    ca.binding.knittingView.let {
        // The applyPixels return value goes back to the caller through the shared IntRef.
        result.element = it.applyPixels(ditherPixels,
            colorCount, tileCount, nnPixels, protectSet, eData)
    }

    // Only when w is null is a record saved, with the stitch type (colorCount) set to sLevel
    // first so the record carries it as its pattern.
    if (w == null) {

        ca.viewModel.colorCount = sLevel
        // Nothing is saved without a workKey.
        ca.viewModel.workKey?.let {
            val workKey = it
            val createdTime = ca.viewModel.createdTime
            val updatedTime = System.currentTimeMillis()
            val width = ca.binding.knittingView.src!!.width
            val height = ca.binding.knittingView.src!!.height
            val finished = ca.viewModel.isWorkFinished
            val level = ca.viewModel.colorCount

            // nnPixels fills the argument slot that saveWorkTask fills with tileSize.
            val work = Work(null, workKey, null, null, null, null, null, finished,
                createdTime, updatedTime, width, height, nnPixels, level, false, null, false,
                0, 0, 0, 0, 0)

            ca.viewModel.saveAndResolveId(work)
        }
    }

}
