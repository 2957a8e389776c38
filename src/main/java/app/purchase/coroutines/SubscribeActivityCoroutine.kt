package app.purchase.coroutines

import com.alrotia.crossstitch.ui.purchase.SubscribeActivity

/**
 * Reads the owned purchases again, so the subscription state is current.
 */
suspend fun SubscribeActivity.runSubscribeActivity() {
    viewModel.billRepository.billingSource.refreshPurchases()
}
