package app.sharing

import android.content.Intent
import com.alrotia.crossstitch.R
import com.alrotia.crossstitch.activity.ShareVideoActivity
import app.model.InviteData
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShareTargetsLoader(
    private val activity: ShareVideoActivity,
    private val model: Ref.ObjectRef<*>
) {
    suspend operator fun invoke() {
        val intent = Intent(Intent.ACTION_SEND).apply { type = "video/*" }
        val targets = ShareTargetQuery.find(activity, intent)

        val albumEntry = InviteData().apply {
            icon = activity.getDrawable(R.drawable.ic_baseline_image_24)
            target = "album"
            label = activity.getString(R.string.save_to_album)
            backgroundRes = R.drawable.ripple_free_bg
        }
        // Inserting at index 0 keeps the album entry first whatever the query returns, even when
        // it returns nothing.
        targets.add(0, albumEntry)

        val moreEntry = InviteData().apply {
            icon = activity.getDrawable(R.drawable.ic_baseline_more_vert_24)
            target = "more"
            backgroundRes = R.drawable.ripple_purple_bg
            label = activity.getString(R.string.more)
        }
        targets.add(moreEntry)

        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Main, ShareAdapterUpdater(model as Ref.ObjectRef<Any?>, targets, null) as suspend CoroutineScope.() -> Unit)
    }
}
