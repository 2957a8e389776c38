/*
 * Looks up the recent works for workId in the repository on the calling dispatcher, then shows
 * either the empty state or the list on Main.
 */
package app.adapter

import com.alrotia.crossstitch.ui.mywork.MyWorkViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun NewWorkDialog.loadMyWork(adapter: MultiTypeAdapter) {
    val viewModel = viewModelLazy.value as MyWorkViewModel
    val worksList = viewModel.repository.findRecentWorksByPicPath(workId!!)
    // UI updates go back to the main thread
    if (worksList.isEmpty()) {
        withContext(Dispatchers.Main) { showNoWork() }
    } else {
        withContext(Dispatchers.Main) { showWorks(adapter, worksList) }
    }
}
