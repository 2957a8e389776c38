package app.ui

import com.alrotia.crossstitch.KnittingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadWorkJob(val activity: KnittingActivity) {
    suspend fun run() {
        val work = if (!activity.viewModel.isLoading) {
            val id = activity.viewModel.workId
            // A null or -1 id means look up by workKey, which must be non-null.
            if (id == null || id == -1) {
                activity.viewModel.repository.findByKey(activity.viewModel.workKey!!)
            } else {
                activity.viewModel.repository.localStore.loadById(id)
            }
        } else {
            null
        }
        // Sharing runs on Main, with null work while loading.
        withContext(Dispatchers.Main) {
            ShareWorkAction(activity, work = work).run()
        }
    }
}
