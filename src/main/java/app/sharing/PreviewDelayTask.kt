/*
 * Waits half a second, then clears the released flag on the activity's player, if one is set.
 */
package app.sharing

import com.alrotia.crossstitch.activity.PreviewActivity
import kotlinx.coroutines.delay

class PreviewDelayTask(private val activity: PreviewActivity) {
    suspend operator fun invoke() {
        delay(500L)
        activity.player?.released = false
    }
}
