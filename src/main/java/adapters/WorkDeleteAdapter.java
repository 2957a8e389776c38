package adapters;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * The invite-link statement of WorkDao (kind 2). The caller binds uid, email and link in that
 * order; REPLACE drops any row with the same uid first.
 */
public final class WorkDeleteAdapter extends SharedSQLiteStatement {
    public final int kind;

    public WorkDeleteAdapter(Object dao, RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        return "REPLACE INTO invitelink (uid, email, link) VALUES (?,?,?)";
    }
}
