/*
 * Extension whose only action is calling the view model's alarm.
 */
package app.purchase.coroutines

import com.alrotia.crossstitch.ui.purchase.PurchaseFragment

suspend fun PurchaseFragment.runPurchaseFragment() {
    viewModel.alarm()
}
