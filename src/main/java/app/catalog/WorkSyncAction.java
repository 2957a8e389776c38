package app.catalog;

import android.database.Cursor;

import java.util.Iterator;

import b2.DatabaseHandle;
import b2.RoomSqlQuery;
import be.Continuation2;
import ce.CoroutineSingletons;
import com.google.firebase.database.DataSnapshot;
import com.alrotia.crossstitch.model.Work;
import com.alrotia.crossstitch.repo.KnittingRepository$syncDataFromFirebase$1$1$invokeSuspend$$inlined$getValue$1;
import de.SuspendLambda;
import je.Function2;
import je.NoArgFunction;
import k4.ResultHandler;
import te.CoroutineScope;
import ud.Intrinsics;
import xd.CloseableUtils;
import xd.Unit;
import app.db.WorkDao2;

/**
 * Merges every child of a Firebase snapshot into the local work table, keyed by createTime.
 * onComplete runs once after the loop, even for an empty snapshot.
 */
public final class WorkSyncAction extends SuspendLambda implements Function2 {
    public final DataSnapshot snapshot;
    
    public final NoArgFunction onComplete;
    
    public final WorkRepository owner;

    public WorkSyncAction(DataSnapshot dataSnapshot, NoArgFunction noArgFunction, WorkRepository workRepository, Continuation2 continuation) {
        super(2, continuation);
        this.snapshot = dataSnapshot;
        this.onComplete = noArgFunction;
        this.owner = workRepository;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        NoArgFunction noArgFunction = this.onComplete;
        WorkRepository workRepository = this.owner;
        return new WorkSyncAction(this.snapshot, noArgFunction, workRepository, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object objCreate = create((CoroutineScope) obj, (Continuation2) obj2);
        Object obj_obj2 = objCreate;
        Object obj_obj = Unit.INSTANCE;
        return ((WorkSyncAction) obj_obj2).invokeSuspend(obj_obj);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultHandler.throwOnFailure(obj);
        Iterator it = this.snapshot.getChildren().iterator();
        Iterator iterator = it;
        while (it.hasNext()) {
            DataSnapshot dataSnapshot = (DataSnapshot) iterator.next();
            Intrinsics.checkNotNull(dataSnapshot);
            Work work = dataSnapshot.getValue(new KnittingRepository$syncDataFromFirebase$1$1$invokeSuspend$$inlined$getValue$1());
            // Children that decode to null are skipped, and nothing is written for them.
            if (work != null) {
                WorkRepository owner = this.owner;
                WorkDao2 dao = owner.dao;
                long createTime = work.getCreateTime();
                // Look up the local copy of this work by its creation time.
                RoomSqlQuery query = RoomSqlQuery.acquire(1, "SELECT * FROM work WHERE createTime = ?");
                query.bindLong(1, createTime);
                DatabaseHandle db = dao.db;
                db.assertNotSuspendingTransaction();
                Cursor cursor = androidx.recyclerview.widget.v_2.i(db, query);
                Work local;
                try {
                    // A missing column throws here. The finally block still closes the cursor, but
                    // the exception ends the sync and onComplete never runs.
                    int widIndex = CloseableUtils.getColumnIndexOrThrow(cursor, "wid");
                    int picPathIndex = CloseableUtils.getColumnIndexOrThrow(cursor, "picPath");
                    int knittingPathIndex = CloseableUtils.getColumnIndexOrThrow(cursor, "knittingPath");
                    int dataIndex = CloseableUtils.getColumnIndexOrThrow(cursor, "data");
                    int errorDataIndex = CloseableUtils.getColumnIndexOrThrow(cursor, "errorData");
                    int lockDataIndex = CloseableUtils.getColumnIndexOrThrow(cursor, "lockData");
                    int paintDataIndex = CloseableUtils.getColumnIndexOrThrow(cursor, "paintData");
                    int finishedIndex = CloseableUtils.getColumnIndexOrThrow(cursor, "finished");
                    int createTimeIndex = CloseableUtils.getColumnIndexOrThrow(cursor, "createTime");
                    int modifyTimeIndex = CloseableUtils.getColumnIndexOrThrow(cursor, "modifyTime");
                    int widthIndex = CloseableUtils.getColumnIndexOrThrow(cursor, "width");
                    int heightIndex = CloseableUtils.getColumnIndexOrThrow(cursor, "height");
                    int colorCountIndex = CloseableUtils.getColumnIndexOrThrow(cursor, "colorCount");
                    int patternIndex = CloseableUtils.getColumnIndexOrThrow(cursor, "pattern");
                    int sharedIndex = CloseableUtils.getColumnIndexOrThrow(cursor, "shared");
                    int networkSrcPicIndex = CloseableUtils.getColumnIndexOrThrow(cursor, "networkSrcPic");
                    int sharedVideoIndex = CloseableUtils.getColumnIndexOrThrow(cursor, "sharedVideo");
                    int autoPanIndex = CloseableUtils.getColumnIndexOrThrow(cursor, "autoPan");
                    int initLuckyPointsIndex = CloseableUtils.getColumnIndexOrThrow(cursor, "initLuckyPoints");
                    int drawLuckyPointsIndex = CloseableUtils.getColumnIndexOrThrow(cursor, "drawLuckyPoints");
                    int collectCardsIndex = CloseableUtils.getColumnIndexOrThrow(cursor, "collectCards");
                    int paintingsIndex = CloseableUtils.getColumnIndexOrThrow(cursor, "paintings");
                    // Only the first matching row is read, and any further rows with the same
                    // createTime are ignored.
                    if (cursor.moveToFirst()) {
                        Integer wid = cursor.isNull(widIndex) ? null : Integer.valueOf(cursor.getInt(widIndex));
                        String picPath = cursor.getString(picPathIndex);
                        String knittingPath = cursor.isNull(knittingPathIndex) ? null : cursor.getString(knittingPathIndex);
                        String data = cursor.isNull(dataIndex) ? null : cursor.getString(dataIndex);
                        String errorData = cursor.isNull(errorDataIndex) ? null : cursor.getString(errorDataIndex);
                        String lockData = cursor.isNull(lockDataIndex) ? null : cursor.getString(lockDataIndex);
                        String paintData = cursor.isNull(paintDataIndex) ? null : cursor.getString(paintDataIndex);
                        boolean finished = cursor.getInt(finishedIndex) != 0;
                        long localCreateTime = cursor.getLong(createTimeIndex);
                        long modifyTime = cursor.getLong(modifyTimeIndex);
                        int width = cursor.getInt(widthIndex);
                        int height = cursor.getInt(heightIndex);
                        int colorCount = cursor.getInt(colorCountIndex);
                        int pattern = cursor.getInt(patternIndex);
                        boolean shared;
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
                        local = new Work(wid, picPath, knittingPath, data, errorData, lockData, paintData, finished,
                                localCreateTime, modifyTime, width, height, colorCount, pattern, shared, networkSrcPic,
                                sharedVideo, autoPan, initLuckyPoints, drawLuckyPoints, collectCards, paintings);
                    } else {
                        local = null;
                    }
                } finally {
                    // Close and release both run on every path, including a failed read, so
                    // neither the cursor nor the query is leaked.
                    cursor.close();
                    query.release();
                }
                WorkDao2 workDao = owner.dao;
                // No local copy exists, so the remote work is inserted. wid and knittingPath are
                // cleared first, so neither remote value is stored. picPath is replaced by
                // networkSrcPic when that is set, and otherwise the remote picPath stays.
                if (local == null) {
                    work.setKnittingPath(null);
                    work.setWid(null);
                    if (work.getNetworkSrcPic() != null) {
                        String string = work.getNetworkSrcPic();
                        Intrinsics.checkNotNull(string);
                        work.setPicPath(string);
                    }
                    workDao.insertWork(work);
                } else if (work.getModifyTime() > local.getModifyTime()) {
                    // Only these six fields are copied. The local modifyTime, paths and every
                    // other field stay as they were.
                    local.setBooleanArrayData(work.getBooleanArrayData());
                    local.setBooleanArrayLockData(work.getBooleanArrayLockData());
                    local.setByteArrayErrorData(work.getByteArrayErrorData());
                    local.setFinished(work.getFinished());
                    local.setShared(work.getShared());
                    local.setSharedVideo(work.getSharedVideo());
                    workDao.replaceWork(local);
                }
            }
        }
        // This is reached only if no child threw. A failure partway through leaves the earlier
        // writes in place and skips the callback.
        this.onComplete.invoke();
        return Unit.INSTANCE;
    }

}
