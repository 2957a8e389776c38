/*
 * Passes the view's edit, error, protected-colour and painting-colour state to its model's
 * saveWorkState.
 */
package app.knitting.ui

import com.alrotia.crossstitch.ui.view.KnittingView

suspend fun syncPixels(view: KnittingView) {
    KnittingView.modelOf(view).saveWorkState(
        view.editPixels,
        view.errorPixels,
        view.protectColorIdxs,
        view.paintingColorIdxs
    )
}
