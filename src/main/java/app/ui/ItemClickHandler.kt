/*
 * Handles an item click, choosing the behavior by variant and casting target to the type that
 * variant expects. For variant 0 the item is a KeyboardState. A wordIdx of -2 shows a lucky point
 * hint in a snackbar. Any other value selects the clicked color index, passed as the third
 * argument, on both the activity and its stitch state, then adjusts the knitting view's zoom or
 * focus. Otherwise the item is a Work, and a popup of work actions is anchored to the clicked
 * view, with menu clicks passed to the fragment.
 */
package app.ui

import android.graphics.PointF
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.alrotia.crossstitch.KnittingActivity
import com.alrotia.crossstitch.R
import com.alrotia.crossstitch.model.Work
import com.alrotia.crossstitch.ui.view.KnittingView
import knitting.ZoomLevel
import mywork.MyWorksFragment

// variant 0 handles a color item click in the game, any other variant a work item click in the work list
class ItemClickHandler(private val target: Any, private val variant: Int) : (View, Any, Int) -> Unit {

    /**
     * The target and item are cast without checks, so pairing a variant with the wrong target or
     * item type throws ClassCastException.
     */
    override fun invoke(crossStitchView: View, item: Any, any: Int) {
        when (variant) {
            0 -> {
                val keyInfo = item as KeyboardState
                if (keyInfo.wordIdx == -2) {
                    val context = target as KnittingActivity
                    // Remaining count, e.g. initLuckyPoints 5 and drawLuckyPoints 2 gives 3, shown
                    // with tip2 as (2, 3). Nothing is shown when none remain.
                    val remaining = context.viewModel.initLuckyPoints - context.viewModel.drawLuckyPoints
                    val drawn = context.viewModel.drawLuckyPoints
                    if (remaining > 0) {
                        // Example: initLuckyPoints 4 and drawLuckyPoints 0 give remaining 4, shown
                        // with the plain tip as (4).
                        val hintText = if (context.viewModel.drawLuckyPoints > 0) {
                            context.getString(R.string.lucky_point_tip2, drawn, remaining)
                        } else {
                            context.getString(R.string.lucky_point_tip, remaining)
                        }
                        // LENGTH_INDEFINITE keeps the hint on screen until the user dismisses it.
                        val bar = Snackbar.make(context.binding.container,
                            hintText, Snackbar.LENGTH_INDEFINITE)

                        // The empty action still adds an OK button, and tapping it dismisses the
                        // snackbar.
                        bar.setAction(R.string.ok) { }

                        val color = context.resources.getColor(R.color.orange_200)
                        // Reaches the action button through the snackbar's first child, cast to
                        // SnackbarContentLayout, so it can be recolored orange.
                        val textView: TextView = ((bar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView
                        textView.setTextColor(color)

                        bar.show()
                    }
                } else {
                    val context = target as KnittingActivity
                    val newColorIdx = any
                    val stitchState = context.viewModel.stitchState.value!!
                    val previousColorIdx = stitchState.selectedColorIdx
                    context.currentColorIdx = newColorIdx
                    // The same state object is changed and then assigned back, so stitchState
                    // receives an assignment that carries the new selection.
                    stitchState.selectedColorIdx = newColorIdx
                    context.viewModel.stitchState.value = stitchState
                    val newScale = context.binding.knittingView.currentScale
                    // The 0.01 margin counts scales just under the medium level as medium. With
                    // mediumZoomValue 2.0, a scale of 1.995 is left alone, while 1.98 zooms to
                    // MEDIUM.
                    if (newScale < context.binding.knittingView.mediumZoomValue - 0.01) {
                        val knittingView: KnittingView = context.binding.knittingView
                        knittingView.zoomTo(ZoomLevel.MEDIUM)
                    } else if (previousColorIdx == newColorIdx) {
                        val knittingView: KnittingView = context.binding.knittingView
                        knittingView.focusColor(
                            newColorIdx,
                            PointF(
                                knittingView.viewWidth / 2.0f,
                                knittingView.viewHeight / 2.0f
                            )
                        )
                    }
                }
            }
            else -> {
                val workInfo = item as Work
                val fragment = target as MyWorksFragment
                val menuContext = fragment.requireContext()
                val popupMenu = PopupMenu(menuContext, crossStitchView)
                val helperContext = fragment.requireContext()
                // The helper wraps the PopupMenu's own MenuBuilder, so the listener set on
                // popupMenu receives clicks on the items the helper shows.
                val popup = MenuPopupHelper(helperContext, popupMenu.menu as MenuBuilder, crossStitchView)
                val inflater = MenuInflater(fragment.context)
                inflater.inflate(R.menu.mywork_menu, popupMenu.menu as MenuBuilder)

                // The save entry is visible only when the work is finished and its file is ready.
                val canSave = workInfo.finishedAndFileReady()
                popupMenu.menu.findItem(R.id.saveButton).isVisible = canSave

                popup.setForceShowIcon(true)
                popupMenu.setOnMenuItemClickListener { menuItem ->
                    fragment.onWorkMenuItemClick(menuItem, workInfo)
                }

                // The menu is shown through the helper rather than popupMenu.show(), so the forced
                // icons take effect.
                popup.show()
            }
        }
    }
}
