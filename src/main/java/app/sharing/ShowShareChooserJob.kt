package app.sharing

import android.content.Intent
import com.alrotia.crossstitch.R
import com.alrotia.crossstitch.activity.ShareActivity
import app.model.InviteData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShowShareChooserJob(
            private val activity: ShareActivity,
            private val result: Ref.ObjectRef<*>) : suspend () -> Unit {
    override suspend operator fun invoke() {
        val intent = Intent(android.content.Intent.ACTION_SEND, null).apply {
            type = "image/*"
        }
        val extraInfo = mutableListOf<InviteData>().apply {
            addAll(ShareTargetQuery.find(activity, intent))
            // Inserted at index 0, so the save-to-album entry comes before every entry from ShareTargetQuery.
            add(0, InviteData().also {
                it.icon = activity.getDrawable(R.drawable.ic_baseline_image_24)
                it.target = "album"
                it.label = activity.getString(R.string.save_to_album)
                it.backgroundRes = R.drawable.ripple_free_bg
            })
            // Appended after the query results, so it is always last: with three targets found the
            // list holds five entries, and with none it holds just these two.
            add(InviteData().also {
                it.icon = activity.getDrawable(R.drawable.ic_baseline_more_vert_24)
                it.target = "more"
                it.backgroundRes = R.drawable.ripple_purple_bg
                it.label = activity.getString(R.string.more)
            })
        }
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Main, ForwardListLambda(result, extraInfo, null) as suspend CoroutineScope.() -> Unit)
    }
}
