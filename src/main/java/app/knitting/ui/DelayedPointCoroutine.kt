/*
 * Waits 200 milliseconds in the calling coroutine, then asks the view to show point (x, y) for
 * index.
 */
package app.knitting.ui

import android.graphics.PointF

import com.alrotia.crossstitch.ui.view.KnittingView
import kotlinx.coroutines.delay

suspend fun delayedPoint(view: KnittingView, index: Int, x: Float, y: Float) {
    delay(200L)
    view.showPoint(
        index, PointF(x, y)
    )
}
