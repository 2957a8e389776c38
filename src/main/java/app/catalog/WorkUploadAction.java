package app.catalog;

import app.db.WorkDao2;
import b2.DatabaseHandle;
import be.Continuation2;
import ce.CoroutineSingletons;
import com.alrotia.crossstitch.model.Work;
import de.SuspendLambda;
import f2.SqlStatement;
import je.Function2;
import k4.ResultHandler;
import m.StatementPool;
import te.CoroutineScope;
import xd.Unit;

/**
 * Records a picture path for the local row matched by createTime, then writes the work to Firebase
 * under users/userId/works.
 */
public final class WorkUploadAction extends SuspendLambda implements Function2 {
    public final WorkRepository owner;
    public final String picPath;
    public final Work work;
    public final String userId;

    public WorkUploadAction(WorkRepository owner, String picPath, Work work, String string, Continuation2 continuation) {
        super(2, continuation);
        this.owner = owner;
        this.picPath = picPath;
        this.work = work;
        this.userId = string;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new WorkUploadAction(this.owner, this.picPath, this.work, this.userId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WorkUploadAction) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultHandler.throwOnFailure(obj);
        WorkRepository owner = this.owner;
        WorkDao2 dao = owner.dao;
        String picPath = this.picPath;
        String picPathText = picPath.toString();
        Work work = this.work;
        long createTime = work.getCreateTime();
        DatabaseHandle db = dao.db;
        // This check runs before the statement is acquired, so if it throws there is nothing to
        // release.
        db.assertNotSuspendingTransaction();
        StatementPool updateStatement = dao.updateStatement;
        SqlStatement statement = updateStatement.acquire();
        // The parameter order must match the update statement: index 1 is the path and index 2 is
        // the createTime key.
        statement.bindString(1, picPathText);
        statement.bindLong(2, createTime);
        // Update the local row inside a transaction, always handing the statement back.
        try {
            db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            updateStatement.release(statement);
        }
        // This is set after the local update and before setValue, so the Firebase copy carries the
        // new path.
        work.setNetworkSrcPic(picPath);
        owner.database.child("users").child(this.userId).child("works").child(work.uuidOnFirebase()).setValue(work);
        return Unit.INSTANCE;
    }
}
