/*
 * Runs two IO jobs one after the other, updating the share record for workId and then running
 * ShareLongDelayTask.
 */
package app.sharing

import com.alrotia.crossstitch.activity.ShareVideoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShareVideoPreparer(private val activity: ShareVideoActivity) {
    suspend fun prepare() {
        val model = activity.getViewModel()
        val groupId = activity.workId
        withContext(Dispatchers.IO) { UpdateShareRecordAltJob(model, groupId)() }
        // This second job starts only after the record update has returned.
        withContext(Dispatchers.IO) { ShareLongDelayTask(activity.getViewModel())() }
    }
}
