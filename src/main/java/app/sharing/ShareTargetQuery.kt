package app.sharing

import android.content.Context
import android.content.Intent
import app.model.InviteData

/** The apps that take [intent]: one row per activity, with its icon and label. */
object ShareTargetQuery {
    @JvmStatic
    fun find(context: Context, intent: Intent): MutableList<InviteData> {
        val pm = context.packageManager
        return pm.queryIntentActivities(intent, 0).mapTo(mutableListOf()) { info ->
            InviteData().also {
                it.icon = info.loadIcon(pm)
                it.label = info.loadLabel(pm).toString()
                it.target = info.activityInfo.packageName
                it.className = info.activityInfo.name
            }
        }
    }
}
