/*
 * Exposes the userpicture rows as lifecycle-aware LiveData that refreshes whenever Room reports
 * that table changed, and counts the works matching a picture path.
 */
package com.alrotia.crossstitch.ui.gallery

import androidx.lifecycle.ViewModel
import app.db.UserPictureQueryCallable

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery

import app.catalog.CloudStateRepository
import app.catalog.GroupCatalog
import app.catalog.WorkRepository

import androidx.lifecycle.asLiveData

class UserPicturesViewModel(
    val repository: GroupCatalog,
    val gameStateRepository: CloudStateRepository,
    val knittingRepository: WorkRepository
) : ViewModel() {

    // Observes the userpicture table, newest pictures first
    val pictures = run {
        val dao = repository.source
        // The argument count is 0 because the SQL has no bind parameters.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM userpicture ORDER BY createTime desc", 0)
        val tables = arrayOf("userpicture")
        val callable = UserPictureQueryCallable(dao, query)
        // Passing false runs the query outside a transaction; the flow reruns the callable after
        // each invalidation of the listed tables.
        CoroutinesRoom.createFlow(dao.database, false, tables, callable).asLiveData()
    }

    suspend fun countPictures(picPath: String): Int {
        // A path with no matching works yields 0.
        return knittingRepository.findRecentWorksByPicPath(picPath).size
    }
}
