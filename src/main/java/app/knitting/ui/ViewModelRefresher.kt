/*
 * Calls the view model's touchWork from a suspending extension on KnittingView.
 */
package app.knitting.ui

import com.alrotia.crossstitch.ui.view.KnittingView

suspend fun KnittingView.refreshViewModel() {
    viewModel.touchWork()
}
