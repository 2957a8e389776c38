package com.alrotia.crossstitch.ui.gallery

import androidx.lifecycle.ViewModel
import androidx.loader.content.g_2

import room.RoomFlows
import room.RoomSqlQuery

import app.catalog.CloudStateRepository
import app.catalog.GroupCatalog
import app.catalog.WorkRepository

import extensions.ViewExtensions

class UserPicturesViewModel(
    val repository: GroupCatalog,
    val gameStateRepository: CloudStateRepository,
    val knittingRepository: WorkRepository
) : ViewModel() {

    // Observes the userpicture table, newest pictures first
    val pictures = run {
        val dao = repository.dao
        val query = RoomSqlQuery.acquire(0, "SELECT * FROM userpicture ORDER BY createTime desc")
        // Tables listed here decide which changes re-run the query; a table missing from this list
        // would leave the LiveData stale.
        val tables = arrayOf("userpicture")
        val callable = g_2(3, dao, query)
        ViewExtensions.toLiveData(RoomFlows.createFlow(dao.database, tables, callable))
    }

    /**
     * Returns how many works the repository lists for this picture path, so zero when none match.
     */
    suspend fun countPictures(picPath: String): Int {
        return knittingRepository.getRecentByPicPath(picPath).size
    }
}
