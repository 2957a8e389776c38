/*
 * Turns the rows of a query on the dao's database into UserPicture objects, in cursor order. The
 * same statement serves every call and is released to Room's pool only when this object is
 * finalized, so call may run more than once.
 */
package app.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.alrotia.crossstitch.model.UserPicture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Reads the rows of a UserPicture query (the user pictures list). */
public final class UserPictureQueryCallable implements Callable<List<UserPicture>> {
    public final PictureDao dao;
    public final RoomSQLiteQuery statement;

    public UserPictureQueryCallable(PictureDao dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public List<UserPicture> call() {
        // false asks DBUtil not to copy the cursor into memory, and no cancellation signal is
        // passed.
        Cursor cursor = DBUtil.query(dao.database, statement, false, null);
        try {
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int src = CursorUtil.getColumnIndexOrThrow(cursor, "src");
            int width = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int height = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int createTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int imported = CursorUtil.getColumnIndexOrThrow(cursor, "imported");
            int workPath = CursorUtil.getColumnIndexOrThrow(cursor, "workPath");
            // Sized from getCount; an empty result gives an empty list, not null.
            List<UserPicture> pictures = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // imported reads as true for any non-zero value; only workPath is checked for SQL
                // NULL and becomes a Java null.
                pictures.add(new UserPicture(cursor.getInt(id), cursor.getString(src), cursor.getInt(width),
                        cursor.getInt(height), cursor.getLong(createTime), cursor.getInt(imported) != 0,
                        cursor.isNull(workPath) ? null : cursor.getString(workPath)));
            }
            return pictures;
        } finally {
            cursor.close();
        }
    }

    /**
     * The statement is released here because call does not release it after each run.
     */
    @Override
    protected void finalize() {
        statement.release();
    }
}
