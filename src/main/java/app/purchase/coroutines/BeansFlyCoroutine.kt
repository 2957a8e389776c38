package app.purchase.coroutines

import com.alrotia.crossstitch.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import ui.animation.j_2
import ui.animation.n_2

suspend fun BeansPurchaseDialogFragment.runBeansFly() {
    // A missing "beans" state row counts as a zero balance.
    balance = viewModel.gameStateRepository.dao.getState("beans")?.value ?: 0
    val beanFly = n_2.f(context, R.raw.beansfly, n_2.k(R.raw.beansfly, context)).a as j_2

    overlayHost.m(beanFly)

    // The alarm fires only after a 2500 ms pause following the overlay.
    withContext(Dispatchers.Main) {
        delay(2500)
    }

    viewModel.alarm()
}
