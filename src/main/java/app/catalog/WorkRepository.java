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

/**
 * Repository for works, backed by the Room "work" table and the Firebase Realtime Database. The
 * finished and unfinished flows re-query whenever the "work" table changes.
 */
public final class WorkRepository {
    public final WorkDao2 dao;
    public final Flow finishedWorks;
    public final DatabaseReference database;
    public final Flow unfinishedWorks;

    public WorkRepository(WorkDao2 workDao2) {
        this.dao = workDao2;
        // Root of the realtime database. Every cloud path below is built from
        // users/<statusText>/...
        DatabaseReference reference = DatabaseKt.getDatabase(Firebase.INSTANCE).getReference();
        this.database = reference;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM work ORDER BY createTime DESC", 0);
        // The flow over all works is created but not kept.
        CoroutinesRoom.createFlow(this.dao.database, false, new String[]{"work"}, new WorkQueryCallable(this.dao, acquire, 1));
        final int i = 2;
        // Finished means finished=1 with a knittingPath set, newest modifyTime first.
        RoomSQLiteQuery acquire2 = RoomSQLiteQuery.acquire("SELECT * FROM work where finished=1 and knittingPath is not null ORDER BY modifyTime DESC", 0);
        this.finishedWorks = CoroutinesRoom.createFlow(this.dao.database, false, new String[]{"work"}, new WorkQueryCallable(this.dao, acquire2, i));
        final int i2 = 3;
        // A null finished counts as unfinished here. A row with finished=1 and a null knittingPath
        // matches neither query, so it appears in neither flow.
        RoomSQLiteQuery acquire3 = RoomSQLiteQuery.acquire("SELECT * FROM work where finished!=1 or finished is null ORDER BY modifyTime DESC", 0);
        this.unfinishedWorks = CoroutinesRoom.createFlow(this.dao.database, false, new String[]{"work"}, new WorkQueryCallable(this.dao, acquire3, i2));
    }

