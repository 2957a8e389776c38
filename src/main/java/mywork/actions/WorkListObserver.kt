package mywork.actions

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.home.ui.MultiTypeAdapter
import app.ui.ItemClickHandler
import com.alrotia.crossstitch.ui.mywork.MyWorkFragment
import kotlin.jvm.internal.Ref
import works.WorkListCallback

/**
 * The works list observer: submits the list, gives each card's tap WorkListCallback (the game for
 * an unfinished work, the image viewer for a finished one) and its action button the work popup
 * (ItemClickHandler variant 1).
 */
class WorkListObserver(
    private val adapter: MultiTypeAdapter,
    private val finish: Ref.BooleanRef,
    private val list: RecyclerView,
    private val fragment: MyWorkFragment
) : (Any?) -> Unit {
    override fun invoke(works: Any?) {
        adapter.submitList(works as List<*>?)
        adapter.primary = WorkListCallback(finish, list, works as List<*>)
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
