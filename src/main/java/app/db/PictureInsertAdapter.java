/*
 * Turns Picture and UserPicture objects into rows for Room's insertion adapter, which asks
 * createQuery() for the SQL and calls bind() on each entity before executing it. Both statements
 * use INSERT OR IGNORE, so a row that hits a uniqueness conflict is skipped without an error, and
 * the caller is not told.
 */
package app.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrotia.crossstitch.model.Picture;
import com.alrotia.crossstitch.model.UserPicture;

/**
 * Kind 0 writes Picture rows and any other kind writes UserPicture rows. createQuery() and bind()
 * branch on the same kind, so query and binding always match.
 */
public final class PictureInsertAdapter extends EntityInsertionAdapter {
    public final int kind;

    public PictureInsertAdapter(RoomDatabase database, int i) {
        super(database);
        this.kind = i;
    }

    private final String createQuery0() {
        return "INSERT OR IGNORE INTO `Picture` (`id`,`src`,`width`,`height`,`gid`,`orderNo`,`workPath`) VALUES (?,?,?,?,?,?,?)";
    }

    private final String createQuery1() {
        // nullif(?, 0) turns a bound id of 0 into NULL before it is stored: id 7 stays 7, while id
        // 0 becomes NULL. The Picture query has no such step, so a Picture id of 0 is written as
        // 0.
        return "INSERT OR IGNORE INTO `UserPicture` (`id`,`src`,`width`,`height`,`createTime`,`imported`,`workPath`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return createQuery0();
            default:
                return createQuery1();
        }
    }

    /**
     * Parameter indexes 1 to 7 follow the column list in createQuery0(); adding or moving a column
     * means renumbering here too.
     */
    private final void bind0(SupportSQLiteStatement stmt, Picture picture) {
        stmt.bindLong(1, picture.getId());
        stmt.bindString(2, picture.getSrc());
        stmt.bindLong(3, picture.getWidth());
        stmt.bindLong(4, picture.getHeight());
        stmt.bindLong(5, picture.getGid());
        stmt.bindLong(6, picture.getOrderNo());
        // workPath is the only value checked for null; src is passed straight to bindString.
        if (picture.getWorkPath() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, picture.getWorkPath());
        }
    }

    private final void bind1(SupportSQLiteStatement stmt, UserPicture userPicture) {
        stmt.bindLong(1, userPicture.id);
        stmt.bindString(2, userPicture.src);
        stmt.bindLong(3, userPicture.width);
        stmt.bindLong(4, userPicture.height);
        stmt.bindLong(5, userPicture.createTime);
        // imported is written as an integer: true becomes 1 and false becomes 0.
        stmt.bindLong(6, userPicture.imported ? 1L : 0L);
        String workPath = userPicture.workPath;
        if (workPath == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, workPath);
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object entity) {
        switch (this.kind) {
            case 0:
                // The cast follows kind, so a UserPicture handed to a kind-0 adapter fails with
                // ClassCastException before any value is bound.
                bind0(stmt, (Picture) entity);
                return;
            default:
                bind1(stmt, (UserPicture) entity);
                return;
        }
    }
}
