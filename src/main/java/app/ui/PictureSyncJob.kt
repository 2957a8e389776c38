/*
 * Saves 1 locally under "pic_" plus the picture id, for example "pic_42".
 */
package app.ui

import com.alrotia.crossstitch.GameStateViewModel

class PictureSyncJob(val model: GameStateViewModel, val pictureId: Int) {
    suspend fun run() {
        val key = "pic_" + pictureId
        model.repository.localStore.saveValue(1, key)
    }
}
