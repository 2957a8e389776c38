/*
 * Clears the KnittingView's model state; it is launched after a payout completes.
 */
package app.knitting.ui

import com.alrotia.crossstitch.ui.view.KnittingView

internal suspend fun resetModel(view: KnittingView) {
    view.modelOf().reset()
}
