package app.db;

import android.database.Cursor;

import androidx.recyclerview.widget.v_2;

import adapters.WorkInsertAdapter;

import b2.d0_2;
import b2.g0_2;

import com.alrotia.crossstitch.model.GameState;

import entity.BeanChange;

import java.util.ArrayList;

import xd.c0_2;

/**
 * Reads and writes the GameState key/value table and the Transaction table. The three statements
 * are built once and shared by every call.
 */
public final class GameStateDao {
    public final d0_2 database;
    public final WorkInsertAdapter insertAdapter;
    public final GameStateStatement insertStatement;
    public final GameStateStatement decrementStatement;
    public final GameStateStatement incrementStatement;

    public GameStateDao(d0_2 roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new WorkInsertAdapter(this, roomDatabase, 7);
        this.insertStatement = new GameStateStatement(roomDatabase, 0);
        this.decrementStatement = new GameStateStatement(roomDatabase, 1);
        this.incrementStatement = new GameStateStatement(roomDatabase, 2);
    }

    /**
     * Subtracts i from the value stored under key str. For example, 10 with i=3 leaves 7. Nothing
     * here stops the result going below zero. A missing key changes no rows, and a NULL value
     * stays NULL.
     */
    public final void decreaseValue(int i, String str) {
        d0_2 roomDatabase = this.database;
        roomDatabase.b();
        GameStateStatement gameStateStatement = this.decrementStatement;
        f2.h_2 statement = gameStateStatement.c();
        // The bind order follows the SQL: the amount first, the key second.
        statement.l(1, i);
        statement.g(2, str);
        // The outer finally hands the statement back with h even when c, z or o throws. The inner
        // finally runs j whenever c has returned.
        try {
            roomDatabase.c();
            try {
                statement.z();
                roomDatabase.o();
            } finally {
                roomDatabase.j();
            }
        } finally {
            gameStateStatement.h(statement);
        }
    }

    public final w2.h_2 observeValue(String str) {
        // The callable yields null when there is no row or the value is NULL.
        g0_2 query = g0_2.f(1, "SELECT `value` FROM GameState WHERE `key` = ? LIMIT 1");
        query.g(1, str);
        return b2.h_2.a(this.database, new String[]{"GameState"}, new CursorCallable(this, query, 0));
    }

    public final ArrayList getAllTransactions() {
        // Transaction is quoted with backquotes because it is an SQL keyword.
        g0_2 query = g0_2.f(0, "SELECT * FROM `Transaction` limit 1");
        d0_2 roomDatabase = this.database;
        roomDatabase.b();
        Cursor cursor = v_2.i(roomDatabase, query);
        try {
            int idIndex = c0_2.y(cursor, "id");
            int beansIndex = c0_2.y(cursor, "beans");
            int balanceIndex = c0_2.y(cursor, "balance");
            int typeIndex = c0_2.y(cursor, "type");
            int createTimeIndex = c0_2.y(cursor, "createTime");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new BeanChange(cursor.getInt(idIndex), cursor.getInt(beansIndex), cursor.getInt(balanceIndex), cursor.getLong(createTimeIndex), cursor.getInt(typeIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public final GameState getGameState(String str) {
        // Returns null when no row matches. A NULL value becomes a null Integer, and the key is
        // read without a null check.
        g0_2 query = g0_2.f(1, "SELECT * FROM GameState WHERE `key` = ? LIMIT 1");
        query.g(1, str);
        d0_2 roomDatabase = this.database;
        roomDatabase.b();
        Cursor cursor = v_2.i(roomDatabase, query);
        try {
            int keyIndex = c0_2.y(cursor, "key");
            int valueIndex = c0_2.y(cursor, "value");
            GameState gameState = null;
            if (cursor.moveToFirst()) {
                gameState = new GameState(cursor.getString(keyIndex), cursor.isNull(valueIndex) ? null : Integer.valueOf(cursor.getInt(valueIndex)));
            }
            return gameState;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public final ArrayList getAllGameStates() {
        // SQLite treats unquoted table names as case-insensitive, so gamestate reaches GameState.
        // An empty table gives an empty list.
        g0_2 query = g0_2.f(0, "SELECT * FROM gamestate");
        d0_2 roomDatabase = this.database;
        roomDatabase.b();
        Cursor cursor = v_2.i(roomDatabase, query);
        try {
            int keyIndex = c0_2.y(cursor, "key");
            int valueIndex = c0_2.y(cursor, "value");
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
     * Adds i to the value under key str, so a negative i subtracts. For example, 10 with i=-4
     * leaves 6. A missing key changes no rows.
     */
    public final void increaseValue(int i, String str) {
        d0_2 roomDatabase = this.database;
        roomDatabase.b();
        GameStateStatement gameStateStatement = this.incrementStatement;
        f2.h_2 statement = gameStateStatement.c();
        statement.l(1, i);
        statement.g(2, str);
        try {
            roomDatabase.c();
            try {
                statement.z();
                roomDatabase.o();
            } finally {
                roomDatabase.j();
            }
        } finally {
            gameStateStatement.h(statement);
        }
    }

    public final Object insertTransaction(BeanChange beanChange, be.g_2 continuation) {
        return b2.h_2.c(this.database, new androidx.loader.content.g_2(1, this, beanChange), continuation);
    }

    public final void saveValue(int i, String str) {
        d0_2 roomDatabase = this.database;
        roomDatabase.b();
        GameStateStatement gameStateStatement = this.insertStatement;
        f2.h_2 statement = gameStateStatement.c();
        // VALUES lists no columns, so binding the key first and the value second relies on the
        // table declaring key before value. REPLACE removes any row with a conflicting unique key
        // before inserting.
        statement.g(1, str);
        statement.l(2, i);
        try {
            roomDatabase.c();
            try {
                statement.D();
                roomDatabase.o();
            } finally {
                roomDatabase.j();
            }
        } finally {
            gameStateStatement.h(statement);
        }
    }
}
