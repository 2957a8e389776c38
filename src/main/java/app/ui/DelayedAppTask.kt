/*
 * Waits five seconds, then asks the manager to load an ad.
 */
package app.ui

import com.alrotia.crossstitch.KnittingApp
import kotlinx.coroutines.delay

suspend fun delayedAppTask(manager: AppOpenAdManager, application: KnittingApp) {
    delay(5000)
    manager.loadAd(application)
}
