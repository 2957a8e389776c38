package app.adapter

import android.util.Log
import com.alrotia.crossstitch.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MakeUpFragment.initHome() {
    lottieView.m(v3.n_2.f(context, R.raw.beansfly, v3.n_2.k(R.raw.beansfly, context)).a)
    // A missing stored state reads as 0.
    startSignDate = homeViewModel().gameStateRepository.store.getState("start_sign_date_v2")?.value ?: 0
    signDate = homeViewModel().gameStateRepository.store.getState("sign_date_v2")?.value ?: 0
    // An inconsistent stored range starts the sign-in over
    if (startSignDate > signDate || signDate > totalDays) {
        startSignDate = 0
        signDate = 0
        homeViewModel().saveSignData(0, 0, 0)
    }
    Log.d("Knitting", "daily sign===" + startSignDate + ":" + signDate + ":" + totalDays + "===========")
    val hasSignedToday = hasSignedToday()
    val hasClaimable = ke.m_2()
    hasClaimable.b = canClaimReward()
    // The hint shows only if today is not signed, nothing is claimable and signDate hasn't reached
    // totalDays.
    showHint = !hasSignedToday && !hasClaimable.b && totalDays != signDate
    withContext(Dispatchers.Main) { updateRewardState(hasSignedToday, hasClaimable) }
}
