/*
 * Sets up the home screen's animation and daily sign-in state. The Lottie composition is parsed on
 * the calling dispatcher and only handed to the view on Main. Stored start and sign dates are then
 * read, reset when out of range, and used to set showHint and refresh the reward UI on Main.
 */
package app.adapter

import android.util.Log
import com.airbnb.lottie.LottieCompositionFactory
import com.alrotia.crossstitch.R
import com.alrotia.crossstitch.ui.home.HomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

suspend fun HomeFragment.initHome() {
    // Parsed here, off the main thread; the view may only take it on the main thread.
    val beansFly = LottieCompositionFactory.fromRawResSync(context, R.raw.beansfly).value!!
    withContext(Dispatchers.Main) { lottieView.setComposition(beansFly) }
    startSignDate = homeViewModel().gameStateRepository.localStore.getGameState("start_sign_date_v2")?.value ?: 0
    signDate = homeViewModel().gameStateRepository.localStore.getGameState("sign_date_v2")?.value ?: 0
    // An inconsistent stored range starts the sign-in over
    if (startSignDate > signDate || signDate > totalDays) {
        startSignDate = 0
        signDate = 0
        homeViewModel().saveSignData(0, 0, 0)
    }
    Log.d("Knitting", "daily sign===" + startSignDate + ":" + signDate + ":" + totalDays + "===========")
    val hasSignedToday = hasSignedToday()
    val hasClaimable = Ref.BooleanRef()
    hasClaimable.element = canClaimReward()
    // The hint shows only when today is unsigned, nothing is claimable and signDate is short of
    // totalDays; for example, with sign 3 of 7 and nothing done today, it is true.
    showHint = !hasSignedToday && !hasClaimable.element && totalDays != signDate
    withContext(Dispatchers.Main) { updateRewardState(hasSignedToday, hasClaimable) }
}
