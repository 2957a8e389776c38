package app.purchase.coroutines

import com.alrotia.crossstitch.ui.purchase.SubscribeActivity

/**
 * Only waits for loadSubscribe to finish; nothing is returned to the caller.
 */
suspend fun SubscribeActivity.runSubscribeActivity() {
    viewModel.subscribeRepository.dataSource.loadSubscribe()
}
