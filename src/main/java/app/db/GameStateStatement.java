/*
 * Supplies the SQL for GameStateDao's shared write statements, picked by queryType.
 * SharedSQLiteStatement compiles it once and hands out the same statement between acquire and
 * release.
 */
package app.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class GameStateStatement extends SharedSQLiteStatement {
    // Selects which GameState statement this instance builds.
    public final int queryType;

    public GameStateStatement(RoomDatabase roomDatabase, int queryType) {
        super(roomDatabase);
        this.queryType = queryType;
    }

    @Override
    public final String createQuery() {
        switch (this.queryType) {
            case 0:
                return "REPLACE INTO GameState VALUES(?,?)";
            case 1:
                return "UPDATE GameState SET `value`=`value`-? WHERE `key`=? ";
            default:
                // Any queryType other than 0 or 1 lands here and yields the increment.
                return "UPDATE GameState SET `value`=`value`+ ? WHERE `key`=?";
        }
    }
}
