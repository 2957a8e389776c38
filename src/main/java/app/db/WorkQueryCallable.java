package app.db;

import android.database.Cursor;

import androidx.recyclerview.widget.v_2;

import b2.g0_2;

import com.alrotia.crossstitch.model.Work;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import xd.c0_2;

/**
 * Runs one Work query for WorkQueryDao. Type 0 maps the first row to a Work, or to null. Every
 * other type returns a list through queryWorks. The query is released only in finalize, so call
 * can run more than once on the same instance.
 */
public final class WorkQueryCallable implements Callable {
    // 0: single Work, otherwise: list of works.
    public final int queryType;
    public final WorkQueryDao dao;
    public final g0_2 statement;

    public WorkQueryCallable(WorkQueryDao workQueryDao, g0_2 roomSqlQuery, int queryType) {
        this.queryType = queryType;
        this.dao = workQueryDao;
        this.statement = roomSqlQuery;
    }

    @Override
    public final void finalize() {
        // All four branches release the same query, so queryType does not change cleanup.
        switch (this.queryType) {
            case 0:
                g0_2 roomSqlQuery = this.statement;
                roomSqlQuery.release();
                return;
            case 1:
                g0_2 roomSqlQuery2 = this.statement;
                roomSqlQuery2.release();
                return;
            case 2:
                g0_2 roomSqlQuery3 = this.statement;
                roomSqlQuery3.release();
                return;
            default:
                g0_2 roomSqlQuery4 = this.statement;
                roomSqlQuery4.release();
                return;
        }
    }

    @Override
    public final Object call() {
        Work work;
        switch (this.queryType) {
            case 0:
                Cursor cursor = v_2.i(this.dao.database, this.statement);
                try {
                    // Indexes are found by column name once before any row is read, so the mapping
                    // does not depend on the column order of the SELECT.
                    int widIndex = c0_2.y(cursor, "wid");
                    int picPathIndex = c0_2.y(cursor, "picPath");
                    int knittingPathIndex = c0_2.y(cursor, "knittingPath");
                    int dataIndex = c0_2.y(cursor, "data");
                    int errorDataIndex = c0_2.y(cursor, "errorData");
                    int lockDataIndex = c0_2.y(cursor, "lockData");
                    int paintDataIndex = c0_2.y(cursor, "paintData");
                    int finishedIndex = c0_2.y(cursor, "finished");
                    int createTimeIndex = c0_2.y(cursor, "createTime");
                    int modifyTimeIndex = c0_2.y(cursor, "modifyTime");
                    int widthIndex = c0_2.y(cursor, "width");
                    int heightIndex = c0_2.y(cursor, "height");
                    int colorCountIndex = c0_2.y(cursor, "colorCount");
                    int patternIndex = c0_2.y(cursor, "pattern");
                    int sharedIndex = c0_2.y(cursor, "shared");
                    int networkSrcPicIndex = c0_2.y(cursor, "networkSrcPic");
                    int sharedVideoIndex = c0_2.y(cursor, "sharedVideo");
                    int autoPanIndex = c0_2.y(cursor, "autoPan");
                    int initLuckyPointsIndex = c0_2.y(cursor, "initLuckyPoints");
                    int drawLuckyPointsIndex = c0_2.y(cursor, "drawLuckyPoints");
                    int collectCardsIndex = c0_2.y(cursor, "collectCards");
                    int paintingsIndex = c0_2.y(cursor, "paintings");
                    // Only the first row is read and any further rows are ignored. An empty result
                    // gives null.
                    if (cursor.moveToFirst()) {
                        // The arguments must follow the Work constructor order. wid may be null,
                        // and picPath is read without a null check. finished, shared and
                        // sharedVideo become true for any nonzero int, while autoPan stays an int.
                        work = new Work(cursor.isNull(widIndex) ? null : Integer.valueOf(cursor.getInt(widIndex)), cursor.getString(picPathIndex), cursor.isNull(knittingPathIndex) ? null : cursor.getString(knittingPathIndex), cursor.isNull(dataIndex) ? null : cursor.getString(dataIndex), cursor.isNull(errorDataIndex) ? null : cursor.getString(errorDataIndex), cursor.isNull(lockDataIndex) ? null : cursor.getString(lockDataIndex), cursor.isNull(paintDataIndex) ? null : cursor.getString(paintDataIndex), cursor.getInt(finishedIndex) != 0, cursor.getLong(createTimeIndex), cursor.getLong(modifyTimeIndex), cursor.getInt(widthIndex), cursor.getInt(heightIndex), cursor.getInt(colorCountIndex), cursor.getInt(patternIndex), cursor.getInt(sharedIndex) != 0, cursor.isNull(networkSrcPicIndex) ? null : cursor.getString(networkSrcPicIndex), cursor.getInt(sharedVideoIndex) != 0, cursor.getInt(autoPanIndex), cursor.getInt(initLuckyPointsIndex), cursor.getInt(drawLuckyPointsIndex), cursor.getInt(collectCardsIndex), cursor.getInt(paintingsIndex));
                    } else {
                        work = null;
                    }
                    return work;
                } finally {
                    cursor.close();
                }
            // Types 1, 2 and any other value all go through queryWorks, which switches on
            // queryType again.
            case 1:
                return queryWorks();
            case 2:
                return queryWorks();
            default:
                return queryWorks();
        }
    }

