/*
 * Extension whose only action is calling the view model's alarm.
 */
package app.purchase.coroutines

import com.alrotia.crossstitch.ui.purchase.PurchaseActivity

suspend fun PurchaseActivity.runPurchaseActivity() {
    viewModel.alarm()
}
