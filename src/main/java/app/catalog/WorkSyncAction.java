/*
 * Merges the works in a Firebase snapshot into the local Room work table, as a coroutine body. For
 * each child it deserializes a Work and looks up the local row with the same createTime. When no
 * row exists, it inserts the remote work. When a row exists, it copies selected fields only if the
 * remote modifyTime is newer. Children that deserialize to null are skipped. After the loop, the
 * onComplete callback runs once and the body returns Unit without ever suspending.
 */
package app.catalog;

import android.database.Cursor;

import java.util.Iterator;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.GenericTypeIndicator;
import com.alrotia.crossstitch.model.Work;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import app.db.WorkDao2;

/**
 * The 2 passed to super is the arity of this two-argument suspend body.
 */
public final class WorkSyncAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DataSnapshot snapshot;
    
    public final Function0 onComplete;
    
    public final WorkRepository owner;

    public WorkSyncAction(DataSnapshot dataSnapshot, Function0 noArgFunction, WorkRepository workRepository, Continuation continuation) {
        super(2, continuation);
        this.snapshot = dataSnapshot;
        this.onComplete = noArgFunction;
        this.owner = workRepository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Function0 noArgFunction = this.onComplete;
        WorkRepository workRepository = this.owner;
        return new WorkSyncAction(this.snapshot, noArgFunction, workRepository, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object objCreate = create((CoroutineScope) obj, (Continuation) obj2);
        Object obj_obj2 = objCreate;
        Object obj_obj = Unit.INSTANCE;
        return ((WorkSyncAction) obj_obj2).invokeSuspend(obj_obj);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the incoming value is a failed Result, it is rethrown. Otherwise the body runs
        // straight through, because it has no suspension points.
        ResultKt.throwOnFailure(obj);
        Iterator it = this.snapshot.getChildren().iterator();
        // it and iterator are the same object: hasNext is asked on one name and next on the other.
        Iterator iterator = it;
        while (it.hasNext()) {
            DataSnapshot dataSnapshot = (DataSnapshot) iterator.next();
            // A null child throws NullPointerException here and ends the whole sync before
            // onComplete.
            Intrinsics.checkNotNull(dataSnapshot);
            // The anonymous GenericTypeIndicator subclass tells Firebase the target type is Work.
            // getValue returns null for a child with no data.
            Work work = dataSnapshot.getValue(new GenericTypeIndicator<Work>() {});
            if (work != null) {
                WorkRepository owner = this.owner;
                WorkDao2 dao = owner.dao;
                long createTime = work.getCreateTime();
                // Look up the local copy of this work by its creation time.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM work WHERE createTime = ?", 1);
                // createTime is the only key that pairs a remote work with a local row. Query
                // parameters are 1-based.
                query.bindLong(1, createTime);
                RoomDatabase db = dao.database;
                // Room throws if this runs inside a suspending transaction. The lookup is a
                // blocking read on the calling thread.
                db.assertNotSuspendingTransaction();
                // The read runs without copying the cursor and without a cancellation signal.
                Cursor cursor = DBUtil.query(db, query, false, null);
                Work local;
                try {
                    // Columns are resolved by name, so a missing column throws
                    // IllegalArgumentException before any row is read.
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
                    // Only the first row is used, and further rows with the same createTime are
                    // ignored. An empty result leaves local null.
                    if (cursor.moveToFirst()) {
                        // Nullable columns are checked with isNull before they are read. picPath
                        // is read directly, and a null there passes straight into the Work
                        // constructor.
                        Integer wid = cursor.isNull(widIndex) ? null : Integer.valueOf(cursor.getInt(widIndex));
                        String picPath = cursor.getString(picPathIndex);
                        String knittingPath = cursor.isNull(knittingPathIndex) ? null : cursor.getString(knittingPathIndex);
                        String data = cursor.isNull(dataIndex) ? null : cursor.getString(dataIndex);
                        String errorData = cursor.isNull(errorDataIndex) ? null : cursor.getString(errorDataIndex);
                        String lockData = cursor.isNull(lockDataIndex) ? null : cursor.getString(lockDataIndex);
                        String paintData = cursor.isNull(paintDataIndex) ? null : cursor.getString(paintDataIndex);
                        // Integer flags count as true when non-zero, so 0 gives false and 1 or 2
                        // give true.
                        boolean finished = cursor.getInt(finishedIndex) != 0;
                        long localCreateTime = cursor.getLong(createTimeIndex);
                        long modifyTime = cursor.getLong(modifyTimeIndex);
                        int width = cursor.getInt(widthIndex);
                        int height = cursor.getInt(heightIndex);
                        int colorCount = cursor.getInt(colorCountIndex);
                        int pattern = cursor.getInt(patternIndex);
                        boolean shared;
                        // shared and sharedVideo use the same non-zero test as finished.
                        if (cursor.getInt(sharedIndex) != 0) {
                            shared = true;
                        } else {
                            shared = false;
                        }
                        String networkSrcPic = cursor.isNull(networkSrcPicIndex) ? null : cursor.getString(networkSrcPicIndex);
                        boolean sharedVideo;
                        if (cursor.getInt(sharedVideoIndex) != 0) {
                            sharedVideo = true;
                        } else {
                            sharedVideo = false;
                        }
                        int autoPan = cursor.getInt(autoPanIndex);
                        int initLuckyPoints = cursor.getInt(initLuckyPointsIndex);
                        int drawLuckyPoints = cursor.getInt(drawLuckyPointsIndex);
                        int collectCards = cursor.getInt(collectCardsIndex);
                        int paintings = cursor.getInt(paintingsIndex);
                        // The 22 column values are passed in constructor order, and this order
                        // must match the Work constructor's parameters.
                        local = new Work(wid, picPath, knittingPath, data, errorData, lockData, paintData, finished,
                                localCreateTime, modifyTime, width, height, colorCount, pattern, shared, networkSrcPic,
                                sharedVideo, autoPan, initLuckyPoints, drawLuckyPoints, collectCards, paintings);
                    } else {
                        local = null;
                    }
                } finally {
                    // The cursor is closed and the pooled query released even when a column lookup
                    // throws, so both are returned on every path.
                    cursor.close();
                    query.release();
                }
                WorkDao2 workDao = owner.dao;
                // No local row exists, so the remote work is inserted as a new row.
                if (local == null) {
                    // The remote knittingPath and wid are dropped, so neither value is written
                    // into the inserted row.
                    work.setKnittingPath(null);
                    work.setWid(null);
                    // A non-null networkSrcPic replaces picPath, so the new row points at the
                    // network picture. Otherwise the remote picPath is kept.
                    if (work.getNetworkSrcPic() != null) {
                        String string = work.getNetworkSrcPic();
                        Intrinsics.checkNotNull(string);
                        work.setPicPath(string);
                    }
                    workDao.insertWork(work);
                } else if (work.getModifyTime() > local.getModifyTime()) {
                    // The copy happens only when remote is strictly newer: remote modifyTime 2000
                    // against local 1500 copies, while equal or older times change nothing. Only
                    // the data, lock and error arrays plus the finished and share flags move;
                    // local modifyTime and all other fields stay.
                    local.setBooleanArrayData(work.getBooleanArrayData());
                    local.setBooleanArrayLockData(work.getBooleanArrayLockData());
                    local.setByteArrayErrorData(work.getByteArrayErrorData());
                    local.setFinished(work.getFinished());
                    local.setShared(work.getShared());
                    local.setSharedVideo(work.getSharedVideo());
                    // The merged local object, with its own wid and paths, is written back.
                    workDao.replaceWork(local);
                }
            }
        }
        // This runs once after the loop, even when the snapshot had no children or every child was
        // skipped. An exception inside the loop skips it.
        this.onComplete.invoke();
        return Unit.INSTANCE;
    }

}