    /**
     * With type 0 this method falls to the default branch and still returns a list. Its three
     * branches are identical copies of the mapping in call, so a change to the Work columns must
     * be made in all four places.
     */
    public final ArrayList queryWorks() {
        switch (this.queryType) {
            case 1: {
                Cursor cursor = v_2.i(this.dao.database, this.statement);
                try {
                    int widIndex = c0_2.y(cursor, "wid");
                    int picPathIndex = c0_2.y(cursor, "picPath");
                    int knittingPathIndex = c0_2.y(cursor, "knittingPath");
                    int dataIndex = c0_2.y(cursor, "data");
                    int errorDataIndex = c0_2.y(cursor, "errorData");
                    int lockDataIndex = c0_2.y(cursor, "lockData");
                    int paintDataIndex = c0_2.y(cursor, "paintData");
                    int finishedIndex = c0_2.y(cursor, "finished");
                    int createTimeIndex = c0_2.y(cursor, "createTime");
                    int modifyTimeIndex = c0_2.y(cursor, "modifyTime");
                    int widthIndex = c0_2.y(cursor, "width");
                    int heightIndex = c0_2.y(cursor, "height");
                    int colorCountIndex = c0_2.y(cursor, "colorCount");
                    int patternIndex = c0_2.y(cursor, "pattern");
                    int sharedIndex = c0_2.y(cursor, "shared");
                    int networkSrcPicIndex = c0_2.y(cursor, "networkSrcPic");
                    int sharedVideoIndex = c0_2.y(cursor, "sharedVideo");
                    int autoPanIndex = c0_2.y(cursor, "autoPan");
                    int initLuckyPointsIndex = c0_2.y(cursor, "initLuckyPoints");
                    int drawLuckyPointsIndex = c0_2.y(cursor, "drawLuckyPoints");
                    int collectCardsIndex = c0_2.y(cursor, "collectCards");
                    int paintingsIndex = c0_2.y(cursor, "paintings");
                    // getCount sizes the list up front. An empty result gives an empty list, never
                    // null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    // The cursor starts before the first row, so moveToNext reads every row,
                    // including the first.
                    while (cursor.moveToNext()) {
                        arrayList.add(new Work(cursor.isNull(widIndex) ? null : Integer.valueOf(cursor.getInt(widIndex)), cursor.getString(picPathIndex), cursor.isNull(knittingPathIndex) ? null : cursor.getString(knittingPathIndex), cursor.isNull(dataIndex) ? null : cursor.getString(dataIndex), cursor.isNull(errorDataIndex) ? null : cursor.getString(errorDataIndex), cursor.isNull(lockDataIndex) ? null : cursor.getString(lockDataIndex), cursor.isNull(paintDataIndex) ? null : cursor.getString(paintDataIndex), cursor.getInt(finishedIndex) != 0, cursor.getLong(createTimeIndex), cursor.getLong(modifyTimeIndex), cursor.getInt(widthIndex), cursor.getInt(heightIndex), cursor.getInt(colorCountIndex), cursor.getInt(patternIndex), cursor.getInt(sharedIndex) != 0, cursor.isNull(networkSrcPicIndex) ? null : cursor.getString(networkSrcPicIndex), cursor.getInt(sharedVideoIndex) != 0, cursor.getInt(autoPanIndex), cursor.getInt(initLuckyPointsIndex), cursor.getInt(drawLuckyPointsIndex), cursor.getInt(collectCardsIndex), cursor.getInt(paintingsIndex)));
                    }
                    return arrayList;
                } finally {
                    // Closing in finally frees the cursor even when a row fails to map. The query
                    // stays unreleased for later calls.
                    cursor.close();
                }
            }
            // This branch uses the same mapping as type 1.
            case 2: {
                Cursor cursor = v_2.i(this.dao.database, this.statement);
                try {
                    int widIndex = c0_2.y(cursor, "wid");
                    int picPathIndex = c0_2.y(cursor, "picPath");
                    int knittingPathIndex = c0_2.y(cursor, "knittingPath");
                    int dataIndex = c0_2.y(cursor, "data");
                    int errorDataIndex = c0_2.y(cursor, "errorData");
                    int lockDataIndex = c0_2.y(cursor, "lockData");
                    int paintDataIndex = c0_2.y(cursor, "paintData");
                    int finishedIndex = c0_2.y(cursor, "finished");
                    int createTimeIndex = c0_2.y(cursor, "createTime");
                    int modifyTimeIndex = c0_2.y(cursor, "modifyTime");
                    int widthIndex = c0_2.y(cursor, "width");
                    int heightIndex = c0_2.y(cursor, "height");
                    int colorCountIndex = c0_2.y(cursor, "colorCount");
                    int patternIndex = c0_2.y(cursor, "pattern");
                    int sharedIndex = c0_2.y(cursor, "shared");
                    int networkSrcPicIndex = c0_2.y(cursor, "networkSrcPic");
                    int sharedVideoIndex = c0_2.y(cursor, "sharedVideo");
                    int autoPanIndex = c0_2.y(cursor, "autoPan");
                    int initLuckyPointsIndex = c0_2.y(cursor, "initLuckyPoints");
                    int drawLuckyPointsIndex = c0_2.y(cursor, "drawLuckyPoints");
                    int collectCardsIndex = c0_2.y(cursor, "collectCards");
                    int paintingsIndex = c0_2.y(cursor, "paintings");
                    ArrayList arrayList2 = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList2.add(new Work(cursor.isNull(widIndex) ? null : Integer.valueOf(cursor.getInt(widIndex)), cursor.getString(picPathIndex), cursor.isNull(knittingPathIndex) ? null : cursor.getString(knittingPathIndex), cursor.isNull(dataIndex) ? null : cursor.getString(dataIndex), cursor.isNull(errorDataIndex) ? null : cursor.getString(errorDataIndex), cursor.isNull(lockDataIndex) ? null : cursor.getString(lockDataIndex), cursor.isNull(paintDataIndex) ? null : cursor.getString(paintDataIndex), cursor.getInt(finishedIndex) != 0, cursor.getLong(createTimeIndex), cursor.getLong(modifyTimeIndex), cursor.getInt(widthIndex), cursor.getInt(heightIndex), cursor.getInt(colorCountIndex), cursor.getInt(patternIndex), cursor.getInt(sharedIndex) != 0, cursor.isNull(networkSrcPicIndex) ? null : cursor.getString(networkSrcPicIndex), cursor.getInt(sharedVideoIndex) != 0, cursor.getInt(autoPanIndex), cursor.getInt(initLuckyPointsIndex), cursor.getInt(drawLuckyPointsIndex), cursor.getInt(collectCardsIndex), cursor.getInt(paintingsIndex)));
                    }
                    return arrayList2;
                } finally {
                    cursor.close();
                }
            }
            // Type 0 also lands here when queryWorks is called directly.
            default: {
                Cursor cursor = v_2.i(this.dao.database, this.statement);
                try {
                    int widIndex = c0_2.y(cursor, "wid");
                    int picPathIndex = c0_2.y(cursor, "picPath");
                    int knittingPathIndex = c0_2.y(cursor, "knittingPath");
                    int dataIndex = c0_2.y(cursor, "data");
                    int errorDataIndex = c0_2.y(cursor, "errorData");
                    int lockDataIndex = c0_2.y(cursor, "lockData");
                    int paintDataIndex = c0_2.y(cursor, "paintData");
                    int finishedIndex = c0_2.y(cursor, "finished");
                    int createTimeIndex = c0_2.y(cursor, "createTime");
                    int modifyTimeIndex = c0_2.y(cursor, "modifyTime");
                    int widthIndex = c0_2.y(cursor, "width");
                    int heightIndex = c0_2.y(cursor, "height");
                    int colorCountIndex = c0_2.y(cursor, "colorCount");
                    int patternIndex = c0_2.y(cursor, "pattern");
                    int sharedIndex = c0_2.y(cursor, "shared");
                    int networkSrcPicIndex = c0_2.y(cursor, "networkSrcPic");
                    int sharedVideoIndex = c0_2.y(cursor, "sharedVideo");
                    int autoPanIndex = c0_2.y(cursor, "autoPan");
                    int initLuckyPointsIndex = c0_2.y(cursor, "initLuckyPoints");
                    int drawLuckyPointsIndex = c0_2.y(cursor, "drawLuckyPoints");
                    int collectCardsIndex = c0_2.y(cursor, "collectCards");
                    int paintingsIndex = c0_2.y(cursor, "paintings");
                    ArrayList arrayList3 = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList3.add(new Work(cursor.isNull(widIndex) ? null : Integer.valueOf(cursor.getInt(widIndex)), cursor.getString(picPathIndex), cursor.isNull(knittingPathIndex) ? null : cursor.getString(knittingPathIndex), cursor.isNull(dataIndex) ? null : cursor.getString(dataIndex), cursor.isNull(errorDataIndex) ? null : cursor.getString(errorDataIndex), cursor.isNull(lockDataIndex) ? null : cursor.getString(lockDataIndex), cursor.isNull(paintDataIndex) ? null : cursor.getString(paintDataIndex), cursor.getInt(finishedIndex) != 0, cursor.getLong(createTimeIndex), cursor.getLong(modifyTimeIndex), cursor.getInt(widthIndex), cursor.getInt(heightIndex), cursor.getInt(colorCountIndex), cursor.getInt(patternIndex), cursor.getInt(sharedIndex) != 0, cursor.isNull(networkSrcPicIndex) ? null : cursor.getString(networkSrcPicIndex), cursor.getInt(sharedVideoIndex) != 0, cursor.getInt(autoPanIndex), cursor.getInt(initLuckyPointsIndex), cursor.getInt(drawLuckyPointsIndex), cursor.getInt(collectCardsIndex), cursor.getInt(paintingsIndex)));
                    }
                    return arrayList3;
                } finally {
                    cursor.close();
                }
            }
        }
    }
}
