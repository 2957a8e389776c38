/*
 * Maps the rows of a Work query, run against WorkDao2's database, into Work objects built from 22
 * named columns. Each run opens a cursor through DBUtil.query, looks up every column index, walks
 * the rows and closes the cursor in a finally block. The bound RoomSQLiteQuery stays owned by the
 * instance throughout. The SQL text and its bindings come from the creator; this class only
 * chooses between one-row and many-row mapping.
 */
package app.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.alrotia.crossstitch.model.Work;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs one Work query for WorkDao2. Type 0 maps the first row to a Work, or to null. Every
 * other type returns a list through queryWorks. The query is released only in finalize, so call
 * can run more than once on the same instance.
 */
public final class WorkQueryCallable implements Callable {
    // 0: single Work, otherwise: list of works.
    public final int queryType;
    /**
     * Only its database field is read, as the target of every DBUtil.query call.
     */
    public final WorkDao2 dao;
    /**
     * Bound by the creator and reused by every run, so its bindings stay fixed for the instance's
     * life.
     */
    public final RoomSQLiteQuery statement;

    public WorkQueryCallable(WorkDao2 workQueryDao, RoomSQLiteQuery roomSqlQuery, int queryType) {
        this.queryType = queryType;
        this.dao = workQueryDao;
        this.statement = roomSqlQuery;
    }

    @Override
    public final void finalize() {
        // Every branch does the same release, so the outcome does not depend on queryType. Release
        // returns the query to Room's shared pool, after which it must not be run.
        switch (this.queryType) {
            case 0:
                RoomSQLiteQuery roomSqlQuery = this.statement;
                roomSqlQuery.release();
                return;
            case 1:
                RoomSQLiteQuery roomSqlQuery2 = this.statement;
                roomSqlQuery2.release();
                return;
            case 2:
                RoomSQLiteQuery roomSqlQuery3 = this.statement;
                roomSqlQuery3.release();
                return;
            default:
                RoomSQLiteQuery roomSqlQuery4 = this.statement;
                roomSqlQuery4.release();
                return;
        }
    }

