/*
 * Removes a tapped point from the activity's tappedPoints after 800 ms.
 */
package app.ui

import android.graphics.Point
import com.alrotia.crossstitch.KnittingActivity
import kotlinx.coroutines.delay

suspend fun removePointTask(ca: KnittingActivity, posi: Point) {
    delay(800)
    ca.tappedPoints.remove(posi)
}
