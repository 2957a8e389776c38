/*
 * Persists the view's edited, error, protected and painting colour pixel state through its model.
 */
package app.knitting.ui

import com.alrotia.crossstitch.ui.view.KnittingView

internal suspend fun savePixels(view: KnittingView) {
    view.modelOf().saveWorkState(view.editPixels, view.errorPixels, view.protectColorIdxs, view.paintingColorIdxs)
}
