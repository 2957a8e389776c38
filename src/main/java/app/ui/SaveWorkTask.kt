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

/**
 * Saves the current work, then either closes the activity (toRelease) or shows the finish dialog
 * (toDialog). toRelease returns early, so toDialog is ignored when both are true.
 */
suspend fun saveWorkTask(ca: KnittingActivity, toRelease: Boolean, toDialog: Boolean) {
    val mProgressDialog = ProgressDialog(ca)
    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
    mProgressDialog.setMessage(ca.getString(R.string.saveing_work))
    // Not cancelable, so the user cannot back out while the save runs.
    mProgressDialog.setCancelable(false)
    mProgressDialog.isIndeterminate = true
    mProgressDialog.show()

    val wId_ = ca.viewModel.workKey!!
    val ct_ = ca.viewModel.createdTime
    val time_ = System.currentTimeMillis()
    val tf = ca.binding

    // Size and view-model state are read here on the calling context, before any switch to
    // Dispatchers.IO.
    val w = tf.knittingView.src!!.width
    val h = tf.knittingView.src!!.height
    val ts = ca.viewModel.tileSize;
    val s = ca.viewModel.isWorkFinished
    val cc = ca.viewModel.colorCount

    val packWrk = Work(null, wId_, null, null, null, null, null, s,
        ct_, time_, w, h, ts, cc, false, null, false, 0, 0, 0, 0, 0)

    packWrk.booleanArrayData = tf.knittingView.editPixels
    packWrk.byteArrayErrorData = tf.knittingView.errorPixels
    packWrk.booleanArrayLockData = tf.knittingView.protectColorIdxs
    packWrk.booleanArrayPaintData = tf.knittingView.paintingColorIdxs

    // The picture of the work goes to <work dir>/work_<createdTime>.png.
    val workRef = Ref.ObjectRef<Any>().also { it.element = packWrk }
    @Suppress("UNCHECKED_CAST")
    withContext(Dispatchers.IO, SavePathContinuation(ca, null, workRef) as suspend CoroutineScope.() -> Unit)

    // knittingPath is read only after saveWorkDetails has run.
    withContext(Dispatchers.IO) {
        ca.viewModel.saveWorkDetails(packWrk)
    }

    try {
        // wait for the filled bitmap, at most 20 times
        var tries = 20
        // Polls every 200 ms, at most 20 times (about 4 seconds). Saving goes ahead even if
        // filledBmp is still null.
        while (ca.binding.knittingView.filledBmp == null && tries > 0) {
            delay(200)
            tries--
        }
        ca.binding.knittingView.let {
            val knittingPath = packWrk.knittingPath!!
            withContext(Dispatchers.IO) {
                it.saveKnittingFile(knittingPath, packWrk)
            }
        }
    } catch (e: java.lang.Exception) {
        // Any failure while writing the file closes the activity without showing an ad or the
        // dialog.
        mProgressDialog.dismiss()
        ca.finish()
        return
    }

    try {
        if (toRelease) {
            if (KnittingApp.interstitialAd != null) {
                // Closing the ad finishes the activity. If the ad reports it is not ready, the
                // activity is finished directly instead, so it closes either way.
                val isReady = KnittingApp.instance.showInterstitialAd(ca, object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() = ca.finish()
                })

                mProgressDialog.dismiss()

                if (!isReady) {
                    ca.finish()
                }
            } else {
                mProgressDialog.dismiss()
                Log.d("TAG", "The interstitial ad wasn't ready yet.")
                ca.finish()
            }
            return
        }
    } catch (e: java.lang.Exception) {
        mProgressDialog.dismiss()
        ca.finish()
        return
    }

    if (toDialog) {
        mProgressDialog.dismiss()

        val sharedVideoAllow = ca.viewModel
        // Marking the work finished runs on IO and is not awaited before the dialog appears.
        sharedVideoAllow.viewModelScope.launch(Dispatchers.IO) {
            sharedVideoAllow.markWorkFinished()
        }
        val rateCancel = ca.viewModel
        val rated = KnittingApp.instance.getSharedPreferences("cross_stitch",
            Context.MODE_PRIVATE).getBoolean("rate_on_store_api", false)
        val lastRateMLs = KnittingApp.instance.getSharedPreferences("cross_stitch",
            Context.MODE_PRIVATE).getLong("lastRateTime", 0L)
        // 3*24*3600*1000 = 259,200,000 ms (three days), which still fits in an Int. isSaved gets
        // !rated, so it is set to false when already rated and three days have passed.
        if (!rated || System.currentTimeMillis() - lastRateMLs > 3*24*3600*1000) {
            rateCancel.isSaved.value = !rated
        }

        val fragment = FinishDialog(ca.analytics)
        fragment.onShareAction = {
            try {
                ca.filterOnePhoto()
            } catch (e: PackageManager.NameNotFoundException) {
            }
        }
        fragment.onFinishedAction = {
            if (it) {
                ca.promptReport2()
            } else {
                ca.finish()
            }
        }
        try {
            fragment.show(ca.supportFragmentManager, "FinishDialog")
        } catch (e: Exception) {
        }
    }
}
