/*
 * Reads and writes Work rows through Room on one shared RoomDatabase. Inserts and replaces go
 * through the two entity adapters, and path updates through WorkStatement objects that are
 * acquired, bound, run and then released. findWork maps a single row back into a Work. Each write
 * runs in its own transaction and ends it in a finally block, so an exception never leaves a
 * transaction open.
 */
package app.db;

import adapters.WorkInsertAdapter;
import adapters.WorkReplaceAdapter;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrotia.crossstitch.model.Work;

public final class WorkDao2 {
    public final RoomDatabase database;
    public final WorkInsertAdapter workInsertAdapter;
    public final WorkReplaceAdapter workReplaceAdapter;
    public final WorkStatement workStatementD;
    public final WorkStatement workStatementE;
    public final WorkStatement workStatementF;
    public final WorkStatement workStatementG;
    public final WorkStatement updatePathStatement;
    public final WorkStatement updateDataStatement;

    /**
     * updatePathStatement is built with kind 6 and updateDataStatement with kind 0; the two update
     * methods run only these two statements.
     */
    public WorkDao2(RoomDatabase database) {
        this.database = database;
        this.workInsertAdapter = new WorkInsertAdapter(this, database, 10);
        this.workReplaceAdapter = new WorkReplaceAdapter(this, database, 2);
        this.workStatementD = new WorkStatement(database, 1);
        this.workStatementE = new WorkStatement(database, 2);
        this.workStatementF = new WorkStatement(database, 3);
        this.workStatementG = new WorkStatement(database, 4);
        new WorkStatement(database, 5);
        this.updatePathStatement = new WorkStatement(database, 6);
        new WorkStatement(database, 7);
        this.updateDataStatement = new WorkStatement(database, 0);
    }

    /**
     * setTransactionSuccessful() is reached only when insert(work) returns normally.
     * endTransaction() sits in finally, so it runs whether or not the insert throws.
     */
    public final void insertWork(Work work) {
        this.database.assertNotSuspendingTransaction();
        // The assert comes before beginTransaction(), so a call made from the wrong context fails
        // before any transaction is opened.
        this.database.beginTransaction();
        try {
            // If the insert throws, setTransactionSuccessful() is skipped, so endTransaction()
            // rolls the transaction back and no partial row is kept.
            this.workInsertAdapter.insert(work);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * The statement taken from acquire() always goes back through release(stmt), even if bind() or
     * executeUpdateDelete() throws. That hand-back happens before setTransactionSuccessful(), so
     * the transaction is marked successful only after the update has completed.
     */
    public final void replaceWork(Work work) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The statement is acquired inside the transaction, so the update it runs is part of
            // that transaction.
            SupportSQLiteStatement stmt = this.workReplaceAdapter.acquire();
            try {
                this.workReplaceAdapter.bind(stmt, work);
                // The count of affected rows returned here is ignored, so a Work that matches no
                // row changes nothing and raises no error.
                stmt.executeUpdateDelete();
            } finally {
                this.workReplaceAdapter.release(stmt);
            }
            // If bind or execute threw, control leaves through both finally blocks and never
            // reaches this line, so endTransaction() rolls back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Parameters are bound before beginTransaction() runs. A null path takes the bindNull(1)
     * branch instead of being passed to bindString(). wid always goes to index 2.
     */
    public final void updatePicPath(String path, String wid) {
        this.database.assertNotSuspendingTransaction();
        // The statement is held from this point until the release in the outer finally. Binding
        // happens outside the try, so a throw while binding skips that release.
        SupportSQLiteStatement stmt = this.updatePathStatement.acquire();
        if (path == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, path);
        }
        stmt.bindString(2, wid);
        // The outer finally returns stmt to updatePathStatement whichever step inside throws. The
        // inner finally runs database.endTransaction() before that.
        try {
            this.database.beginTransaction();
            try {
                // If the update throws, setTransactionSuccessful() is skipped and endTransaction()
                // rolls the change back.
                stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.updatePathStatement.release(stmt);
        }
    }

    /**
     * Follows the same steps as updatePicPath, but through updateDataStatement: path (or NULL) is
     * bound at index 1 and wid at index 2, the update runs in its own transaction, and the
     * statement is released afterwards.
     */
    public final void updateKnittingPath(String path, String wid) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.updateDataStatement.acquire();
        if (path == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, path);
        }
        stmt.bindString(2, wid);
        // The nested finally blocks run in a fixed order: endTransaction() first, then
        // release(stmt). This holds whether the update succeeds or throws.
        try {
            this.database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.updateDataStatement.release(stmt);
        }
    }

