/*
 * Keeps one CloudState row per mode through Room. insert writes or replaces a whole row, update
 * changes done and total of an existing row, and findByMode reads one row back. The insert adapter
 * and the update statement are built once in the constructor against the same database and reused
 * on each call. Every method runs synchronously on the calling thread and first asserts that it is
 * not inside a suspending transaction.
 */
package app.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrotia.crossstitch.model.CloudState;

/**
 * Reads and writes the CloudState table: the progress (done of total) of each mode, one row per
 * mode.
 */
public final class StatsDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<CloudState> insertAdapter;
    public final SharedSQLiteStatement updateStatement;

    public StatsDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<CloudState>(database) {
            @Override
            protected String createQuery() {
                // OR REPLACE replaces only on a key or unique conflict; with one row per mode, a
                // second insert for the same mode overwrites its done and total.
                return "INSERT OR REPLACE INTO `CloudState` (`mode`,`done`,`total`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, CloudState state) {
                // Bind indexes are 1-based and follow the column order of the query: mode, done,
                // total.
                stmt.bindLong(1, state.getMode());
                stmt.bindLong(2, state.getDone());
                stmt.bindLong(3, state.getTotal());
            }
        };
        this.updateStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                // The parameters are done, total, mode, which update binds at 1, 2 and 3.
                return "UPDATE CloudState SET done = ?, total = ? WHERE mode = ?";
            }
        };
    }

    /** Returns null when the mode has no row. */
    public final CloudState findByMode(int mode) {
        // acquire takes a pooled query with one argument slot; the finally block releases it back
        // to the pool.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CloudState WHERE mode = ? LIMIT 1", 1);
        query.bindLong(1, mode);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Indexes are looked up by name because SELECT * does not fix the column order; a
            // missing column throws IllegalArgumentException.
            int modeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mode");
            int doneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "done");
            int totalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "total");
            // For example, findByMode(2) over rows for modes 1 and 2 returns mode 2's done and
            // total.
            if (cursor.moveToFirst()) {
                return new CloudState(cursor.getInt(modeIndex), cursor.getInt(doneIndex), cursor.getInt(totalIndex));
            }
            return null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public final void insert(CloudState state) {
        database.assertNotSuspendingTransaction();
        // Without setTransactionSuccessful, endTransaction rolls the insert back, as happens when
        // insert throws.
        database.beginTransaction();
        try {
            insertAdapter.insert(state);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** A mode without a row changes nothing. */
    public final void update(int mode, int done, int total) {
        database.assertNotSuspendingTransaction();
        // The statement is acquired and bound before the transaction and released in the outer
        // finally, so it goes back to the pool even when the update throws.
        SupportSQLiteStatement stmt = updateStatement.acquire();
        stmt.bindLong(1, done);
        stmt.bindLong(2, total);
        stmt.bindLong(3, mode);
        try {
            database.beginTransaction();
            try {
                // The count of changed rows is discarded, so callers cannot tell whether a row
                // existed; insert creates one.
                stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            updateStatement.release(stmt);
        }
    }
}
