/*
 * Counts down in the dialog's text view, then shows the loaded rewarded ad through a
 * CallbackRouter. If no ad is loaded, it hands the listener a FallbackRewardItem instead, and then
 * dismisses the dialog.
 */
package app.adapter

import android.content.DialogInterface
import android.widget.TextView
import app.sharing.CallbackRouter
import com.alrotia.crossstitch.R
import kotlinx.coroutines.delay

suspend fun RewardAdFragment.startRewardCountdown(dialogInterface: DialogInterface) {
    // Shows 3, 2, 1, 0 one second apart before the ad starts
    var i = 0
    while (i < 4) {
        (binding!!.countdownView as TextView).text = String.format(getString(R.string.video_starting_in), (3 - i))
        delay(1_000L)
        i++
    }
    if (rewardedAd == null) {
        userEarnedRewardListener?.onUserEarnedReward(FallbackRewardItem())
    } else {
        rewardedAd?.show(requireActivity(), CallbackRouter(this, 3))
    }
    dialogInterface.dismiss()
}
