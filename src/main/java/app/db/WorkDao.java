package app.db;

import adapters.WorkDeleteAdapter;
import adapters.WorkInsertAdapter;
import adapters.WorkReplaceAdapter;

import b2.d0_2;

/**
 * Holds the insert and delete adapters for work rows, all bound to the same database.
 */
public final class WorkDao {
    public final WorkInsertAdapter insertAdapter;
    public final WorkDeleteAdapter deleteAdapter;
    public final d0_2 database;

    public WorkDao(d0_2 roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new WorkInsertAdapter(this, roomDatabase, 9);
        new WorkReplaceAdapter(this, roomDatabase, 1);
        this.deleteAdapter = new WorkDeleteAdapter(this, roomDatabase, 2);
    }
}
