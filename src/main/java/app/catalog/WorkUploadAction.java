/*
 * Records a work's uploaded picture path in the local database and then writes the work to
 * Firebase, as a coroutine body. invokeSuspend first updates the local row matching the work's
 * createTime, using the dao's shared statement inside a transaction. It then sets networkSrcPic on
 * the same Work object. Finally it stores the work under users, the given userId, works and the
 * key from uuidOnFirebase. The local update commits before the Firebase write is issued.
 */
package app.catalog;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.db.WorkDao2;
import com.alrotia.crossstitch.model.Work;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class WorkUploadAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WorkRepository owner;
    public final String picPath;
    public final Work work;
    public final String userId;

    public WorkUploadAction(WorkRepository owner, String picPath, Work work, String string, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.picPath = picPath;
        this.work = work;
        this.userId = string;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy is bound to the new continuation with the same repository, path, work and user
        // id. The scope argument is ignored.
        return new WorkUploadAction(this.owner, this.picPath, this.work, this.userId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj is cast to CoroutineScope and obj2 to Continuation, and a fresh copy then runs with
        // Unit as its resume value.
        return ((WorkUploadAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed Result passed in is rethrown. Nothing in this body suspends.
        ResultKt.throwOnFailure(obj);
        WorkRepository owner = this.owner;
        WorkDao2 dao = owner.dao;
        String picPath = this.picPath;
        // toString on a String returns the string itself. A null picPath throws here, before
        // anything is written.
        String picPathText = picPath.toString();
        Work work = this.work;
        long createTime = work.getCreateTime();
        RoomDatabase db = dao.database;
        // Room throws if called inside a suspending transaction. The update blocks the calling
        // thread.
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement updateStatement = dao.workStatementG;
        SupportSQLiteStatement statement = updateStatement.acquire();
        // Parameter 1 receives the path and parameter 2 the createTime. Their meaning is set by
        // the SQL behind workStatementG.
        statement.bindString(1, picPathText);
        statement.bindLong(2, createTime);
        // Update the local row inside a transaction, always handing the statement back.
        try {
            // If executeUpdateDelete throws, setTransactionSuccessful is skipped, and
            // endTransaction then rolls the update back.
            db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            // The shared statement is handed back even when the update throws, so later callers
            // can acquire it again.
            updateStatement.release(statement);
        }
        // This changes the caller's Work object, so the uploaded value carries the new
        // networkSrcPic.
        work.setNetworkSrcPic(picPath);
        // setValue is not awaited. The body returns Unit right after issuing the write, so the
        // upload's success or failure is not observed here.
        owner.database.child("users").child(this.userId).child("works").child(work.uuidOnFirebase()).setValue(work);
        return Unit.INSTANCE;
    }
}
