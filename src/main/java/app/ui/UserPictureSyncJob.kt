/*
 * Saves 1 locally under "userpic_" plus the user picture id, such as "userpic_7".
 */
package app.ui

import com.alrotia.crossstitch.GameStateViewModel

class UserPictureSyncJob(val model: GameStateViewModel, val userPictureId: Int) {
    suspend fun run() {
        val key = "userpic_" + userPictureId
        model.repository.localStore.saveValue(1, key)
    }
}