    @Override
    public final Object call() {
        Work work;
        // Types 1 and 2, and any other non-zero value, all reach queryWorks, whose branch is
        // chosen again by the same field.
        switch (this.queryType) {
            case 0:
                // False asks DBUtil not to copy the cursor into memory, and null gives no
                // cancellation signal.
                Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
                try {
                    // Indexes are looked up before moveToFirst. A query missing any of the 22
                    // columns therefore throws IllegalArgumentException, even when it matches no
                    // row.
                    int widIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wid");
                    int picPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "picPath");
                    int knittingPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "knittingPath");
                    int dataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data");
                    int errorDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "errorData");
                    int lockDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lockData");
                    int paintDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "paintData");
                    int finishedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "finished");
                    int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
                    int modifyTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modifyTime");
                    int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
                    int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
                    int colorCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "colorCount");
                    int patternIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pattern");
                    int sharedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shared");
                    int networkSrcPicIndex = CursorUtil.getColumnIndexOrThrow(cursor, "networkSrcPic");
                    int sharedVideoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sharedVideo");
                    int autoPanIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoPan");
                    int initLuckyPointsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "initLuckyPoints");
                    int drawLuckyPointsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "drawLuckyPoints");
                    int collectCardsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collectCards");
                    int paintingsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "paintings");
                    // Only the first row is mapped and any further rows are ignored. An empty
                    // result gives null.
                    if (cursor.moveToFirst()) {
                        // Mapping rules: wid, knittingPath, data, errorData, lockData, paintData
                        // and networkSrcPic become null when NULL, while picPath is read with
                        // getString alone. finished, shared and sharedVideo become true for any
                        // non-zero int, so 2 maps to true. createTime and modifyTime are read as
                        // long and the rest as int.
                        work = new Work(cursor.isNull(widIndex) ? null : Integer.valueOf(cursor.getInt(widIndex)), cursor.getString(picPathIndex), cursor.isNull(knittingPathIndex) ? null : cursor.getString(knittingPathIndex), cursor.isNull(dataIndex) ? null : cursor.getString(dataIndex), cursor.isNull(errorDataIndex) ? null : cursor.getString(errorDataIndex), cursor.isNull(lockDataIndex) ? null : cursor.getString(lockDataIndex), cursor.isNull(paintDataIndex) ? null : cursor.getString(paintDataIndex), cursor.getInt(finishedIndex) != 0, cursor.getLong(createTimeIndex), cursor.getLong(modifyTimeIndex), cursor.getInt(widthIndex), cursor.getInt(heightIndex), cursor.getInt(colorCountIndex), cursor.getInt(patternIndex), cursor.getInt(sharedIndex) != 0, cursor.isNull(networkSrcPicIndex) ? null : cursor.getString(networkSrcPicIndex), cursor.getInt(sharedVideoIndex) != 0, cursor.getInt(autoPanIndex), cursor.getInt(initLuckyPointsIndex), cursor.getInt(drawLuckyPointsIndex), cursor.getInt(collectCardsIndex), cursor.getInt(paintingsIndex));
                    } else {
                        work = null;
                    }
                    // The cursor closes in finally after this value is computed. The query stays
                    // bound for the next call.
                    return work;
                } finally {
                    cursor.close();
                }
            case 1:
                return queryWorks();
            case 2:
                return queryWorks();
            default:
                return queryWorks();
        }
    }

    /**
     * Runs the query and maps every row to a Work, in cursor order. All branches use the same
     * mapping, so the list depends only on the bound SQL. A type 0 instance calling this directly
     * lands in the default branch and also gets a list.
     */
    public final ArrayList queryWorks() {
        switch (this.queryType) {
            case 1: {
                // Each call opens a fresh cursor, so repeated runs see the table's current
                // contents.
                Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
                try {
                    int widIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wid");
                    int picPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "picPath");
                    int knittingPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "knittingPath");
                    int dataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data");
                    int errorDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "errorData");
                    int lockDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lockData");
                    int paintDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "paintData");
                    int finishedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "finished");
                    int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
                    int modifyTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modifyTime");
                    int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
                    int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
                    int colorCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "colorCount");
                    int patternIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pattern");
                    int sharedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shared");
                    int networkSrcPicIndex = CursorUtil.getColumnIndexOrThrow(cursor, "networkSrcPic");
                    int sharedVideoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sharedVideo");
                    int autoPanIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoPan");
                    int initLuckyPointsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "initLuckyPoints");
                    int drawLuckyPointsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "drawLuckyPoints");
                    int collectCardsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collectCards");
                    int paintingsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "paintings");
                    // getCount sizes the list to the row count up front.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    // moveToNext starts before the first row, so an empty result skips the loop
                    // and returns an empty, non-null list.
                    while (cursor.moveToNext()) {
                        // Same mapping as the single-row case: wid and the nullable text columns
                        // go through isNull, the three flags compare against 0, and the times are
                        // read as long.
                        arrayList.add(new Work(cursor.isNull(widIndex) ? null : Integer.valueOf(cursor.getInt(widIndex)), cursor.getString(picPathIndex), cursor.isNull(knittingPathIndex) ? null : cursor.getString(knittingPathIndex), cursor.isNull(dataIndex) ? null : cursor.getString(dataIndex), cursor.isNull(errorDataIndex) ? null : cursor.getString(errorDataIndex), cursor.isNull(lockDataIndex) ? null : cursor.getString(lockDataIndex), cursor.isNull(paintDataIndex) ? null : cursor.getString(paintDataIndex), cursor.getInt(finishedIndex) != 0, cursor.getLong(createTimeIndex), cursor.getLong(modifyTimeIndex), cursor.getInt(widthIndex), cursor.getInt(heightIndex), cursor.getInt(colorCountIndex), cursor.getInt(patternIndex), cursor.getInt(sharedIndex) != 0, cursor.isNull(networkSrcPicIndex) ? null : cursor.getString(networkSrcPicIndex), cursor.getInt(sharedVideoIndex) != 0, cursor.getInt(autoPanIndex), cursor.getInt(initLuckyPointsIndex), cursor.getInt(drawLuckyPointsIndex), cursor.getInt(collectCardsIndex), cursor.getInt(paintingsIndex)));
                    }
                    return arrayList;
                } finally {
                    // Closes even when an index lookup or the Work constructor throws. The query
                    // remains usable for later runs.
                    cursor.close();
                }
            }
            case 2: {
                // Same path as case 1: the same 22 lookups and the same argument order to Work.
                Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
                try {
                    int widIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wid");
                    int picPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "picPath");
                    int knittingPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "knittingPath");
                    int dataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data");
                    int errorDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "errorData");
                    int lockDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lockData");
                    int paintDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "paintData");
                    int finishedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "finished");
                    int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
                    int modifyTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modifyTime");
                    int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
                    int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
                    int colorCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "colorCount");
                    int patternIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pattern");
                    int sharedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shared");
                    int networkSrcPicIndex = CursorUtil.getColumnIndexOrThrow(cursor, "networkSrcPic");
                    int sharedVideoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sharedVideo");
                    int autoPanIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoPan");
                    int initLuckyPointsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "initLuckyPoints");
                    int drawLuckyPointsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "drawLuckyPoints");
                    int collectCardsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collectCards");
                    int paintingsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "paintings");
                    ArrayList works = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        works.add(new Work(cursor.isNull(widIndex) ? null : Integer.valueOf(cursor.getInt(widIndex)), cursor.getString(picPathIndex), cursor.isNull(knittingPathIndex) ? null : cursor.getString(knittingPathIndex), cursor.isNull(dataIndex) ? null : cursor.getString(dataIndex), cursor.isNull(errorDataIndex) ? null : cursor.getString(errorDataIndex), cursor.isNull(lockDataIndex) ? null : cursor.getString(lockDataIndex), cursor.isNull(paintDataIndex) ? null : cursor.getString(paintDataIndex), cursor.getInt(finishedIndex) != 0, cursor.getLong(createTimeIndex), cursor.getLong(modifyTimeIndex), cursor.getInt(widthIndex), cursor.getInt(heightIndex), cursor.getInt(colorCountIndex), cursor.getInt(patternIndex), cursor.getInt(sharedIndex) != 0, cursor.isNull(networkSrcPicIndex) ? null : cursor.getString(networkSrcPicIndex), cursor.getInt(sharedVideoIndex) != 0, cursor.getInt(autoPanIndex), cursor.getInt(initLuckyPointsIndex), cursor.getInt(drawLuckyPointsIndex), cursor.getInt(collectCardsIndex), cursor.getInt(paintingsIndex)));
                    }
                    // Returns an empty list, not null, when no row matches.
                    return works;
                } finally {
                    cursor.close();
                }
            }
            default: {
                // The default covers queryType 0 and every value above 2 or below 0.
                Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
                try {
                    int widIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wid");
                    int picPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "picPath");
                    int knittingPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "knittingPath");
                    int dataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data");
                    int errorDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "errorData");
                    int lockDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lockData");
                    int paintDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "paintData");
                    int finishedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "finished");
                    int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
                    int modifyTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modifyTime");
                    int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
                    int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
                    int colorCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "colorCount");
                    int patternIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pattern");
                    int sharedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shared");
                    int networkSrcPicIndex = CursorUtil.getColumnIndexOrThrow(cursor, "networkSrcPic");
                    int sharedVideoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sharedVideo");
                    int autoPanIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoPan");
                    int initLuckyPointsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "initLuckyPoints");
                    int drawLuckyPointsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "drawLuckyPoints");
                    int collectCardsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collectCards");
                    int paintingsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "paintings");
                    // Sized from getCount, so adding rows never reallocates during the loop.
                    ArrayList works = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Work takes 22 arguments in the order the indexes were looked up. Adding
                        // a column means changing the lookups and all four constructor calls
                        // together.
                        works.add(new Work(cursor.isNull(widIndex) ? null : Integer.valueOf(cursor.getInt(widIndex)), cursor.getString(picPathIndex), cursor.isNull(knittingPathIndex) ? null : cursor.getString(knittingPathIndex), cursor.isNull(dataIndex) ? null : cursor.getString(dataIndex), cursor.isNull(errorDataIndex) ? null : cursor.getString(errorDataIndex), cursor.isNull(lockDataIndex) ? null : cursor.getString(lockDataIndex), cursor.isNull(paintDataIndex) ? null : cursor.getString(paintDataIndex), cursor.getInt(finishedIndex) != 0, cursor.getLong(createTimeIndex), cursor.getLong(modifyTimeIndex), cursor.getInt(widthIndex), cursor.getInt(heightIndex), cursor.getInt(colorCountIndex), cursor.getInt(patternIndex), cursor.getInt(sharedIndex) != 0, cursor.isNull(networkSrcPicIndex) ? null : cursor.getString(networkSrcPicIndex), cursor.getInt(sharedVideoIndex) != 0, cursor.getInt(autoPanIndex), cursor.getInt(initLuckyPointsIndex), cursor.getInt(drawLuckyPointsIndex), cursor.getInt(collectCardsIndex), cursor.getInt(paintingsIndex)));
                    }
                    return works;
                } finally {
                    // Runs on return and on exception. The statement is released only in finalize.
                    cursor.close();
                }
            }
        }
    }
}
