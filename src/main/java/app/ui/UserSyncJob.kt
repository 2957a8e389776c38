/*
 * Starts a cloud sync for the user's uid, passing a LoadUserRecordsAction built with 1.
 */
package app.ui

import com.alrotia.crossstitch.MainViewModel
import account.UserProfile

class UserSyncJob(val model: MainViewModel, val user: UserProfile) {
    suspend fun run() {
        model.gameStateRepository.syncFromCloud(user.uid, LoadUserRecordsAction(model, user, 1))
    }
}
