/*
 * Runs the DAO's shared workStatementD update for one pageId within a blocking transaction.
 */
package app.sharing

import com.alrotia.crossstitch.activity.ShareViewModel

class UpdateShareRecordJob(private val viewModel: ShareViewModel, private val pageId: Int) : suspend () -> Unit {
    override suspend operator fun invoke() {
        val dao = viewModel.workRepository.dao
        val db = dao.database
        db.assertNotSuspendingTransaction()
        val sharedStatement = dao.workStatementD
        val statement = sharedStatement.acquire()
        // Binds (1, pageId) and runs the update inside a transaction
        statement.bindLong(1, 1)
        statement.bindLong(2, pageId.toLong())
        // Cleanup is nested: endTransaction always runs once the transaction has begun, and
        // release always hands the statement back for reuse. A throwing update never reaches
        // setTransactionSuccessful, so nothing is committed.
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
