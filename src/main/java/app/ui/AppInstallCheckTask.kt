/*
 * Probes two package names through the package manager and stores in SiblingAppFlags whether each
 * is absent. It then starts the background setup and sleeps until its state is ready or 30 waits
 * have passed. Every exception is swallowed, so callers never see a failure.
 */
package app.ui

import androidx.work.b0_2
import com.alrotia.crossstitch.KnittingApp
import config.SiblingAppFlags
import kotlinx.coroutines.delay
import setup.BackgroundSetup

/**
 * Records which sibling stitching apps are not installed, then waits for the background setup
 * to report ready, polling up to 30 times.
 */
internal class AppInstallCheckTask(
    private val app: KnittingApp
) {
    suspend fun run() {
        try {
            val oldInstalled: Boolean = try {
                KnittingApp.instance.packageManager.getPackageGids("com.colorfeel.crossstitch")
                true
            } catch (_: Exception) {
                false
            }
            SiblingAppFlags.crossStitchAppMissing = !oldInstalled

            val isInstalled: Boolean = try {
                KnittingApp.instance.packageManager.getPackageGids("com.colorfeel.coloring.crossstitch")
                true
            } catch (_: Exception) {
                false
            }
            SiblingAppFlags.coloringAppMissing = !isInstalled

            val workManager = BackgroundSetup.start(app.applicationContext, b0_2())
            var idx = 0
            while (!workManager.state.isReady() && idx < 30) {
                // Each wait is 2 s longer than the last (1 s, 3 s, 5 s and so on), so 30 rounds
                // add up to 900 s.
                delay(1000 + idx * 2000L)
                idx++
            }
        } catch (_: Exception) {
        }
    }
}
