package app.db;

import adapters.WorkDeleteAdapter;
import adapters.WorkInsertAdapter;
import adapters.WorkReplaceAdapter;

import androidx.room.RoomDatabase;

/**
 * Holds the insert and delete adapters for work rows, all bound to the same database.
 */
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
}
