/*
 * Removes a tapped point from the activity after an 800 ms delay.
 */
package app.ui

import android.graphics.Point
import com.alrotia.crossstitch.KnittingActivity
import kotlinx.coroutines.delay

class RemovePointJob(val activity: KnittingActivity, val point: Point) {
    suspend fun run() {
        try {
            delay(800)
        } catch (_: Exception) {
            return
        }
        try {
            activity.tappedPoints.remove(point)
        } catch (_: Exception) {
        }
    }
}
