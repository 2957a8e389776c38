/*
 * Reacts to layout passes of three screens and acts only when the watched view's width has
 * changed. The mode chosen by the constructor decides the target: 0 sizes the picture list
 * activity's card, 1 sets up the user pictures grid, and any other value sets up the home category
 * list. The lastWidth reference is shared with the caller and remembers the last width handled, so
 * repeated passes at the same width do nothing.
 */
package app.gallery.ui

import android.graphics.Point
import android.util.Log
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.config.PromoConfig
import app.material.util.MaterialUtils
import app.sharing.ShareActionHandler
import app.home.ui.HomeAdapter
import app.home.ui.PictureClickLambda
import app.home.ui.PictureClickListener
import app.lifecycle.ObserverWrapper
import app.model.Category
import app.ui2.ActionLambda
import com.applovin.mediation.nativeAds.a_2
import com.alrotia.crossstitch.ui.gallery.PictureListActivity
import com.alrotia.crossstitch.ui.gallery.UserPicturesFragment
import com.alrotia.crossstitch.ui.home.HomeFragment
import kotlin.jvm.internal.Ref.IntRef

class LayoutWidthListener private constructor(
    private val mode: Int,
    private val target: Any,
    private val lastWidth: IntRef
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * The activity form always uses mode 0.
     */
    constructor(activity: PictureListActivity, lastWidth: IntRef) : this(0, activity, lastWidth)

    /**
     * Mode 1 casts the target to UserPicturesFragment; every other mode casts it to HomeFragment.
     */
    constructor(lastWidth: IntRef, fragment: Fragment, mode: Int) : this(mode, fragment, lastWidth)

    override fun onGlobalLayout() {
        when (mode) {
            0 -> {
                val activity = target as PictureListActivity
                val frame = activity.binding.frame
                // A zero frame width is skipped without being recorded, so the first real width is
                // still handled.
                if (frame.width != 0 && lastWidth.element != activity.binding.frame.width) {
                    lastWidth.element = activity.binding.frame.width
                    val width = activity.binding.frame.width
                    val height = activity.binding.frame.height
                    val p = Point(width, height)
                    // Despite the names, minEdge holds the frame width and maxEdge its height.
                    val minEdge = p.x
                    val maxEdge = p.y
                    val maxCardWidth1 = MaterialUtils.dpToPxInt(480)
                    // Landscape or wide screens get a size-limited card instead of the full frame
                    if (minEdge >= maxEdge || p.x >= maxCardWidth1) {
                        // Example at density 3: a 1920 by 1080 frame is landscape, and 1080 is
                        // below 640 dp (1920 px), so the height stays 1080 under the 960 dp cap;
                        // the width becomes half of that, 540, raised to the 280 dp floor of 840.
                        if (maxEdge < MaterialUtils.dpToPxInt(640)) {
                            p.y = maxEdge.coerceAtMost(maxCardWidth1 * 2)
                        } else {
                            p.y = (maxEdge * 4 / 5).coerceAtMost(maxCardWidth1 * 2)
                        }
                        p.x = (p.y / 2).coerceAtLeast(MaterialUtils.dpToPxInt(280))
                        val coordinatorParams = activity.binding.coordinator.layoutParams as FrameLayout.LayoutParams
                        coordinatorParams.width = p.x
                        coordinatorParams.height = p.y
                    }
                    // A portrait frame narrower than 480 dp keeps its full size as the card size.
                    activity.cardWidth = p.x
                    activity.cardHeight = p.y
                    // updateLayoutSize(true) runs only for the first handled size; later width
                    // changes only store the new card size.
                    if (!activity.sizeApplied) {
                        activity.updateLayoutSize(true)
                        activity.sizeApplied = true
                    }
                }
            }
            1 -> {
                val fragment = target as UserPicturesFragment
                if (lastWidth.element != fragment.binding!!.list.width) {
                    lastWidth.element = fragment.binding!!.list.width
                    // Columns are about 180 dp wide, with at least two: 1080 px at density 3 gives
                    // 1080 / 540 = 2.
                    val spanCount = (lastWidth.element / MaterialUtils.dpToPxInt(180)).coerceAtLeast(2)
                    // The list gets its adapter and pictures observer only once. Later width
                    // changes only update the span count.
                    if (fragment.binding!!.list.adapter !is GalleryAdapter) {
                        val adapter = GalleryAdapter(fragment.viewModel)
                        fragment.binding!!.list.adapter = adapter
                        val viewModel = fragment.viewModel
                        val viewLifecycleOwner = fragment.viewLifecycleOwner
                        val action = ObserverWrapper(18, ActionLambda(11, fragment, adapter))
                        viewModel.pictures.observe(viewLifecycleOwner, action)
                    }
                    val layoutManager = fragment.binding!!.list.layoutManager as StaggeredGridLayoutManager
                    layoutManager.spanCount = spanCount
                    val state = a_2(fragment, 18)
                    fragment.binding!!.button.setOnClickListener(state)
                }
            }
            else -> {
                val fragment = target as HomeFragment
                if (lastWidth.element != fragment.binding.categoryList.width) {
                    lastWidth.element = fragment.binding.categoryList.width
                    // A zero width is recorded but builds nothing, so the next nonzero width runs
                    // the setup.
                    if (lastWidth.element > 0) {
                        val columnWidth = fragment.binding.categoryList.width
                        val scale = fragment.resources.displayMetrics.density
                        Log.d("Knitting", "initList======$columnWidth===================")
                        // The argument is the width in dp minus 8; for example, 1080 px at density
                        // 3 gives 360 - 8 = 352.
                        fragment.updateSpanCount((columnWidth / scale).toInt() - 8)
                        // The adapter and category list are built only on the first nonzero width;
                        // later widths only update the span count.
                        if (fragment.adapter == null) {
                            val adView = fragment.adView
                            val listener = PictureClickListener(fragment)
                            val listener2 = PictureClickListener(fragment)
                            val shareHandler = ShareActionHandler(fragment, 2)
                            val pictureClick = PictureClickLambda(fragment, 2)
                            val homeAdapter = HomeAdapter(columnWidth, adView, listener, listener2, shareHandler, pictureClick)
                            fragment.adapter = homeAdapter
                            fragment.binding.categoryList.adapter = homeAdapter
                            val catalog = fragment.viewModel.value.loadCategories()
                            // The extra category is appended only when either promo flag is set,
                            // before the list reaches the adapter.
                            if (PromoConfig.showCrossPromo || PromoConfig.forceCrossPromo) {
                                catalog.add(Category(-3, "com.colorfeel.coloring.crossstitch"))
                            }
                            fragment.adapter?.c(catalog)
                            fragment.onListReady()
                        }
                    }
                }
            }
        }
    }
}
