/*
 * Attaches the player to the preview view and enables sharing, then starts the preview sequence
 * one second later.
 */
package app.sharing

import com.alrotia.crossstitch.activity.PreviewActivity
import kotlinx.coroutines.delay

class PreviewVideoRevealer(private val activity: PreviewActivity) {
    suspend fun reveal() {
        activity.binding.videoPreview.setDrawable(activity.player)
        activity.binding.shareBtn.isEnabled = (true)
        delay(1000)
        activity.runPreviewSequence()
    }
}
