package com.alrotia.crossstitch.ui.gallery

import androidx.lifecycle.ViewModel
import app.catalog.CloudStateRepository
import app.catalog.GroupCatalog
import app.catalog.WorkRepository
import com.alrotia.crossstitch.model.Group
import com.alrotia.crossstitch.model.Picture

/** The picture list of one group: its pictures, its lock state and the works of a picture. */
class PictureListViewModel(
    val catalog: GroupCatalog,
    @JvmField val cloudStateRepository: CloudStateRepository,
    val workRepository: WorkRepository
) : ViewModel() {
    /** The catalogue group with this id, or null. */
    fun getGroup(id: Int): Group? {
        @Suppress("UNCHECKED_CAST")
        return (GroupCatalog.getGroups() as List<Group>).firstOrNull { it.id == id }
    }

    /** The catalogue pages of the group with this id, in catalogue order. */
    fun loadPictures(groupId: Int): List<Picture> {
        @Suppress("UNCHECKED_CAST")
        return (GroupCatalog.getCachedPictures() as List<Picture>).filter { it.gid == groupId }
    }

    /** How many works the player has of this picture (by its absolute source path). */
    fun countWorks(picPath: String): Int = workRepository.findRecentWorksByPicPath(picPath).size
}
