/*
 * Picks a catalog query from the id held in the IntRef, then switches to the main dispatcher to
 * give the result to CategoryListUpdater.
 */
package app.sharing

import com.alrotia.crossstitch.activity.CategoryActivity
import com.alrotia.crossstitch.ui.gallery.CategoryViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Because request is a Ref.IntRef, the loader reads whatever value the caller last stored in it
 * when load runs.
 */
class CategoryLoader(val request: Ref.IntRef, val activity: CategoryActivity) {
    suspend fun load() {
        // Id 0 and positive ids are read from the repository, negative ids from the view model
        val catalog = when {
            // For example, element 5 reaches the else branch and runs findByCategory(5), while -1
            // runs loadGroups().
            request.element == 0 -> {
                val viewModelInstance = activity.viewModel.value as CategoryViewModel
                viewModelInstance.catalog.findRecent()
            }
            request.element < 0 -> {
                val viewModelInstance = activity.viewModel.value as CategoryViewModel
                viewModelInstance.loadGroups()
            }
            else -> {
                val viewModelInstance = activity.viewModel.value as CategoryViewModel
                viewModelInstance.catalog.findByCategory(request.element)
            }
        }
        // The unchecked cast lets CategoryListUpdater run as the main-thread block, and load
        // suspends until that block finishes.
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Main, CategoryListUpdater(activity, catalog, null) as suspend CoroutineScope.() -> Unit)
    }
}
