/*
 * Keeps cross-stitch works in a local Room table and mirrors them to the Firebase realtime
 * database and storage, under users/<uid>/works and users/<uid>/images. The constructor builds
 * Room flows for finished and unfinished works. The find methods run blocking queries and map each
 * row into a Work. saveWork inserts or replaces a row and can then push the work to the cloud, and
 * deleteWork removes the file, the row and the cloud node. The dao and the database reference are
 * shared by every method, and the user key is read from KnittingApp.signedInUid at call time,
 * except in fetchCloudWorks, which takes it as an argument.
 */
package app.catalog;

import android.database.Cursor;
import android.net.Uri;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ktx.DatabaseKt;
import com.google.firebase.ktx.Firebase;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.ktx.StorageKt;
import com.alrotia.crossstitch.KnittingApp;
import com.alrotia.crossstitch.model.Work;

import java.io.File;
import java.util.ArrayList;

import app.db.WorkDao2;
import app.db.WorkQueryCallable;
import app.ui.ClearPendingFlagsCallback;
import app.ui.SuccessCallbackDispatcher;
import upload.UploadCompleteListener;
import app.ui2.ActionLambda;

import failures.FailureListener;
import kotlinx.coroutines.flow.Flow;

public final class WorkRepository {
    /**
     * Owns the Room database; the methods here reach workDao.database and its shared statements
     * directly instead of going through DAO query methods.
     */
    public final WorkDao2 dao;
    /**
     * Re-emits whenever Room invalidates the work table, because the table list passed to
     * createFlow is {"work"}; it holds finished works that have a knittingPath, newest modifyTime
     * first.
     */
    public final Flow finishedWorks;
    public final DatabaseReference database;
    public final Flow unfinishedWorks;

    public WorkRepository(WorkDao2 workDao) {
        this.dao = workDao;
        // Root of the realtime database. Every cloud path below is built from
        // users/<signedInUid>/...
        DatabaseReference reference = DatabaseKt.getDatabase(Firebase.INSTANCE).getReference();
        this.database = reference;
        // The trailing 0 is the bind-argument count: this query has no placeholders.
        RoomSQLiteQuery allWorksQuery = RoomSQLiteQuery.acquire("SELECT * FROM work ORDER BY createTime DESC", 0);
        // The flow over all works is created but not kept.
        CoroutinesRoom.createFlow(this.dao.database, false, new String[]{"work"}, new WorkQueryCallable(this.dao, allWorksQuery, 1));
        final int finishedQueryType = 2;
        RoomSQLiteQuery finishedQuery = RoomSQLiteQuery.acquire("SELECT * FROM work where finished=1 and knittingPath is not null ORDER BY modifyTime DESC", 0);
        this.finishedWorks = CoroutinesRoom.createFlow(this.dao.database, false, new String[]{"work"}, new WorkQueryCallable(this.dao, finishedQuery, finishedQueryType));
        final int unfinishedQueryType = 3;
        // The explicit "finished is null" is needed because in SQL, NULL != 1 yields NULL, not
        // true, so rows with no finished value would otherwise drop out of both flows.
        RoomSQLiteQuery unfinishedQuery = RoomSQLiteQuery.acquire("SELECT * FROM work where finished!=1 or finished is null ORDER BY modifyTime DESC", 0);
        this.unfinishedWorks = CoroutinesRoom.createFlow(this.dao.database, false, new String[]{"work"}, new WorkQueryCallable(this.dao, unfinishedQuery, unfinishedQueryType));
    }

