/*
 * Passes the view's edit and error pixels and color indexes to saveWorkState.
 */
package app.knitting.ui

import com.alrotia.crossstitch.ui.view.KnittingView

suspend fun KnittingView.saveState() {
    viewModel.saveWorkState(
        editPixels,
        errorPixels,
        protectColorIdxs,
        paintingColorIdxs,
    )
}
