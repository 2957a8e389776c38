package mywork.actions

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.home.ui.MultiTypeAdapter
import app.ui.ItemClickHandler
import com.alrotia.crossstitch.ui.mywork.MyWorkFragment
import kotlin.jvm.internal.Ref

/**
 * The works list observer: submits the list, and gives each card's action button the work popup
 * (ItemClickHandler variant 1). The finished flag and the list view are for the card tap
 * (WorkListCallback, the full-screen viewer), which is not in this build.
 */
class WorkListObserver(
    private val adapter: MultiTypeAdapter,
    private val finish: Ref.BooleanRef,
    private val list: RecyclerView,
    private val fragment: MyWorkFragment
) : (Any?) -> Unit {
    override fun invoke(works: Any?) {
        adapter.submitList(works as List<*>?)
        adapter.secondary = ItemClickHandler(fragment, 1)
    }
}

/** Shows the empty view while there are no works, the grid otherwise. */
class WorkEmptyObserver(private val fragment: MyWorkFragment) : (Any?) -> Unit {
    override fun invoke(works: Any?) {
        val binding = fragment.binding ?: return
        val empty = (works as List<*>?).isNullOrEmpty()
        binding.emptyView.visibility = if (empty) View.VISIBLE else View.GONE
        binding.imgList.visibility = if (empty) View.GONE else View.VISIBLE
    }
}
