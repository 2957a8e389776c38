/*
 * Makes the same call as saveState, passing edit and error pixels and color indexes to
 * saveWorkState.
 */
package app.knitting.ui

import com.alrotia.crossstitch.ui.view.KnittingView

suspend fun KnittingView.syncState() {
    viewModel.saveWorkState(
        editPixels,
        errorPixels,
        protectColorIdxs,
        paintingColorIdxs,
    )
}
