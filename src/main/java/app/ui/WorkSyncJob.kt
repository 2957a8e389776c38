/*
 * Refreshes the repository's data for the given user picture.
 */
package app.ui

import com.alrotia.crossstitch.MainViewModel
import com.alrotia.crossstitch.model.UserPicture

class WorkSyncJob(val model: MainViewModel, val request: UserPicture) {
    suspend fun run() {
        model.repository.refresh(request)
    }
}
