/*
 * Keeps one WorkDao reference, fixed at construction and never reassigned.
 */
package app.catalog;

import app.db.WorkDao;

public final class DatabaseHolder {
    public final WorkDao database;

    public DatabaseHolder(WorkDao database) {
        super();
        this.database = database;
    }
}
