/*
 * Drives the gallery screen's enter and exit animation from an animator's start and end callbacks.
 * The entering flag picks the path. On enter, the list items start pushed below the list, and the
 * app bar appears either at once when there is no floating image or at the end when there is one.
 * On exit, the app bar is hidden at the start and the activity is finished shortly after the end.
 * animTopImg is read through a shared reference when each callback runs.
 */
package app.gallery.ui

import android.animation.Animator
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.alrotia.crossstitch.R
import com.alrotia.crossstitch.ui.gallery.PictureListActivity
import com.alrotia.crossstitch.ui.view.FloatingImageView
import kotlin.jvm.internal.Ref.BooleanRef
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ImageTransitionListener(
    private val activity: PictureListActivity,
    private val animTopImg: BooleanRef,
    private val entering: Boolean
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        try {
            val floatingImage = activity.binding.floatingImage
            (floatingImage as android.view.View).visibility = if (animTopImg.element) View.VISIBLE else View.GONE
            val flag = animTopImg.element
            // With no floating image to wait for, the app bar is shown now, and the title's top
            // padding and bottom margin are set from the toolbar height so it stays clear of the
            // toolbar.
            if (!flag && entering) {
                val appBar = activity.binding.appBar
                (appBar as AppBarLayout).visibility = View.VISIBLE
                val collapsing = activity.binding.collapsingToolbar
                (collapsing as CollapsingToolbarLayout).expandedTitleMarginBottom = activity.binding.toolbar.height
                val title = activity.binding.title!!
                title.setPadding(0, activity.binding.toolbar.height, 0, 0)
            }
            // The bottom bar shows only when it is not hidden and has a nonzero height; a zero
            // height keeps it gone.
            if (!activity.hideBottomBar && activity.bottomBarHeight != 0) {
                val bottomBar = activity.binding.bottomBar
                (bottomBar as LinearLayout).visibility = View.VISIBLE
            } else {
                val bottomBar = activity.binding.bottomBar
                (bottomBar as LinearLayout).visibility = View.GONE
            }
            if (entering) {
                val recyclerView = activity.binding.recyclerView
                val layoutManager = (recyclerView as RecyclerView).layoutManager as StaggeredGridLayoutManager
                val spanPositions = layoutManager.P0()
                Math.max(spanPositions[0], spanPositions[1])
                val adapter = (activity.binding.recyclerView as RecyclerView).adapter
                val maxPosition = adapter!!.itemCount - 1
                // Each adapter position from 0 to itemCount minus 1 is visited; a position that
                // yields no view gives null and is skipped by the safe call.
                var i = 0
                // Push every item below the list so it can slide in
                while (i <= maxPosition) {
                    val layoutManager = (activity.binding.recyclerView as RecyclerView).layoutManager as StaggeredGridLayoutManager
                    val view = layoutManager.q(i)
                    view?.translationY = activity.binding.recyclerView.height.toFloat()
                    i++
                }
                // Returning here keeps the entering path away from the app bar hiding at the end
                // of the method.
                return
            }
        } catch (e: Exception) {
            // fall through and hide the app bar
        }
        // Reached at every exit start, and on enter only when a step above threw.
        val appBar = activity.binding.appBar
        (appBar as AppBarLayout).visibility = View.INVISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        if (entering) {
            val fi = activity.binding.floatingImage
            (fi as android.view.View).visibility = View.GONE
            val appBar = activity.binding.appBar
            (appBar as AppBarLayout).visibility = View.VISIBLE
            val collapsing = activity.binding.collapsingToolbar
            (collapsing as CollapsingToolbarLayout).expandedTitleMarginBottom = activity.binding.toolbar.height
            val title = activity.binding.title!!
            title.setPadding(0, activity.binding.toolbar.height, 0, 0)
            // The enter path clears the activity's exiting flag once the app bar is back.
            activity.exiting = false
            return
        }
        val fi = activity.binding.floatingImage
        (fi as FloatingImageView).visibility = View.INVISIBLE
        // Finishing runs 50 ms later in the activity's lifecycle scope, and the fade exit
        // animation replaces the default close transition.
        activity.lifecycleScope.launch {
            delay(50)
            PictureListActivity.finishExit(activity)
            activity.overridePendingTransition(0, R.anim.activity_fade_exit)
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
