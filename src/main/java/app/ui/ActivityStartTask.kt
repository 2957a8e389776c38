package app.ui

import com.alrotia.crossstitch.KnittingActivity

internal class ActivityStartTask(
    private val activity: KnittingActivity
) {
    /**
     * Forwards to refreshUi with the fixed arguments false, true and 5.
     */
    suspend fun run() {
        KnittingActivity.refreshUi(activity, false, true, 5)
    }
}
