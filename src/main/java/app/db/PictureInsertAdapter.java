package app.db;

import b2.d0_2;
import b2.k_2;

import com.alrotia.crossstitch.model.Picture;

import entity.UserPicture;

import f2.h_2;

/**
 * Kind 0 writes Picture rows and any other kind writes UserPicture rows. e() and j() branch on the
 * same kind, so query and binding always match.
 */
public final class PictureInsertAdapter extends k_2 {
    public final int kind;

    public PictureInsertAdapter(d0_2 database, int i) {
        super(database, 1);
        this.kind = i;
    }

    private final String createQuery0() {
        // OR IGNORE skips, without error, a row that breaks a constraint.
        return "INSERT OR IGNORE INTO `Picture` (`id`,`src`,`width`,`height`,`gid`,`orderNo`,`workPath`) VALUES (?,?,?,?,?,?,?)";
    }

    private final String createQuery1() {
        // nullif(?, 0) stores an id of 0 as NULL rather than 0.
        return "INSERT OR IGNORE INTO `UserPicture` (`id`,`src`,`width`,`height`,`createTime`,`imported`,`workPath`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override
    public final String e() {
        switch (this.kind) {
            case 0:
                return createQuery0();
            default:
                return createQuery1();
        }
    }

    private final void bind0(h_2 stmt, Picture picture) {
        stmt.l(1, picture.getId());
        stmt.g(2, picture.getSrc());
        stmt.l(3, picture.getWidth());
        stmt.l(4, picture.getHeight());
        stmt.l(5, picture.getGid());
        stmt.l(6, picture.getOrderNo());
        if (picture.getWorkPath() == null) {
            stmt.s(7);
        } else {
            stmt.g(7, picture.getWorkPath());
        }
    }

    private final void bind1(h_2 stmt, UserPicture userPicture) {
        stmt.l(1, userPicture.id);
        stmt.g(2, userPicture.src);
        stmt.l(3, userPicture.width);
        stmt.l(4, userPicture.height);
        stmt.l(5, userPicture.createTime);
        // The boolean is stored as 1 or 0.
        stmt.l(6, userPicture.imported ? 1L : 0L);
        String workPath = userPicture.workPath;
        if (workPath == null) {
            stmt.s(7);
        } else {
            stmt.g(7, workPath);
        }
    }

    @Override
    public final void j(h_2 stmt, Object entity) {
        switch (this.kind) {
            case 0:
                bind0(stmt, (Picture) entity);
                return;
            default:
                bind1(stmt, (UserPicture) entity);
                return;
        }
    }
}
