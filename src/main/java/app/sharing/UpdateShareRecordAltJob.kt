/*
 * Runs the DAO's shared update statement workStatementF for one pageId inside a blocking database
 * transaction.
 */
package app.sharing

import com.alrotia.crossstitch.activity.ShareViewModel

class UpdateShareRecordAltJob(private val viewModel: ShareViewModel, private val pageId: Int) : suspend () -> Unit {
    override suspend operator fun invoke() {
        val dao = viewModel.workRepository.dao
        val db = dao.database
        db.assertNotSuspendingTransaction()
        val sharedStatement = dao.workStatementF
        val statement = sharedStatement.acquire()
        // Binds (1, pageId) and runs the update inside a transaction
        statement.bindLong(1, 1)
        statement.bindLong(2, pageId.toLong())
        // The outer finally returns the statement to the shared pool even if beginTransaction
        // throws. If the update fails, setTransactionSuccessful is skipped, so endTransaction
        // rolls the change back.
        try {
            db.beginTransaction()
            try {
                statement.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            sharedStatement.release(statement)
        }
    }
}
