/*
 * Adds beans to the game state and waits one second. It then starts a cloud sync for the user's
 * uid, passing a LoadUserRecordsAction built with 0.
 */
package app.ui

import com.alrotia.crossstitch.KnittingApp
import com.alrotia.crossstitch.MainViewModel
import account.UserProfile
import app.material.util.MaterialUtils
import kotlinx.coroutines.delay

class LoginRewardJob(val model: MainViewModel, val user: UserProfile) {
    suspend fun run() {
        MaterialUtils.getPrefBoolean(KnittingApp.instance, "login_rewarded", true)
        model.gameStateRepository.addBeans(200, 2)
        delay(1000L)
        model.gameStateRepository.syncFromCloud(user.uid, LoadUserRecordsAction(model, user, 0))
    }
}
