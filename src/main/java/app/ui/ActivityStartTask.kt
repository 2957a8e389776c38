package app.ui

import com.alrotia.crossstitch.KnittingActivity

internal class ActivityStartTask(
    private val activity: KnittingActivity
) {
    /**
     * Forwards to refreshProgress with showEffect false and forceUpdate true.
     */
    suspend fun run() {
        activity.refreshProgress(false, true)
    }
}
