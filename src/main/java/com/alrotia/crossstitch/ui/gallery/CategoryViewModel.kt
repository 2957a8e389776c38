package com.alrotia.crossstitch.ui.gallery

import androidx.lifecycle.ViewModel
import app.catalog.CloudStateRepository
import app.catalog.GroupCatalog
import app.catalog.GroupRepository
import com.alrotia.crossstitch.model.Group

/**
 * The gallery's groups: those of one category, the recent ones, or the player's own album (the
 * groups unlocked with beans, stored as `group_<id>` = 1).
 */
class CategoryViewModel(
    groupCatalog: GroupCatalog,
    @JvmField val cloudStateRepository: CloudStateRepository
) : ViewModel() {
    /** The catalogue's group queries (GroupCatalog keeps its lists in static fields). */
    val catalog = GroupRepository()

    /** The own album: every catalogue group the player has unlocked, in catalogue order. */
    fun loadGroups(): List<Group> {
        @Suppress("UNCHECKED_CAST")
        val groups = GroupCatalog.getGroups() as List<Group>
        return groups.filter { cloudStateRepository.getStateValue("group_" + it.id) == 1 }
    }
}
