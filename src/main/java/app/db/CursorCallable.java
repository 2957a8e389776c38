package app.db;

import android.database.Cursor;

import androidx.recyclerview.widget.v_2;

import b2.g0_2;

import entity.BeanChange;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import xd.c0_2;

/**
 * Runs one read for GameStateDao. The query is released only in finalize and never in call, so one
 * instance can be called more than once.
 */
public final class CursorCallable implements Callable {
    // 0: single GameState value, otherwise: transaction list.
    public final int queryType;
    public final GameStateDao dao;
    public final g0_2 statement;

    public CursorCallable(GameStateDao gameStateDao, g0_2 roomSqlQuery, int queryType) {
        this.queryType = queryType;
        this.dao = gameStateDao;
        this.statement = roomSqlQuery;
    }

    @Override
    public final void finalize() {
        // Both branches release the same query, so queryType makes no difference to cleanup.
        switch (this.queryType) {
            case 0:
                g0_2 roomSqlQuery = this.statement;
                roomSqlQuery.release();
                return;
            default:
                g0_2 roomSqlQuery2 = this.statement;
                roomSqlQuery2.release();
                return;
        }
    }

    @Override
    public final Object call() {
        switch (this.queryType) {
            case 0:
                Cursor cursor = v_2.i(this.dao.database, this.statement);
                try {
                    Integer num = null;
                    // The result is null when no row matches or when the stored value is NULL.
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        num = Integer.valueOf(cursor.getInt(0));
                    }
                    return num;
                } finally {
                    cursor.close();
                }
            default:
                Cursor transactionCursor = v_2.i(this.dao.database, this.statement);
                try {
                    int idIndex = c0_2.y(transactionCursor, "id");
                    int beansIndex = c0_2.y(transactionCursor, "beans");
                    int balanceIndex = c0_2.y(transactionCursor, "balance");
                    int typeIndex = c0_2.y(transactionCursor, "type");
                    int createTimeIndex = c0_2.y(transactionCursor, "createTime");
                    // Indexes are found by column name once, so the column order of SELECT * does
                    // not matter. An empty result gives an empty list.
                    ArrayList arrayList = new ArrayList(transactionCursor.getCount());
                    while (transactionCursor.moveToNext()) {
                        // BeanChange takes createTime before type, which is not the order of the
                        // lookups above.
                        arrayList.add(new BeanChange(transactionCursor.getInt(idIndex), transactionCursor.getInt(beansIndex), transactionCursor.getInt(balanceIndex), transactionCursor.getLong(createTimeIndex), transactionCursor.getInt(typeIndex)));
                    }
                    return arrayList;
                } finally {
                    transactionCursor.close();
                }
        }
    }
}
