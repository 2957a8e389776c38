/*
 * Runs a bound Room query for GameStateDao and turns its cursor into a result. Type 0 yields the
 * first column of the first row as an Integer, and any other type yields an ArrayList of
 * BeanChange rows. The query is released only in finalize, so call can run many times on one
 * instance. This is what lets observeValue hand the callable to CoroutinesRoom.createFlow, which
 * re-runs it whenever GameState changes.
 */
package app.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import entity.BeanChange;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class CursorCallable implements Callable {
    // 0: single GameState value, otherwise: transaction list.
    public final int queryType;
    public final GameStateDao dao;
    public final RoomSQLiteQuery statement;

    public CursorCallable(GameStateDao gameStateDao, RoomSQLiteQuery roomSqlQuery, int queryType) {
        this.queryType = queryType;
        this.dao = gameStateDao;
        this.statement = roomSqlQuery;
    }

    @Override
    public final void finalize() {
        // Both branches release the same query. A released RoomSQLiteQuery goes back to Room's
        // shared pool, so it must not be bound or run again afterward.
        switch (this.queryType) {
            case 0:
                RoomSQLiteQuery roomSqlQuery = this.statement;
                roomSqlQuery.release();
                return;
            default:
                RoomSQLiteQuery roomSqlQuery2 = this.statement;
                roomSqlQuery2.release();
                return;
        }
    }

    @Override
    public final Object call() {
        switch (this.queryType) {
            case 0:
                // False tells DBUtil not to copy the cursor into memory, and null passes no
                // cancellation signal. The cursor is closed in finally, but the query is kept for
                // the next run.
                Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
                try {
                    Integer num = null;
                    // Yields null when no row matches or when the value column is NULL, so an
                    // observer cannot tell a missing key from a NULL value.
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        num = Integer.valueOf(cursor.getInt(0));
                    }
                    return num;
                } finally {
                    cursor.close();
                }
            default:
                Cursor transactionCursor = DBUtil.query(this.dao.database, this.statement, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(transactionCursor, "id");
                    int beansIndex = CursorUtil.getColumnIndexOrThrow(transactionCursor, "beans");
                    int balanceIndex = CursorUtil.getColumnIndexOrThrow(transactionCursor, "balance");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(transactionCursor, "type");
                    int createTimeIndex = CursorUtil.getColumnIndexOrThrow(transactionCursor, "createTime");
                    ArrayList arrayList = new ArrayList(transactionCursor.getCount());
                    while (transactionCursor.moveToNext()) {
                        // Column indexes are read from the header once per run. BeanChange takes
                        // createTime before type, the reverse of the order the indexes were looked
                        // up.
                        arrayList.add(new BeanChange(transactionCursor.getInt(idIndex), transactionCursor.getInt(beansIndex), transactionCursor.getInt(balanceIndex), transactionCursor.getLong(createTimeIndex), transactionCursor.getInt(typeIndex)));
                    }
                    return arrayList;
                } finally {
                    transactionCursor.close();
                }
        }
    }
}
