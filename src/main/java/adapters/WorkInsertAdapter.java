package adapters;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.InviteParams;

import com.alrotia.crossstitch.model.Work;

import entity.BeanChange;

/**
 * The insert adapters of the DAOs, one kind each: 7 writes Transaction rows (GameStateDao), 9
 * invitelink rows (WorkDao) and any other kind, 10, work rows (WorkDao2). createQuery() and bind()
 * branch on the same kind, so query and binding always match.
 */
public final class WorkInsertAdapter extends EntityInsertionAdapter {
    public final int kind;

    public WorkInsertAdapter(Object dao, RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 7:
                // nullif(?, 0) lets SQLite pick the id of a new row.
                return "INSERT OR ABORT INTO `Transaction` (`id`,`beans`,`balance`,`createTime`,`type`) VALUES (nullif(?, 0),?,?,?,?)";
            case 9:
                return "INSERT OR REPLACE INTO `invitelink` (`uid`,`userName`,`link`,`email`) VALUES (?,?,?,?)";
            default:
                // A null wid lets SQLite pick the id; a known wid replaces that row.
                return "INSERT OR REPLACE INTO `work` (`wid`,`picPath`,`knittingPath`,`data`,`errorData`,`lockData`,`paintData`,`finished`,`createTime`,`modifyTime`,`width`,`height`,`colorCount`,`pattern`,`shared`,`networkSrcPic`,`sharedVideo`,`autoPan`,`initLuckyPoints`,`drawLuckyPoints`,`collectCards`,`paintings`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object entity) {
        switch (this.kind) {
            case 7:
                BeanChange change = (BeanChange) entity;
                stmt.bindLong(1, change.id);
                stmt.bindLong(2, change.beans);
                stmt.bindLong(3, change.balance);
                stmt.bindLong(4, change.createTime);
                stmt.bindLong(5, change.type);
                return;
            case 9:
                InviteParams link = (InviteParams) entity;
                bindText(stmt, 1, link.uid);
                bindText(stmt, 2, link.userName);
                bindText(stmt, 3, link.link);
                bindText(stmt, 4, link.email);
                return;
            default:
                bindWork(stmt, (Work) entity);
                return;
        }
    }

    /** Binds the 22 columns of a work row in table order, from index 1. */
    public static void bindWork(SupportSQLiteStatement stmt, Work work) {
        if (work.getWid() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindLong(1, work.getWid());
        }
        stmt.bindString(2, work.getPicPath());
        bindText(stmt, 3, work.getKnittingPath());
        bindText(stmt, 4, work.getData());
        bindText(stmt, 5, work.getErrorData());
        bindText(stmt, 6, work.getLockData());
        bindText(stmt, 7, work.getPaintData());
        // Booleans are stored as 1 or 0.
        stmt.bindLong(8, work.getFinished() ? 1L : 0L);
        stmt.bindLong(9, work.getCreateTime());
        stmt.bindLong(10, work.getModifyTime());
        stmt.bindLong(11, work.getWidth());
        stmt.bindLong(12, work.getHeight());
        stmt.bindLong(13, work.getColorCount());
        stmt.bindLong(14, work.getPattern());
        stmt.bindLong(15, work.getShared() ? 1L : 0L);
        bindText(stmt, 16, work.getNetworkSrcPic());
        stmt.bindLong(17, work.getSharedVideo() ? 1L : 0L);
        stmt.bindLong(18, work.getAutoPan());
        stmt.bindLong(19, work.getInitLuckyPoints());
        stmt.bindLong(20, work.getDrawLuckyPoints());
        stmt.bindLong(21, work.getCollectCards());
        stmt.bindLong(22, work.getPaintings());
    }

    static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }
}
