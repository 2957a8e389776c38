/*
 * Picks the group list by the sign of state.element (negative calls loadGroups, positive calls
 * findByCategory with that id, zero calls findRecent) on the caller's dispatcher, then hands it to
 * showGroups.
 */
package app.gallery.ui

import com.alrotia.crossstitch.model.Group
import com.alrotia.crossstitch.ui.gallery.CategoryFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import viewbinding.CollectCardsDialogBinding

// Loads the groups for the selected category id, then shows them on the main thread.
suspend fun CategoryFragment.loadCategories(state: Ref.IntRef, binding: CollectCardsDialogBinding) {
    val list: List<Group> = if (state.element != 0) {
        if (state.element < 0) {
            viewModelLazy.value.loadGroups()
        } else {
            viewModelLazy.value.catalog.findByCategory(
                state.element
            )
        }
    } else {
        viewModelLazy.value.catalog.findRecent()
    }
    // showGroups updates views, so it runs on Dispatchers.Main.
    withContext(Dispatchers.Main) {
        showGroups(list, binding)
    }
}
