package works

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alrotia.crossstitch.KnittingActivity
import com.alrotia.crossstitch.model.Work
import java.io.File
import kotlin.jvm.internal.Ref
import net.lanrorel.mojito.Mojito

/**
 * A tap on a card of the works list. An unfinished work opens in the game under its "wid"; a
 * finished one opens in the Mojito image viewer, on the tapped work among the list's pictures
 * (each the card's picture: the finished file, else the source).
 */
class WorkListCallback(
    private val finish: Ref.BooleanRef,
    private val list: RecyclerView,
    private val works: List<*>
) : (View, Any, Int) -> Unit {
    override fun invoke(view: View, item: Any, position: Int) {
        val work = item as Work
        if (finish.element) {
            Mojito.start(list.context) {
                urls(works.map { w -> (w as Work).knittingPath?.let { Uri.fromFile(File(it)).toString() } ?: w.picPath })
                position(position)
            }
        } else {
            val intent = Intent(view.context, KnittingActivity::class.java)
            intent.putExtra("imgPath", work.picPath)
            intent.putExtra("wid", work.wid)
            view.context.startActivity(intent)
        }
    }
}
