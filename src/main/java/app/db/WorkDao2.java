package app.db;

import adapter.WorkInsertAdapter;

import adapter.WorkReplaceAdapter;

import android.database.Cursor;

import androidx.recyclerview.widget.v_2;

import b2.d0_2;
import b2.g0_2;

import com.alrotia.crossstitch.model.Work;

import f2.h_2;

import xd.c0_2;

/**
 * DAO for the work table. Every statement and adapter is built once here and reused by the methods
 * below.
 */
public final class WorkDao2 {
    public final d0_2 database;
    public final WorkInsertAdapter workInsertAdapter;
    public final WorkReplaceAdapter workReplaceAdapter;
    public final WorkStatement workStatementD;
    public final WorkStatement workStatementE;
    public final WorkStatement workStatementF;
    public final WorkStatement workStatementG;
    public final WorkStatement updatePathStatement;
    public final WorkStatement updateDataStatement;

    public WorkDao2(d0_2 database) {
        this.database = database;
        this.workInsertAdapter = new WorkInsertAdapter(this, database, 10);
        this.workReplaceAdapter = new WorkReplaceAdapter(this, database, 2);
        this.workStatementD = new WorkStatement(database, 1);
        this.workStatementE = new WorkStatement(database, 2);
        this.workStatementF = new WorkStatement(database, 3);
        this.workStatementG = new WorkStatement(database, 4);
        new WorkStatement(database, 5);
        this.updatePathStatement = new WorkStatement(database, 6);
        new WorkStatement(database, 7);
        this.updateDataStatement = new WorkStatement(database, 0);
    }

    /**
     * database.o() is reached only when k(work) returns normally. database.j() sits in finally, so
     * it runs whether or not the insert throws.
     */
    public final void insertWork(Work work) {
        this.database.b();
        this.database.c();
        try {
            this.workInsertAdapter.k(work);
            this.database.o();
        } finally {
            this.database.j();
        }
    }

    /**
     * The statement taken from c() always goes back through h(stmt), even if j() or z() throws.
     * That hand-back happens before database.o(), so o() is reached only after z() has completed.
     */
    public final void replaceWork(Work work) {
        this.database.b();
        this.database.c();
        try {
            h_2 stmt = this.workReplaceAdapter.c();
            try {
                this.workReplaceAdapter.j(stmt, work);
                stmt.z();
            } finally {
                this.workReplaceAdapter.h(stmt);
            }
            this.database.o();
        } finally {
            this.database.j();
        }
    }

    /**
     * Parameters are bound before database.c() runs. A null path takes the s(1) branch instead of
     * being passed to g(). wid always goes to index 2.
     */
    public final void updatePicPath(String path, String wid) {
        this.database.b();
        h_2 stmt = this.updatePathStatement.c();
        if (path == null) {
            stmt.s(1);
        } else {
            stmt.g(1, path);
        }
        stmt.g(2, wid);
        // The outer finally returns stmt to updatePathStatement whichever step inside throws. The
        // inner finally runs database.j() before that.
        try {
            this.database.c();
            try {
                stmt.z();
                this.database.o();
            } finally {
                this.database.j();
            }
        } finally {
            this.updatePathStatement.h(stmt);
        }
    }

    /**
     * Has the same shape as updatePicPath, but uses the statement built with 0 in the constructor.
     */
    public final void updateKnittingPath(String path, String wid) {
        this.database.b();
        h_2 stmt = this.updateDataStatement.c();
        if (path == null) {
            stmt.s(1);
        } else {
            stmt.g(1, path);
        }
        stmt.g(2, wid);
        try {
            this.database.c();
            try {
                stmt.z();
                this.database.o();
            } finally {
                this.database.j();
            }
        } finally {
            this.updateDataStatement.h(stmt);
        }
    }

