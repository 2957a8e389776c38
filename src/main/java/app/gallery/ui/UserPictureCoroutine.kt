/*
 * Deletes one imported picture's row by borrowing the DAO's delete statement, binding the
 * picture's id and running it inside a database transaction. The companion's launch runs this on
 * the IO dispatcher of the given scope, so the caller's thread never waits on the database.
 */
package app.gallery.ui

import com.alrotia.crossstitch.model.UserPicture
import com.alrotia.crossstitch.ui.gallery.UserPicturesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Removes an imported picture's row (the confirmed "delete" of its popup). */
class UserPictureCoroutine(val model: UserPicturesViewModel, val picture: UserPicture) {
    fun run() {
        val dao = model.repository.source
        val statement = dao.deletePictureStatement.acquire()
        statement.bindLong(1, picture.id.toLong())
        dao.database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            dao.database.setTransactionSuccessful()
        } finally {
            // The statement goes back to the DAO after the transaction ends, even when the delete
            // threw, so the next acquire can use it again.
            dao.database.endTransaction()
            dao.deletePictureStatement.release(statement)
        }
    }

    companion object {
        @JvmStatic
        fun launch(scope: CoroutineScope, model: UserPicturesViewModel, picture: UserPicture): Job =
            scope.launch(Dispatchers.IO) { UserPictureCoroutine(model, picture).run() }
    }
}
