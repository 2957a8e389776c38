package com.alrotia.crossstitch.ui.gallery

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import com.alrotia.crossstitch.model.UserPicture
import java.util.concurrent.Callable

import app.catalog.CloudStateRepository
import app.catalog.GroupCatalog
import app.catalog.WorkRepository


class UserPicturesViewModel(
    val repository: GroupCatalog,
    val gameStateRepository: CloudStateRepository,
    val knittingRepository: WorkRepository
) : ViewModel() {

    // Observes the userpicture table, newest pictures first
    val pictures = run {
        val dao = repository.source
        val query = RoomSQLiteQuery.acquire("SELECT * FROM userpicture ORDER BY createTime desc", 0)
        // Tables listed here decide which changes re-run the query; a table missing from this list
        // would leave the LiveData stale.
        val tables = arrayOf("userpicture")
        // Reads every row of the query into a UserPicture (the columns the insert writes).
        val callable = Callable {
            val cursor = query(dao.database, query, false, null)
            try {
                val list = ArrayList<UserPicture>()
                while (cursor.moveToNext()) {
                    list.add(UserPicture(
                        cursor.getInt(cursor.getColumnIndexOrThrow("id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("src")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("width")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("height")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("createTime")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("imported")) != 0,
                        cursor.getString(cursor.getColumnIndexOrThrow("workPath"))))
                }
                list as List<UserPicture>
            } finally {
                cursor.close()
            }
        }
        CoroutinesRoom.createFlow(dao.database, false, tables, callable).asLiveData()
    }

    /**
     * Returns how many works the repository lists for this picture path, so zero when none match.
     */
    suspend fun countPictures(picPath: String): Int {
        return knittingRepository.findRecentWorksByPicPath(picPath).size
    }
}