    /**
     * Does nothing when no row has this wid. The row is loaded first because its knittingPath,
     * relative pic path and uuidOnFirebase are all needed after the row itself is deleted.
     */
    public final void deleteWork(int wid) {
        WorkDao2 workDao = this.dao;
        Work findWork = workDao.findWork(wid);
        if (findWork != null) {
            String knittingPath = findWork.getKnittingPath();
            if (knittingPath != null) {
                // The boolean from File.delete is ignored, so a missing or undeletable file does
                // not stop the rest of the deletion.
                new File(knittingPath).delete();
            }
            workDao.updatePicPath(null, findWork.getRelativePicPath());
            workDao.updateKnittingPath(null, findWork.getRelativePicPath());
            // Delete the row by id inside a transaction.
            RoomDatabase roomDatabase = workDao.database;
            // This is Room's guard against running this blocking call inside a suspending
            // transaction.
            roomDatabase.assertNotSuspendingTransaction();
            SharedSQLiteStatement deleteStatement = workDao.workStatementE;
            // The shared statement is acquired here and must be released in the outer finally so
            // that Room can reuse it; wid binds to its first placeholder.
            SupportSQLiteStatement statement = deleteStatement.acquire();
            statement.bindLong(1, wid);
            try {
                roomDatabase.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    // Marking the transaction successful before endTransaction is what commits the
                    // delete; if executeUpdateDelete throws, this line is skipped and
                    // endTransaction rolls back.
                    roomDatabase.setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                }
            } finally {
                deleteStatement.release(statement);
            }
            // signedInUid is used as the per-user path key. When it is null, only the local data is
            // removed.
            String userKey = KnittingApp.signedInUid;
            if (userKey != null) {
                // The Task from removeValue is not observed, so a failed cloud removal goes
                // unreported here while the local row stays deleted.
                this.database.child("users").child(userKey).child("works").child(findWork.uuidOnFirebase()).removeValue();
            }
        }
    }

    /**
     * Returns the most recently modified work whose picPath equals picPath exactly, or null when
     * none matches.
     */
    public final Work findWorkByPicPath(String picPath) {
        boolean shared;
        boolean sharedVideo;
        WorkDao2 workDao = this.dao;
        String picPathColumn;
        // LIMIT 1 with ORDER BY modifyTime DESC picks the newest row: if two rows share the path
        // with modifyTime 100 and 200, the one with 200 is returned.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM work WHERE picPath = ? order by modifyTime desc LIMIT 1", 1);
        picPathColumn = "picPath";
        query.bindString(1, picPath);
        RoomDatabase roomDatabase = workDao.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(roomDatabase, query, false, null);
        try {
            int widIndex = CursorUtil.getColumnIndex(cursor, "wid");
            int picPathIndex = CursorUtil.getColumnIndex(cursor, picPathColumn);
            int knittingPathIndex = CursorUtil.getColumnIndex(cursor, "knittingPath");
            int dataIndex = CursorUtil.getColumnIndex(cursor, "data");
            int errorDataIndex = CursorUtil.getColumnIndex(cursor, "errorData");
            int lockDataIndex = CursorUtil.getColumnIndex(cursor, "lockData");
            int paintDataIndex = CursorUtil.getColumnIndex(cursor, "paintData");
            int finishedIndex = CursorUtil.getColumnIndex(cursor, "finished");
            int createTimeIndex = CursorUtil.getColumnIndex(cursor, "createTime");
            int modifyTimeIndex = CursorUtil.getColumnIndex(cursor, "modifyTime");
            int widthIndex = CursorUtil.getColumnIndex(cursor, "width");
            int heightIndex = CursorUtil.getColumnIndex(cursor, "height");
            int colorCountIndex = CursorUtil.getColumnIndex(cursor, "colorCount");
            int patternIndex = CursorUtil.getColumnIndex(cursor, "pattern");
            int sharedIndex = CursorUtil.getColumnIndex(cursor, "shared");
            int networkSrcPicIndex = CursorUtil.getColumnIndex(cursor, "networkSrcPic");
            int sharedVideoIndex = CursorUtil.getColumnIndex(cursor, "sharedVideo");
            String autoPanColumn = "autoPan";
            int autoPanIndex = CursorUtil.getColumnIndex(cursor, autoPanColumn);
            String initLuckyPointsColumn = "initLuckyPoints";
            int initLuckyPointsIndex = CursorUtil.getColumnIndex(cursor, initLuckyPointsColumn);
            String drawLuckyPointsColumn = "drawLuckyPoints";
            int drawLuckyPointsIndex = CursorUtil.getColumnIndex(cursor, drawLuckyPointsColumn);
            String collectCardsColumn = "collectCards";
            int collectCardsIndex = CursorUtil.getColumnIndex(cursor, collectCardsColumn);
            int paintingsIndex = CursorUtil.getColumnIndex(cursor, "paintings");
            Work work = null;
            String networkSrcPic = null;
            // moveToFirst is false on an empty result, so work stays null and null is returned.
            if (cursor.moveToFirst()) {

                // Columns that may hold NULL are checked with isNull first; flag columns are
                // stored as integers, and any non-zero value maps to true.
                Integer wid = cursor.isNull(widIndex) ? null : Integer.valueOf(cursor.getInt(widIndex));
                String storedPicPath = cursor.getString(picPathIndex);
                String knittingPath = cursor.isNull(knittingPathIndex) ? null : cursor.getString(knittingPathIndex);
                String data = cursor.isNull(dataIndex) ? null : cursor.getString(dataIndex);
                String errorData = cursor.isNull(errorDataIndex) ? null : cursor.getString(errorDataIndex);
                String lockData = cursor.isNull(lockDataIndex) ? null : cursor.getString(lockDataIndex);
                String paintData = cursor.isNull(paintDataIndex) ? null : cursor.getString(paintDataIndex);
                boolean finished = cursor.getInt(finishedIndex) != 0;
                long createTime = cursor.getLong(createTimeIndex);
                long modifyTime = cursor.getLong(modifyTimeIndex);
                int width = cursor.getInt(widthIndex);
                int height = cursor.getInt(heightIndex);
                int colorCount = cursor.getInt(colorCountIndex);
                int pattern = cursor.getInt(patternIndex);
                if (cursor.getInt(sharedIndex) != 0) {
                    shared = true;
                } else {
                    shared = false;
                }
                if (!cursor.isNull(networkSrcPicIndex)) {
                    networkSrcPic = cursor.getString(networkSrcPicIndex);
                }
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
                work = new Work(wid, storedPicPath, knittingPath, data, errorData, lockData, paintData, finished, createTime, modifyTime, width, height, colorCount, pattern, shared, networkSrcPic, sharedVideo, autoPan, initLuckyPoints, drawLuckyPoints, collectCards, paintings);
            }
            return work;
        } finally {
            // Closing the cursor and releasing the query run in finally, so both happen even when
            // building the Work throws.
            cursor.close();
            query.release();
        }

    }

    /**
     * Returns up to five works with this exact picPath, newest modifyTime first, as a raw list of
     * Work; when nothing matches, the list is empty rather than null.
     */
    public final ArrayList findRecentWorksByPicPath(String picPath) {
        WorkDao2 workDao = this.dao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM work WHERE picPath = ? order by modifyTime desc LIMIT 5", 1);
        query.bindString(1, picPath);
        RoomDatabase roomDatabase = workDao.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(roomDatabase, query, false, null);
        try {
            int widIndex = CursorUtil.getColumnIndex(cursor, "wid");
            int picPathIndex = CursorUtil.getColumnIndex(cursor, "picPath");
            int knittingPathIndex = CursorUtil.getColumnIndex(cursor, "knittingPath");
            int dataIndex = CursorUtil.getColumnIndex(cursor, "data");
            int errorDataIndex = CursorUtil.getColumnIndex(cursor, "errorData");
            int lockDataIndex = CursorUtil.getColumnIndex(cursor, "lockData");
            int paintDataIndex = CursorUtil.getColumnIndex(cursor, "paintData");
            int finishedIndex = CursorUtil.getColumnIndex(cursor, "finished");
            int createTimeIndex = CursorUtil.getColumnIndex(cursor, "createTime");
            int modifyTimeIndex = CursorUtil.getColumnIndex(cursor, "modifyTime");
            int widthIndex = CursorUtil.getColumnIndex(cursor, "width");
            int heightIndex = CursorUtil.getColumnIndex(cursor, "height");
            int colorCountIndex = CursorUtil.getColumnIndex(cursor, "colorCount");
            int patternIndex = CursorUtil.getColumnIndex(cursor, "pattern");
            int sharedIndex = CursorUtil.getColumnIndex(cursor, "shared");
            int networkSrcPicIndex = CursorUtil.getColumnIndex(cursor, "networkSrcPic");
            int sharedVideoIndex = CursorUtil.getColumnIndex(cursor, "sharedVideo");
            int autoPanIndex = CursorUtil.getColumnIndex(cursor, "autoPan");
            int initLuckyPointsIndex = CursorUtil.getColumnIndex(cursor, "initLuckyPoints");
            int drawLuckyPointsIndex = CursorUtil.getColumnIndex(cursor, "drawLuckyPoints");
            int collectCardsIndex = CursorUtil.getColumnIndex(cursor, "collectCards");
            int paintingsIndex = CursorUtil.getColumnIndex(cursor, "paintings");
            // cursor.getCount sizes the list, so it never has to grow while rows are added.
            ArrayList works = new ArrayList(cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once,
            // in query order.
            while (cursor.moveToNext()) {
                Integer wid = cursor.isNull(widIndex) ? null : Integer.valueOf(cursor.getInt(widIndex));
                String storedPicPath = cursor.getString(picPathIndex);
                String knittingPath = cursor.isNull(knittingPathIndex) ? null : cursor.getString(knittingPathIndex);
                String data = cursor.isNull(dataIndex) ? null : cursor.getString(dataIndex);
                String errorData = cursor.isNull(errorDataIndex) ? null : cursor.getString(errorDataIndex);
                String lockData = cursor.isNull(lockDataIndex) ? null : cursor.getString(lockDataIndex);
                String paintData = cursor.isNull(paintDataIndex) ? null : cursor.getString(paintDataIndex);
                boolean finished = cursor.getInt(finishedIndex) != 0;
                long createTime = cursor.getLong(createTimeIndex);
                long modifyTime = cursor.getLong(modifyTimeIndex);
                int width = cursor.getInt(widthIndex);
                int height = cursor.getInt(heightIndex);
                int colorCount = cursor.getInt(colorCountIndex);
                int pattern = cursor.getInt(patternIndex);
                boolean shared = cursor.getInt(sharedIndex) != 0;
                String networkSrcPic = cursor.isNull(networkSrcPicIndex) ? null : cursor.getString(networkSrcPicIndex);
                boolean sharedVideo = cursor.getInt(sharedVideoIndex) != 0;
                int autoPan = cursor.getInt(autoPanIndex);
                int initLuckyPoints = cursor.getInt(initLuckyPointsIndex);
                int drawLuckyPoints = cursor.getInt(drawLuckyPointsIndex);
                int collectCards = cursor.getInt(collectCardsIndex);
                int paintings = cursor.getInt(paintingsIndex);
                works.add(new Work(wid, storedPicPath, knittingPath, data, errorData, lockData, paintData, finished, createTime, modifyTime, width, height, colorCount, pattern, shared, networkSrcPic, sharedVideo, autoPan, initLuckyPoints, drawLuckyPoints, collectCards, paintings));
            }
            return works;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * storedWork is the stored copy of the same work, if there is one. A null wid or a missing stored
     * copy both insert. Otherwise the stored createTime and networkSrcPic are copied into work
     * before the replace, so saving keeps the original creation time and the uploaded picture
     * link. This method mutates work.
     */
    public final void saveWork(Work work, Work storedWork, boolean syncToCloud) {
        // A work that has no wid has never been stored, so it is always inserted.
        if (work.getWid() == null) {
            this.dao.insertWork(work);
        } else if (storedWork == null) {
            this.dao.insertWork(work);
        } else {
            // For example, if storedWork was created at 1000 and work carries 5000, the row is
            // saved with 1000.
            work.setCreateTime(storedWork.getCreateTime());
            work.setNetworkSrcPic(storedWork.getNetworkSrcPic());
            this.dao.replaceWork(work);
        }
        // The two path updates run only when the work has a knittingPath; both receive it together
        // with the work's relative pic path.
        String knittingPath = work.getKnittingPath();
        if (knittingPath != null) {
            this.dao.updatePicPath(knittingPath, work.getRelativePicPath());
            this.dao.updateKnittingPath(knittingPath, work.getRelativePicPath());
        }
        // syncToCloud enables cloud sync. The sync happens only when a user key (signedInUid) is present.
        if (syncToCloud) {
            String userKey = KnittingApp.signedInUid;
            if (userKey != null) {
                // The upload branch is taken only for a work that uses a local source picture and
                // has no networkSrcPic yet; otherwise the record is written directly.
                if (work.useLocalSrcPath()) {
                    if (work.getNetworkSrcPic() == null) {
                        // Local source picture not uploaded yet: upload it to storage.
                        StorageReference child = StorageKt.getStorage(Firebase.INSTANCE).getReference().child("users").child(userKey).child("images/" + work.uuidOnFirebase() + ".png");
                        // The file is uploaded from picPath, not from the relative pic path. The
                        // return skips the database write below, and the listener is given the
                        // user key, the work and this repository.
                        child.putFile(Uri.parse(work.getPicPath())).addOnCompleteListener(new UploadCompleteListener(userKey, work, this));
                        return;
                    }
                }
                // Overwrites the whole record at users/<signedInUid>/works/<uuidOnFirebase>, for
                // example users/abc/works/<uuid>.
                this.database.child("users").child(userKey).child("works").child(work.uuidOnFirebase()).setValue(work);
            }
        }
    }

    /**
     * Does a one-shot read of every cloud work for userKey. The result goes through
     * SuccessCallbackDispatcher along with the callback and this repository, and a failure goes to
     * FailureListener.
     */
    public final void fetchCloudWorks(String userKey, ClearPendingFlagsCallback clearPendingFlagsCallback) {
        // This reads the same users/<userKey>/works node that saveWork writes and deleteWork
        // removes, but the key comes from the caller rather than from signedInUid.
        Task task = this.database.child("users").child(userKey).child("works").get();
        // addOnSuccessListener returns the same Task, so the chained failure listener is attached
        // to that one read.
        task.addOnSuccessListener(new SuccessCallbackDispatcher(4, new ActionLambda(10, clearPendingFlagsCallback, this))).addOnFailureListener(new FailureListener(2));
    }
}
