/*
 * Waits 800 ms, then makes receiveButton visible if it is set.
 */
package app.adapter

import android.view.View
import kotlinx.coroutines.delay

suspend fun MakeUpFragment.revealView() {
    delay(800L)
    receiveButton?.visibility = View.VISIBLE
}
