/*
 * Plays the bean-fly animation for the beans purchase dialog. It reads the stored beans balance,
 * using 0 when it is absent, and shows that balance. It then sets the Lottie animation on the
 * overlay, waits, and calls the view model's alarm.
 */
package app.purchase.coroutines

import com.alrotia.crossstitch.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory

suspend fun BeansPurchaseDialogFragment.runBeansFly() {
    balance = getViewModel().repository.localStore.getGameState("beans")?.value ?: 0
    // The balance text is set on the main thread as soon as the balance is read.
    withContext(Dispatchers.Main) {
        BalanceUpdateCoroutine(this@runBeansFly, null).invoke(this, null)
    }
    val beanFly = LottieCompositionFactory.fromRawResSync(context, R.raw.beansfly, "rawRes_" + R.raw.beansfly).value as LottieComposition

    withContext(Dispatchers.Main) {
        overlayHost.setComposition(beanFly)
    }

    withContext(Dispatchers.Main) {
        // The 2500 ms delay suspends on Main rather than blocking it.
        delay(2500)
    }

    getViewModel().alarm()
}