    /**
     * Returns null when no row has this wid. If several rows match, only the first is read.
     */
    public final Work findWork(int wid) {
        // The query has one ? placeholder, which is bound at index 1 on the next line.
        final g0_2 _statement = g0_2.f(1, "SELECT * FROM work WHERE wid = ?");
        _statement.l(1, wid);
        this.database.b();
        Work _result = null;
        Cursor _cursor = v_2.i(this.database, _statement);
        try {
            int _cursorIndexOfWid = c0_2.y(_cursor, "wid");
            int _cursorIndexOfPicPath = c0_2.y(_cursor, "picPath");
            int _cursorIndexOfKnittingPath = c0_2.y(_cursor, "knittingPath");
            int _cursorIndexOfData = c0_2.y(_cursor, "data");
            int _cursorIndexOfErrorData = c0_2.y(_cursor, "errorData");
            int _cursorIndexOfLockData = c0_2.y(_cursor, "lockData");
            int _cursorIndexOfPaintData = c0_2.y(_cursor, "paintData");
            int _cursorIndexOfFinished = c0_2.y(_cursor, "finished");
            int _cursorIndexOfCreateTime = c0_2.y(_cursor, "createTime");
            int _cursorIndexOfModifyTime = c0_2.y(_cursor, "modifyTime");
            int _cursorIndexOfWidth = c0_2.y(_cursor, "width");
            int _cursorIndexOfHeight = c0_2.y(_cursor, "height");
            int _cursorIndexOfColorCount = c0_2.y(_cursor, "colorCount");
            int _cursorIndexOfPattern = c0_2.y(_cursor, "pattern");
            int _cursorIndexOfShared = c0_2.y(_cursor, "shared");
            int _cursorIndexOfNetworkSrcPic = c0_2.y(_cursor, "networkSrcPic");
            int _cursorIndexOfSharedVideo = c0_2.y(_cursor, "sharedVideo");
            int _cursorIndexOfAutoPan = c0_2.y(_cursor, "autoPan");
            int _cursorIndexOfInitLuckyPoints = c0_2.y(_cursor, "initLuckyPoints");
            int _cursorIndexOfDrawLuckyPoints = c0_2.y(_cursor, "drawLuckyPoints");
            int _cursorIndexOfCollectCards = c0_2.y(_cursor, "collectCards");
            int _cursorIndexOfPaintings = c0_2.y(_cursor, "paintings");
            if (_cursor.moveToFirst()) {
                // Only wid, knittingPath, data, errorData, lockData, paintData and networkSrcPic
                // are guarded with isNull. picPath is read with getString unguarded.
                Integer _tmpWid = _cursor.isNull(_cursorIndexOfWid) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfWid));
                String _tmpPicPath = _cursor.getString(_cursorIndexOfPicPath);
                String _tmpKnittingPath = _cursor.isNull(_cursorIndexOfKnittingPath) ? null : _cursor.getString(_cursorIndexOfKnittingPath);
                String _tmpData = _cursor.isNull(_cursorIndexOfData) ? null : _cursor.getString(_cursorIndexOfData);
                String _tmpErrorData = _cursor.isNull(_cursorIndexOfErrorData) ? null : _cursor.getString(_cursorIndexOfErrorData);
                String _tmpLockData = _cursor.isNull(_cursorIndexOfLockData) ? null : _cursor.getString(_cursorIndexOfLockData);
                String _tmpPaintData = _cursor.isNull(_cursorIndexOfPaintData) ? null : _cursor.getString(_cursorIndexOfPaintData);
                // finished, shared and sharedVideo are true for any nonzero value. For example, 2
                // gives true and 0 gives false.
                boolean _tmpFinished = _cursor.getInt(_cursorIndexOfFinished) != 0;
                long _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                long _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
                int _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                int _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                int _tmpColorCount = _cursor.getInt(_cursorIndexOfColorCount);
                int _tmpPattern = _cursor.getInt(_cursorIndexOfPattern);
                boolean _tmpShared = _cursor.getInt(_cursorIndexOfShared) != 0;
                String _tmpNetworkSrcPic = _cursor.isNull(_cursorIndexOfNetworkSrcPic) ? null : _cursor.getString(_cursorIndexOfNetworkSrcPic);
                boolean _tmpSharedVideo = _cursor.getInt(_cursorIndexOfSharedVideo) != 0;
                int _tmpAutoPan = _cursor.getInt(_cursorIndexOfAutoPan);
                int _tmpInitLuckyPoints = _cursor.getInt(_cursorIndexOfInitLuckyPoints);
                int _tmpDrawLuckyPoints = _cursor.getInt(_cursorIndexOfDrawLuckyPoints);
                int _tmpCollectCards = _cursor.getInt(_cursorIndexOfCollectCards);
                int _tmpPaintings = _cursor.getInt(_cursorIndexOfPaintings);
                // The argument order must match the Work constructor. It follows the column list
                // above; reordering either side silently swaps fields of the same type.
                _result = new Work(_tmpWid, _tmpPicPath, _tmpKnittingPath, _tmpData, _tmpErrorData, _tmpLockData, _tmpPaintData, _tmpFinished, _tmpCreateTime, _tmpModifyTime, _tmpWidth, _tmpHeight, _tmpColorCount, _tmpPattern, _tmpShared, _tmpNetworkSrcPic, _tmpSharedVideo, _tmpAutoPan, _tmpInitLuckyPoints, _tmpDrawLuckyPoints, _tmpCollectCards, _tmpPaintings);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
