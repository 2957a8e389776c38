/*
 * Looks up the current work for the knitting screen and hands it to ShareWorkAction on the main
 * dispatcher; while loading, it passes null instead.
 */
package app.ui

import com.alrotia.crossstitch.KnittingActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadWorkJob(val activity: KnittingActivity) {
    suspend fun run() {
        val work = if (!activity.viewModel.isLoading) {
            val id = activity.viewModel.workId
            // An id of null or -1 falls back to a lookup by workKey, which must then be non-null
            // or the !! throws.
            if (id == null || id == -1) {
                activity.viewModel.repository.findWorkByPicPath(activity.viewModel.workKey!!)
            } else {
                activity.viewModel.repository.dao.findWork(id)
            }
        } else {
            null
        }
        val workRef = Ref.ObjectRef<Any?>().also { it.element = work }
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Main, ShareWorkAction(activity, null, workRef) as suspend CoroutineScope.() -> Unit)
    }
}
