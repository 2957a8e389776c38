/*
 * Supplies the SQL for a shared Room statement over the userpicture table: kind 0 deletes the row
 * with a given id, and any other kind sets imported on every row whose src matches. Callers bind
 * the parameters by position.
 */
package app.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UserPictureStatement extends SharedSQLiteStatement {
    public final int kind;

    public UserPictureStatement(RoomDatabase database, int i) {
        super(database);
        this.kind = i;
    }

    private final String createQuery0() {
        return "DELETE FROM userpicture WHERE id = ?";
    }

    private final String createQuery1() {
        return "UPDATE userpicture set imported = ? WHERE src = ?";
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
}
