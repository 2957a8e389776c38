/*
 * Reads and writes GameState key/value rows, and reads or inserts Transaction rows, through one
 * RoomDatabase. The blocking methods first assert that no suspending transaction is open, then
 * acquire a query or shared statement, bind arguments, run it and release it in a finally block.
 * Each write runs inside its own transaction. observeValue instead returns a Flow backed by a
 * CursorCallable that keeps its query until finalized. insertTransaction suspends and runs the
 * insert adapter through CoroutinesRoom.execute. The three GameStateStatement fields are shared
 * statements reused across calls.
 */
package app.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import adapters.WorkInsertAdapter;

import com.alrotia.crossstitch.model.GameState;

import entity.BeanChange;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class GameStateDao {
    public final RoomDatabase database;
    /**
     * Insert adapter for BeanChange rows, used only by insertTransaction.
     */
    public final WorkInsertAdapter insertAdapter;
    /**
     * Type 0 statement: REPLACE INTO GameState, with the key bound at 1 and the value at 2.
     */
    public final GameStateStatement insertStatement;
    /**
     * Type 1 statement: subtracts the bound amount from value for the bound key.
     */
    public final GameStateStatement decrementStatement;
    /**
     * Type 2 statement: adds the bound amount to value for the bound key.
     */
    public final GameStateStatement incrementStatement;

    public GameStateDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new WorkInsertAdapter(this, roomDatabase, 7);
        this.insertStatement = new GameStateStatement(roomDatabase, 0);
        this.decrementStatement = new GameStateStatement(roomDatabase, 1);
        this.incrementStatement = new GameStateStatement(roomDatabase, 2);
    }

    /**
     * Subtracts i from the value stored under key str, in its own transaction: with value 10 and i
     * 3 the row ends at 7. A missing key changes no row. A NULL value stays NULL, since SQL
     * arithmetic on NULL gives NULL.
     */
    public final void decreaseValue(int i, String str) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        GameStateStatement gameStateStatement = this.decrementStatement;
        SupportSQLiteStatement statement = gameStateStatement.acquire();
        // Binding order follows the statement's placeholders: the amount first, the key second.
        statement.bindLong(1, i);
        statement.bindString(2, str);
        // The outer finally hands the statement back with release even when beginTransaction,
        // executeUpdateDelete or setTransactionSuccessful throws. The inner finally runs
        // endTransaction whenever beginTransaction has returned.
        try {
            roomDatabase.beginTransaction();
            try {
                statement.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            gameStateStatement.release(statement);
        }
    }

    /**
     * Returns a Flow of the Integer stored under str, or null, re-queried whenever the GameState
     * table changes. The query is owned by the CursorCallable and is not released here.
     */
    public final Flow observeValue(String str) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `value` FROM GameState WHERE `key` = ? LIMIT 1", 1);
        query.bindString(1, str);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"GameState"}, new CursorCallable(this, query, 0));
    }

    /**
     * Blocking read of every Transaction row into BeanChange objects, in whatever order SQLite
     * returns them, since the query has no ORDER BY. An empty table yields an empty list.
     * Transaction is back-quoted because it is an SQL keyword.
     */
    public final ArrayList getAllTransactions() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM `Transaction`", 0);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(roomDatabase, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int beansIndex = CursorUtil.getColumnIndexOrThrow(cursor, "beans");
            int balanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "balance");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new BeanChange(cursor.getInt(idIndex), cursor.getInt(beansIndex), cursor.getInt(balanceIndex), cursor.getLong(createTimeIndex), cursor.getInt(typeIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            // The cursor is closed before the query is released, on a normal return and on an
            // exception alike.
            query.release();
        }
    }

    /**
     * Blocking read of the row for key str, or null when none exists. LIMIT 1 keeps at most one
     * row.
     */
    public final GameState getGameState(String str) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM GameState WHERE `key` = ? LIMIT 1", 1);
        query.bindString(1, str);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(roomDatabase, query, false, null);
        try {
            int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "key");
            int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
            GameState gameState = null;
            if (cursor.moveToFirst()) {
                // A NULL value column becomes a null Integer rather than 0.
                gameState = new GameState(cursor.getString(keyIndex), cursor.isNull(valueIndex) ? null : Integer.valueOf(cursor.getInt(valueIndex)));
            }
            return gameState;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Blocking read of every GameState row. SQLite matches table names without regard to case, so
     * gamestate names the same table as GameState in the other queries.
     */
    public final ArrayList getAllGameStates() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM gamestate", 0);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(roomDatabase, query, false, null);
        try {
            int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "key");
            int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new GameState(cursor.getString(keyIndex), cursor.isNull(valueIndex) ? null : Integer.valueOf(cursor.getInt(valueIndex))));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Adds i to the value for key str, mirroring decreaseValue: value 10 and i 5 give 15. A
     * missing key changes no row, and a NULL value stays NULL.
     */
    public final void increaseValue(int i, String str) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        GameStateStatement gameStateStatement = this.incrementStatement;
        SupportSQLiteStatement statement = gameStateStatement.acquire();
        statement.bindLong(1, i);
        statement.bindString(2, str);
        try {
            roomDatabase.beginTransaction();
            try {
                statement.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            gameStateStatement.release(statement);
        }
    }

    /**
     * Suspending insert of one BeanChange. CoroutinesRoom.execute runs the Callable on Room's
     * transaction executor, since the second argument is true, and resumes the continuation with
     * Unit.
     */
    public final Object insertTransaction(final BeanChange beanChange, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // If insert throws, endTransaction runs without setTransactionSuccessful. The
                // transaction then rolls back, and the exception reaches the continuation.
                database.beginTransaction();
                try {
                    insertAdapter.insert(beanChange);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Stores value i under key str. REPLACE removes any row that conflicts on a unique constraint
     * before inserting, so saving the same unique key twice leaves only the latest value.
     */
    public final void saveValue(int i, String str) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        GameStateStatement gameStateStatement = this.insertStatement;
        SupportSQLiteStatement statement = gameStateStatement.acquire();
        // Key binds before value here, the reverse of the increment and decrement statements.
        // VALUES without a column list fills the table's columns in declared order, so this
        // binding order must match that order.
        statement.bindString(1, str);
        statement.bindLong(2, i);
        try {
            roomDatabase.beginTransaction();
            try {
                // executeInsert returns the new row id, which is dropped here.
                statement.executeInsert();
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            gameStateStatement.release(statement);
        }
    }
}
