/*
 * Builds, over one RoomDatabase, the insert adapters and shared statements for Picture and
 * UserPicture rows, keeping the kind-1 adapter (UserPicture rows) and the kind-0 statement (delete
 * by id) in fields.
 */
package app.db;

import androidx.room.RoomDatabase;

public final class PictureDao {
    public final RoomDatabase database;
    public final PictureInsertAdapter pictureInsertAdapter2;
    public final UserPictureStatement deletePictureStatement;

    public PictureDao(RoomDatabase database) {
        this.database = database;
        new PictureInsertAdapter(database, 0);
        this.pictureInsertAdapter2 = new PictureInsertAdapter(database, 1);
        this.deletePictureStatement = new UserPictureStatement(database, 0);
        new UserPictureStatement(database, 1);
    }
}