    /**
     * Does nothing when no row has this id. The row is read before the delete because its
     * uuidOnFirebase is still needed for the cloud removal at the end.
     */
    public final void deleteWork(int i) {
        WorkDao2 workDao2 = this.dao;
        Work findWork = workDao2.findWork(i);
        if (findWork != null) {
            String knittingPath = findWork.getKnittingPath();
            if (knittingPath != null) {
                // The result of File.delete is ignored, so a missing file does not stop the row
                // delete.
                new File(knittingPath).delete();
            }
            workDao2.updatePicPath(null, findWork.getRelativePicPath());
            workDao2.updateKnittingPath(null, findWork.getRelativePicPath());
            // Delete the row by id inside a transaction.
            RoomDatabase roomDatabase = workDao2.database;
            // This is a blocking call, so it must not run inside a suspending Room transaction.
            roomDatabase.assertNotSuspendingTransaction();
            SharedSQLiteStatement deleteStatement = workDao2.workStatementE;
            // The statement comes from a shared pool and must be released in the finally block,
            // even when the delete throws.
            SupportSQLiteStatement statement = deleteStatement.acquire();
            statement.bindLong(1, i);
            try {
                roomDatabase.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    // If this is not reached, endTransaction rolls the delete back.
                    roomDatabase.setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                }
            } finally {
                deleteStatement.release(statement);
            }
            // statusText is used as the per-user path key. When it is null, only the local data is
            // removed.
            String str = KnittingApp.statusText;
            if (str != null) {
                this.database.child("users").child(str).child("works").child(findWork.uuidOnFirebase()).removeValue();
            }
        }
    }

    /**
     * Returns the most recently modified work with this picPath, or null when none matches.
     * Columns are looked up by name, so the column order of SELECT * does not matter.
     */
    public final Work findWorkByPicPath(String str) {
        boolean z;
        boolean z3;
        WorkDao2 workDao2 = this.dao;
        String str2;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM work WHERE picPath = ? order by modifyTime desc LIMIT 1", 1);
        str2 = "picPath";
        acquire.bindString(1, str);
        RoomDatabase roomDatabase = workDao2.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(roomDatabase, acquire, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndex(cursor, "wid");
            int columnIndex2 = CursorUtil.getColumnIndex(cursor, str2);
            int columnIndex3 = CursorUtil.getColumnIndex(cursor, "knittingPath");
            int columnIndex4 = CursorUtil.getColumnIndex(cursor, "data");
            int columnIndex5 = CursorUtil.getColumnIndex(cursor, "errorData");
            int columnIndex6 = CursorUtil.getColumnIndex(cursor, "lockData");
            int columnIndex7 = CursorUtil.getColumnIndex(cursor, "paintData");
            int columnIndex8 = CursorUtil.getColumnIndex(cursor, "finished");
            int columnIndex9 = CursorUtil.getColumnIndex(cursor, "createTime");
            int columnIndex10 = CursorUtil.getColumnIndex(cursor, "modifyTime");
            int columnIndex11 = CursorUtil.getColumnIndex(cursor, "width");
            int columnIndex12 = CursorUtil.getColumnIndex(cursor, "height");
            int columnIndex13 = CursorUtil.getColumnIndex(cursor, "colorCount");
            int columnIndex14 = CursorUtil.getColumnIndex(cursor, "pattern");
            int columnIndex15 = CursorUtil.getColumnIndex(cursor, "shared");
            int columnIndex16 = CursorUtil.getColumnIndex(cursor, "networkSrcPic");
            int columnIndex17 = CursorUtil.getColumnIndex(cursor, "sharedVideo");
            String str3 = "autoPan";
            int columnIndex18 = CursorUtil.getColumnIndex(cursor, str3);
            String str4 = "initLuckyPoints";
            int columnIndex19 = CursorUtil.getColumnIndex(cursor, str4);
            String str5 = "drawLuckyPoints";
            int columnIndex20 = CursorUtil.getColumnIndex(cursor, str5);
            String str6 = "collectCards";
            int columnIndex21 = CursorUtil.getColumnIndex(cursor, str6);
            int columnIndex22 = CursorUtil.getColumnIndex(cursor, "paintings");
            Work work2 = null;
            String string2 = null;
            if (cursor.moveToFirst()) {

                // wid may be null, so it is boxed. picPath is read without a null check.
                Integer valueOf = cursor.isNull(columnIndex) ? null : Integer.valueOf(cursor.getInt(columnIndex));
                String string3 = cursor.getString(columnIndex2);
                String string4 = cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3);
                String string5 = cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4);
                String string6 = cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5);
                String string7 = cursor.isNull(columnIndex6) ? null : cursor.getString(columnIndex6);
                String string8 = cursor.isNull(columnIndex7) ? null : cursor.getString(columnIndex7);
                // Booleans are stored as integers and any non-zero value is true. A NULL reads as
                // 0 through getInt, so it becomes false, which matches the unfinished query.
                boolean z2 = cursor.getInt(columnIndex8) != 0;
                long j = cursor.getLong(columnIndex9);
                long j2 = cursor.getLong(columnIndex10);
                int i = cursor.getInt(columnIndex11);
                int i2 = cursor.getInt(columnIndex12);
                int i3 = cursor.getInt(columnIndex13);
                int i4 = cursor.getInt(columnIndex14);
                if (cursor.getInt(columnIndex15) != 0) {
                    z = true;
                } else {
                    z = false;
                }
                if (!cursor.isNull(columnIndex16)) {
                    string2 = cursor.getString(columnIndex16);
                }
                if (cursor.getInt(columnIndex17) != 0) {
                    z3 = true;
                } else {
                    z3 = false;
                }
                int i5 = cursor.getInt(columnIndex18);
                int i6 = cursor.getInt(columnIndex19);
                int i7 = cursor.getInt(columnIndex20);
                int i8 = cursor.getInt(columnIndex21);
                int i9 = cursor.getInt(columnIndex22);
                work2 = new Work(valueOf, string3, string4, string5, string6, string7, string8, z2, j, j2, i, i2, i3, i4, z, string2, z3, i5, i6, i7, i8, i9);
            }
            return work2;
        } finally {
            // Both cursor and query are released on the return path and on the exception path.
            cursor.close();
            acquire.release();
        }

    }

    /**
     * Returns at most 5 works with this picPath, newest modifyTime first. The list is empty when
     * none match.
     */
    public final ArrayList findRecentWorksByPicPath(String str) {
        WorkDao2 workDao2 = this.dao;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM work WHERE picPath = ? order by modifyTime desc LIMIT 5", 1);
        acquire.bindString(1, str);
        RoomDatabase roomDatabase = workDao2.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(roomDatabase, acquire, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndex(cursor, "wid");
            int columnIndex2 = CursorUtil.getColumnIndex(cursor, "picPath");
            int columnIndex3 = CursorUtil.getColumnIndex(cursor, "knittingPath");
            int columnIndex4 = CursorUtil.getColumnIndex(cursor, "data");
            int columnIndex5 = CursorUtil.getColumnIndex(cursor, "errorData");
            int columnIndex6 = CursorUtil.getColumnIndex(cursor, "lockData");
            int columnIndex7 = CursorUtil.getColumnIndex(cursor, "paintData");
            int columnIndex8 = CursorUtil.getColumnIndex(cursor, "finished");
            int columnIndex9 = CursorUtil.getColumnIndex(cursor, "createTime");
            int columnIndex10 = CursorUtil.getColumnIndex(cursor, "modifyTime");
            int columnIndex11 = CursorUtil.getColumnIndex(cursor, "width");
            int columnIndex12 = CursorUtil.getColumnIndex(cursor, "height");
            int columnIndex13 = CursorUtil.getColumnIndex(cursor, "colorCount");
            int columnIndex14 = CursorUtil.getColumnIndex(cursor, "pattern");
            int columnIndex15 = CursorUtil.getColumnIndex(cursor, "shared");
            int columnIndex16 = CursorUtil.getColumnIndex(cursor, "networkSrcPic");
            int columnIndex17 = CursorUtil.getColumnIndex(cursor, "sharedVideo");
            int columnIndex18 = CursorUtil.getColumnIndex(cursor, "autoPan");
            int columnIndex19 = CursorUtil.getColumnIndex(cursor, "initLuckyPoints");
            int columnIndex20 = CursorUtil.getColumnIndex(cursor, "drawLuckyPoints");
            int columnIndex21 = CursorUtil.getColumnIndex(cursor, "collectCards");
            int columnIndex22 = CursorUtil.getColumnIndex(cursor, "paintings");
            // Sized to the row count, which is at most 5 because of the LIMIT.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Integer valueOf = cursor.isNull(columnIndex) ? null : Integer.valueOf(cursor.getInt(columnIndex));
                String string = cursor.getString(columnIndex2);
                String string2 = cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3);
                String string3 = cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4);
                String string4 = cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5);
                String string5 = cursor.isNull(columnIndex6) ? null : cursor.getString(columnIndex6);
                String string6 = cursor.isNull(columnIndex7) ? null : cursor.getString(columnIndex7);
                boolean z = cursor.getInt(columnIndex8) != 0;
                long j = cursor.getLong(columnIndex9);
                long j2 = cursor.getLong(columnIndex10);
                int i = cursor.getInt(columnIndex11);
                int i2 = cursor.getInt(columnIndex12);
                int i3 = cursor.getInt(columnIndex13);
                int i4 = cursor.getInt(columnIndex14);
                boolean z2 = cursor.getInt(columnIndex15) != 0;
                String string7 = cursor.isNull(columnIndex16) ? null : cursor.getString(columnIndex16);
                boolean z3 = cursor.getInt(columnIndex17) != 0;
                int i5 = cursor.getInt(columnIndex18);
                int i6 = cursor.getInt(columnIndex19);
                int i7 = cursor.getInt(columnIndex20);
                int i8 = cursor.getInt(columnIndex21);
                int i9 = cursor.getInt(columnIndex22);
                arrayList.add(new Work(valueOf, string, string2, string3, string4, string5, string6, z, j, j2, i, i2, i3, i4, z2, string7, z3, i5, i6, i7, i8, i9));
            }
            return arrayList;
        } finally {
            cursor.close();
            acquire.release();
        }
    }

    /**
     * work2 is the stored copy of the same work, if there is one. A null wid or a missing stored
     * copy both insert. Otherwise the stored createTime and networkSrcPic are copied into work
     * before the replace, so saving keeps the original creation time and the uploaded picture
     * link. This method mutates work.
     */
    public final void saveWork(Work work, Work work2, boolean z) {
        if (work.getWid() == null) {
            this.dao.insertWork(work);
        } else if (work2 == null) {
            this.dao.insertWork(work);
        } else {
            work.setCreateTime(work2.getCreateTime());
            work.setNetworkSrcPic(work2.getNetworkSrcPic());
            this.dao.replaceWork(work);
        }
        // Runs after the insert or replace, so the path update also covers the row just written.
        String knittingPath = work.getKnittingPath();
        if (knittingPath != null) {
            this.dao.updatePicPath(knittingPath, work.getRelativePicPath());
            this.dao.updateKnittingPath(knittingPath, work.getRelativePicPath());
        }
        // z enables cloud sync. The sync happens only when a user key (statusText) is present.
        if (z) {
            String str = KnittingApp.statusText;
            if (str != null) {
                if (work.useLocalSrcPath()) {
                    if (work.getNetworkSrcPic() == null) {
                        // Local source picture not uploaded yet: upload it to storage.
                        StorageReference child = StorageKt.getStorage(Firebase.INSTANCE).getReference().child("users").child(str).child("images/" + work.uuidOnFirebase() + ".png");
                        // Returns before the setValue below, so on this path the work record is
                        // not written here. UploadCompleteListener receives the user key, the work
                        // and this repository.
                        child.putFile(Uri.parse(work.getPicPath())).addOnCompleteListener(new UploadCompleteListener(str, work, this));
                        return;
                    }
                }
                // Overwrites the whole record at users/<statusText>/works/<uuidOnFirebase>, for
                // example users/abc/works/<uuid>.
                this.database.child("users").child(str).child("works").child(work.uuidOnFirebase()).setValue(work);
            }
        }
    }

    /**
     * Does a one-shot read of every cloud work for the user key str. The result goes through
     * SuccessCallbackDispatcher along with the callback and this repository, and a failure goes to
     * FailureListener.
     */
    public final void fetchCloudWorks(String str, ClearPendingFlagsCallback clearPendingFlagsCallback) {
        Task task = this.database.child("users").child(str).child("works").get();
        task.addOnSuccessListener(new SuccessCallbackDispatcher(4, new ActionLambda(10, clearPendingFlagsCallback, this))).addOnFailureListener(new FailureListener(2));
    }
}
