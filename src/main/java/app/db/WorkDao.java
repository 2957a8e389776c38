/*
 * Holds insert and delete adapters over the given RoomDatabase and looks up one invite link row by
 * uid, mapping it into InviteParams.
 */
package app.db;

import adapters.WorkDeleteAdapter;
import adapters.WorkInsertAdapter;
import adapters.WorkReplaceAdapter;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.model.InviteParams;

public final class WorkDao {
    public final WorkInsertAdapter insertAdapter;
    public final WorkDeleteAdapter deleteAdapter;
    public final RoomDatabase database;

    public WorkDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new WorkInsertAdapter(this, roomDatabase, 9);
        new WorkReplaceAdapter(this, roomDatabase, 1);
        this.deleteAdapter = new WorkDeleteAdapter(this, roomDatabase, 2);
    }

    /** The stored invite link of the user, or null. Blocking: call it off the main thread. */
    public InviteParams findInviteByUid(String uid) {
        // There is no LIMIT: when several rows share the uid, only the first row the cursor
        // returns is mapped.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM invitelink WHERE uid = ?", 1);
        statement.bindString(1, uid);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            // Column indexes are looked up on each call, so a missing column throws even after a
            // row was found. The arguments follow the order uid, userName, link, email.
            return new InviteParams(
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "uid")),
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "userName")),
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "link")),
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "email")));
        } finally {
            // Runs on the null return, on the mapped return, and when getColumnIndexOrThrow
            // throws.
            cursor.close();
            statement.release();
        }
    }
}
