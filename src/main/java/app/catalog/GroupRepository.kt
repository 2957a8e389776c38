package app.catalog

import com.alrotia.crossstitch.model.Group
import com.alrotia.crossstitch.model.Picture

/**
 * The built-in picture catalogue for the home screen, read from GroupCatalog.
 */
class GroupRepository {
    /** Every catalogue page: the fixed asset pages first, then the generated ones. */
    @Suppress("UNCHECKED_CAST")
    val pictures: List<Picture>
        get() = GroupCatalog.getCachedPictures() as List<Picture>

    fun findByCategory(cid: Int): List<Group> = GroupCatalog.findByCategory(cid) as List<Group>

    /** Groups with an id above 75, newest first. */
    fun findRecent(): List<Group> = GroupCatalog.findRecent() as List<Group>
}
