/*
 * Saves the current work while a spinner that cannot be cancelled is showing. A Work record is
 * built from the view model and the knitting view's pixel arrays. The picture is written on the IO
 * dispatcher, then the details are written, and only after that is the knitting file written to
 * the path those details set. Any failure while saving closes the activity. After saving,
 * toRelease leaves through an interstitial ad or a direct finish, and toDialog marks the work
 * finished and shows the finish dialog.
 */
package app.ui

import android.app.ProgressDialog
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.alrotia.crossstitch.KnittingActivity
import com.alrotia.crossstitch.KnittingApp
import com.alrotia.crossstitch.R
import com.alrotia.crossstitch.model.Work
import com.google.android.gms.ads.FullScreenContentCallback
import dialog.FinishDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun saveWorkTask(ca: KnittingActivity, toRelease: Boolean, toDialog: Boolean) {
    val progressDialog = ProgressDialog(ca)
    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
    progressDialog.setMessage(ca.getString(R.string.saveing_work))
    progressDialog.setCancelable(false)
    progressDialog.isIndeterminate = true
    progressDialog.show()

    // workKey and the view's src must be non-null here, or the !! throws.
    val workKey = ca.viewModel.workKey!!
    val createdTime = ca.viewModel.createdTime
    val updatedTime = System.currentTimeMillis()
    val binding = ca.binding

    val width = binding.knittingView.src!!.width
    val height = binding.knittingView.src!!.height
    val tileSize = ca.viewModel.tileSize;
    val finished = ca.viewModel.isWorkFinished
    val colorCount = ca.viewModel.colorCount

    val work = Work(null, workKey, null, null, null, null, null, finished,
        createdTime, updatedTime, width, height, tileSize, colorCount, false, null, false, 0, 0, 0, 0, 0)

    // The four pixel arrays are attached after construction, so the saved record holds the view's
    // current edit, error, lock and paint state.
    work.booleanArrayData = binding.knittingView.editPixels
    work.byteArrayErrorData = binding.knittingView.errorPixels
    work.booleanArrayLockData = binding.knittingView.protectColorIdxs
    work.booleanArrayPaintData = binding.knittingView.paintingColorIdxs

    // The picture of the work goes to <work dir>/work_<createdTime>.png.
    val workRef = Ref.ObjectRef<Any>().also { it.element = work }
    // The cast hands SavePathContinuation to withContext as the block, and the suppression
    // silences the unchecked cast warning.
    @Suppress("UNCHECKED_CAST")
    withContext(Dispatchers.IO, SavePathContinuation(ca, null, workRef) as suspend CoroutineScope.() -> Unit)

    // knittingPath is read only after saveWorkDetails has run.
    withContext(Dispatchers.IO) {
        ca.viewModel.saveWorkDetails(work)
    }

    try {
        // wait for the filled bitmap, at most 20 times
        var tries = 20
        // At most 20 waits of 200 ms, about 4 s in all. If filledBmp is still null after that,
        // saving goes ahead anyway.
        while (ca.binding.knittingView.filledBmp == null && tries > 0) {
            delay(200)
            tries--
        }
        ca.binding.knittingView.let {
            // A null knittingPath throws here, and the catch below turns that into a dismissed
            // dialog and a closed activity.
            val knittingPath = work.knittingPath!!
            withContext(Dispatchers.IO) {
                it.saveKnittingFile(knittingPath, work)
            }
        }
    } catch (e: java.lang.Exception) {
        progressDialog.dismiss()
        ca.finish()
        return
    }

    try {
        if (toRelease) {
            // With no interstitial loaded, the activity closes at once and no ad is shown.
            if (KnittingApp.interstitialAd != null) {
                // Closing the ad finishes the activity. If the ad reports it is not ready, the
                // activity is finished directly instead, so it closes either way.
                val isReady = KnittingApp.instance.showInterstitialAd(ca, object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() = ca.finish()
                })

                progressDialog.dismiss()

                if (!isReady) {
                    ca.finish()
                }
            } else {
                progressDialog.dismiss()
                Log.d("TAG", "The interstitial ad wasn't ready yet.")
                ca.finish()
            }
            // Returning here means a release never reaches the finish dialog, even when toDialog
            // is true.
            return
        }
    } catch (e: java.lang.Exception) {
        progressDialog.dismiss()
        ca.finish()
        return
    }

    if (toDialog) {
        progressDialog.dismiss()

        val finishModel = ca.viewModel
        // markWorkFinished runs in viewModelScope on IO and is not awaited, so the dialog opens
        // before that write completes.
        finishModel.viewModelScope.launch(Dispatchers.IO) {
            finishModel.markWorkFinished()
        }
        val rateModel = ca.viewModel
        val rated = KnittingApp.instance.getSharedPreferences("cross_stitch",
            Context.MODE_PRIVATE).getBoolean("rate_on_store_api", false)
        val lastRateTime = KnittingApp.instance.getSharedPreferences("cross_stitch",
            Context.MODE_PRIVATE).getLong("lastRateTime", 0L)
        // 3*24*3600*1000 is 259,200,000 ms, or three days, which fits in an Int. An unrated app
        // sets isSaved to true. A rated app sets it to false only when more than three days have
        // passed since lastRateTime.
        if (!rated || System.currentTimeMillis() - lastRateTime > 3*24*3600*1000) {
            rateModel.isSaved.value = !rated
        }

        val finishDialog = FinishDialog(ca.analytics)
        finishDialog.onShareAction = {
            try {
                ca.openShareDialog()
            } catch (e: PackageManager.NameNotFoundException) {
            }
        }
        // The flag passed to the finish action picks the route: true launches the review and then
        // finishes, and false just finishes.
        finishDialog.onFinishedAction = {
            if (it) {
                ca.launchReviewAndFinish()
            } else {
                ca.finish()
            }
        }
        // If the dialog cannot be shown, the failure is ignored and the activity stays open.
        try {
            finishDialog.show(ca.supportFragmentManager, "FinishDialog")
        } catch (e: Exception) {
        }
    }
}