    /**
     * Returns the Work whose wid matches, or null when no row matches.
     */
    public final Work findWork(int wid) {
        // The query comes from Room's pool with one argument slot, and it must be handed back; the
        // finally block below does that.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM work WHERE wid = ?", 1);
        // The int wid is widened to long, because bindLong is the only integer binder.
        _statement.bindLong(1, wid);
        this.database.assertNotSuspendingTransaction();
        Work _result = null;
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column positions are looked up by name once, before any row is read.
            // getColumnIndexOrThrow throws if a column is missing, so a result without
            // "paintings", for example, fails here rather than during mapping.
            int _cursorIndexOfWid = CursorUtil.getColumnIndexOrThrow(_cursor, "wid");
            int _cursorIndexOfPicPath = CursorUtil.getColumnIndexOrThrow(_cursor, "picPath");
            int _cursorIndexOfKnittingPath = CursorUtil.getColumnIndexOrThrow(_cursor, "knittingPath");
            int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            int _cursorIndexOfErrorData = CursorUtil.getColumnIndexOrThrow(_cursor, "errorData");
            int _cursorIndexOfLockData = CursorUtil.getColumnIndexOrThrow(_cursor, "lockData");
            int _cursorIndexOfPaintData = CursorUtil.getColumnIndexOrThrow(_cursor, "paintData");
            int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "finished");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
            int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            int _cursorIndexOfColorCount = CursorUtil.getColumnIndexOrThrow(_cursor, "colorCount");
            int _cursorIndexOfPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "pattern");
            int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
            int _cursorIndexOfNetworkSrcPic = CursorUtil.getColumnIndexOrThrow(_cursor, "networkSrcPic");
            int _cursorIndexOfSharedVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedVideo");
            int _cursorIndexOfAutoPan = CursorUtil.getColumnIndexOrThrow(_cursor, "autoPan");
            int _cursorIndexOfInitLuckyPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "initLuckyPoints");
            int _cursorIndexOfDrawLuckyPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "drawLuckyPoints");
            int _cursorIndexOfCollectCards = CursorUtil.getColumnIndexOrThrow(_cursor, "collectCards");
            int _cursorIndexOfPaintings = CursorUtil.getColumnIndexOrThrow(_cursor, "paintings");
            // Only the first row is mapped and any further matches are ignored. With no row,
            // moveToFirst() returns false and _result stays null.
            if (_cursor.moveToFirst()) {
                // wid is boxed so that a NULL column becomes a null Integer rather than 0.
                Integer _tmpWid = _cursor.isNull(_cursorIndexOfWid) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfWid));
                // picPath is read without an isNull check, while the other text columns below turn
                // SQL NULL into a Java null.
                String _tmpPicPath = _cursor.getString(_cursorIndexOfPicPath);
                String _tmpKnittingPath = _cursor.isNull(_cursorIndexOfKnittingPath) ? null : _cursor.getString(_cursorIndexOfKnittingPath);
                String _tmpData = _cursor.isNull(_cursorIndexOfData) ? null : _cursor.getString(_cursorIndexOfData);
                String _tmpErrorData = _cursor.isNull(_cursorIndexOfErrorData) ? null : _cursor.getString(_cursorIndexOfErrorData);
                String _tmpLockData = _cursor.isNull(_cursorIndexOfLockData) ? null : _cursor.getString(_cursorIndexOfLockData);
                String _tmpPaintData = _cursor.isNull(_cursorIndexOfPaintData) ? null : _cursor.getString(_cursorIndexOfPaintData);
                // Booleans are stored as integers, and any non-zero value counts as true: 1 and 2
                // both give true, and only 0 gives false.
                boolean _tmpFinished = _cursor.getInt(_cursorIndexOfFinished) != 0;
                // The times are read as long, so values past the int range are kept whole.
                long _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                long _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
                int _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                int _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                int _tmpColorCount = _cursor.getInt(_cursorIndexOfColorCount);
                int _tmpPattern = _cursor.getInt(_cursorIndexOfPattern);
                boolean _tmpShared = _cursor.getInt(_cursorIndexOfShared) != 0;
                String _tmpNetworkSrcPic = _cursor.isNull(_cursorIndexOfNetworkSrcPic) ? null : _cursor.getString(_cursorIndexOfNetworkSrcPic);
                boolean _tmpSharedVideo = _cursor.getInt(_cursorIndexOfSharedVideo) != 0;
                int _tmpAutoPan = _cursor.getInt(_cursorIndexOfAutoPan);
                int _tmpInitLuckyPoints = _cursor.getInt(_cursorIndexOfInitLuckyPoints);
                int _tmpDrawLuckyPoints = _cursor.getInt(_cursorIndexOfDrawLuckyPoints);
                int _tmpCollectCards = _cursor.getInt(_cursorIndexOfCollectCards);
                int _tmpPaintings = _cursor.getInt(_cursorIndexOfPaintings);
                // The constructor arguments follow Work's parameter order. Swapping two values of
                // the same type, such as width and height, would still compile but would mix the
                // values.
                _result = new Work(_tmpWid, _tmpPicPath, _tmpKnittingPath, _tmpData, _tmpErrorData, _tmpLockData, _tmpPaintData, _tmpFinished, _tmpCreateTime, _tmpModifyTime, _tmpWidth, _tmpHeight, _tmpColorCount, _tmpPattern, _tmpShared, _tmpNetworkSrcPic, _tmpSharedVideo, _tmpAutoPan, _tmpInitLuckyPoints, _tmpDrawLuckyPoints, _tmpCollectCards, _tmpPaintings);
            }
            return _result;
        } finally {
            // The cursor is closed before the query goes back to the pool. Both steps run even
            // when a column lookup or the mapping throws.
            _cursor.close();
            _statement.release();
        }
    }
}
