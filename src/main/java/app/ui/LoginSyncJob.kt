/*
 * Records the login state locally under "login_sync": 1 when logged in, else 0.
 */
package app.ui

import com.alrotia.crossstitch.MainViewModel

class LoginSyncJob(val model: MainViewModel, val loggedIn: Boolean) {
    suspend fun run() {
        val pts = if (loggedIn) 1 else 0
        model.gameStateRepository.localStore.saveValue(pts, "login_sync")
    }
}
