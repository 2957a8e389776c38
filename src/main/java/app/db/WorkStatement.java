/*
 * Supplies SQL for shared write statements chosen by queryType. Types 0 and 6 set workPath by src
 * on userpicture and picture, type 2 deletes a work by wid, and the rest update work columns.
 * Callers bind values in placeholder order.
 */
package app.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class WorkStatement extends SharedSQLiteStatement {
    // Selects which work/picture statement this instance builds.
    public final int queryType;

    public WorkStatement(RoomDatabase roomDatabase, int queryType) {
        super(roomDatabase);
        this.queryType = queryType;
    }

    @Override
    public final String createQuery() {
        switch (this.queryType) {
            case 0:
                return "UPDATE userpicture set workPath = ? WHERE src = ?";
            case 1:
                return "UPDATE work set shared = ? WHERE wid = ?";
            case 2:
                // Takes a single placeholder, the wid.
                return "DELETE FROM work WHERE wid = ?";
            case 3:
                return "UPDATE work set sharedVideo = ? WHERE wid = ?";
            case 4:
                // Matches on createTime rather than wid, so every work with that createTime is
                // updated.
                return "UPDATE work set networkSrcPic = ? WHERE createTime = ?";
            case 5:
                // Three placeholders, bound in order: finished, then modifyTime, then wid.
                return "UPDATE work set finished = ?,modifyTime=? WHERE wid = ?";
            case 6:
                return "UPDATE picture set workPath = ? WHERE src = ?";
            // Any queryType above 6 or below 0 yields the autoPan update.
            default:
                return "UPDATE work set autoPan = ? WHERE wid = ?";
        }
    }
}
