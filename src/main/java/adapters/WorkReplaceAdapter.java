package adapters;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.InviteParams;

import com.alrotia.crossstitch.model.Work;

/**
 * The update adapters of the DAOs: kind 1 updates an invitelink row by uid (WorkDao), any other
 * kind, 2, a work row by wid (WorkDao2). The row's key is bound again after its columns.
 */
public final class WorkReplaceAdapter extends EntityDeletionOrUpdateAdapter {
    public final int kind;

    public WorkReplaceAdapter(Object dao, RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 1:
                return "UPDATE OR ABORT `invitelink` SET `uid` = ?,`userName` = ?,`link` = ?,`email` = ? WHERE `uid` = ?";
            default:
                return "UPDATE OR ABORT `work` SET `wid` = ?,`picPath` = ?,`knittingPath` = ?,`data` = ?,`errorData` = ?,`lockData` = ?,`paintData` = ?,`finished` = ?,`createTime` = ?,`modifyTime` = ?,`width` = ?,`height` = ?,`colorCount` = ?,`pattern` = ?,`shared` = ?,`networkSrcPic` = ?,`sharedVideo` = ?,`autoPan` = ?,`initLuckyPoints` = ?,`drawLuckyPoints` = ?,`collectCards` = ?,`paintings` = ? WHERE `wid` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object entity) {
        switch (this.kind) {
            case 1:
                InviteParams link = (InviteParams) entity;
                WorkInsertAdapter.bindText(stmt, 1, link.uid);
                WorkInsertAdapter.bindText(stmt, 2, link.userName);
                WorkInsertAdapter.bindText(stmt, 3, link.link);
                WorkInsertAdapter.bindText(stmt, 4, link.email);
                WorkInsertAdapter.bindText(stmt, 5, link.uid);
                return;
            default:
                Work work = (Work) entity;
                WorkInsertAdapter.bindWork(stmt, work);
                if (work.getWid() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindLong(23, work.getWid());
                }
                return;
        }
    }
}
