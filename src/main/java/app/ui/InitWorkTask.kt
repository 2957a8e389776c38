/*
 * Completes setup of the knitting screen from the code left in result. A nonzero code logs an
 * event, shows a toast and closes the activity. Otherwise the view loads the work with its error
 * pixels and protected colors and redraws. A finished work then refreshes the options menu, and a
 * pending share request opens the share dialog.
 */
package app.ui

import android.widget.Toast
import com.alrotia.crossstitch.KnittingActivity
import com.alrotia.crossstitch.model.Work
import app.adapter.ShareDialog
import kotlin.jvm.internal.Ref

suspend fun initWorkTask(result: Ref.IntRef, ca: KnittingActivity, wrk: Work?, errorPixels: ByteArray?, protectColorIdxs: BooleanArray?) {
    if (result.element != 0) {
        ca.analytics.logEvent("init_work_error", null)
        Toast.makeText(ca, "Init work error!", Toast.LENGTH_SHORT).show()
        ca.finish()
        return
    }
    ca.binding.knittingView.loadWork(wrk, errorPixels, protectColorIdxs)
    ca.binding.knittingView.invalidate()

    if (wrk == null) return

    if (ca.viewModel.isWorkFinished) {

        // A finished work with no knittingPath shows the mistake view for filledCount.
        if (wrk.knittingPath == null) {
            ca.showMistake(ca.viewModel.filledCount)
        }

        ca.invalidateOptionsMenu()
    }

    if (ca.viewModel.isShared) {
        ShareDialog(
            ca.viewModel.isWorkFinished, wrk.shared, wrk.sharedVideo
        ) { kind: Int ->
            // 1 is the video share, 0 the image share.
            when (kind == 1) {
                true -> ca.openVideoShare(null)
                false -> ca.openImageShare(null)
            }
        }.apply {
            try {
                this.show(ca.supportFragmentManager, "ShareWorkDialog")
            } catch (e: java.lang.Exception) {
            }
            // Cleared even when showing fails, so one request opens the dialog at most once.
            ca.viewModel.isShared = false
        }
    }
}
