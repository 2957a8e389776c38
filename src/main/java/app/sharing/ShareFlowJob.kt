/*
 * Runs the share flow as two steps on the IO dispatcher: the share record for the activity's
 * workId is updated first, and ShareDelayTask starts only after that update returns.
 */
package app.sharing

import com.alrotia.crossstitch.activity.ShareActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShareFlowJob(private val activity: ShareActivity) : suspend () -> Unit {
    override suspend operator fun invoke() {
        val updateJob = UpdateShareRecordJob(activity.viewModel, activity.workId)
        withContext(Dispatchers.IO) { updateJob.invoke() }
        val delayTask = ShareDelayTask(activity.viewModel)
        withContext(Dispatchers.IO) { delayTask.invoke() }
    }
}
