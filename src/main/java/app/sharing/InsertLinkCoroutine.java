/*
 * Coroutine body that, for the invite view model, runs the shared statement held in the DAO's
 * deleteAdapter with an invite's uid, email and link bound to it. create copies the view model and
 * params into a fresh instance for each continuation. invoke builds one and runs its body
 * directly. invokeSuspend then does the database work on the calling thread inside one Room
 * transaction.
 */
package app.sharing;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

import app.catalog.DatabaseHolder;
import com.alrotia.crossstitch.activity.InviteViewModel;
import app.db.WorkDao;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.model.InviteParams;

public final class InsertLinkCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public final InviteParams link;
	public final InviteViewModel model;

	public InsertLinkCoroutine(InviteViewModel inviteViewModel, InviteParams params, Continuation continuation2) {
		super(2, continuation2);
		this.model = inviteViewModel;
		this.link = params;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation2) {
		return new InsertLinkCoroutine(this.model, this.link, continuation2);
	}

	@Override
	public final Object invoke(Object obj, Object continuation) {
		InsertLinkCoroutine coroutine = (InsertLinkCoroutine) create((CoroutineScope) obj, (Continuation) continuation);
		Unit l = Unit.INSTANCE;
		// The body never suspends, so its return value is not needed and Unit is returned straight
		// away.
		coroutine.invokeSuspend(l);
		return l;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		ResultKt.throwOnFailure(obj);
		DatabaseHolder databaseHolder = this.model.inviteLinkRepository;
		InviteParams params = this.link;
		databaseHolder.getClass();
		Intrinsics.checkNotNullParameter(params, "link");
		String uid = params.uid;
		Intrinsics.checkNotNull(uid);
		String email = params.email;
		// A missing email is bound as an empty string, while a null uid or link throws from
		// checkNotNull before any statement is acquired.
		if (email == null) {
			email = "";
		}
		String inviteCode = params.link;
		Intrinsics.checkNotNull(inviteCode);
		WorkDao workDao = databaseHolder.database;
		RoomDatabase database = workDao.database;
		database.assertNotSuspendingTransaction();
		SharedSQLiteStatement sharedSQLiteStatement = workDao.deleteAdapter;
		SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
		acquire.bindString(1, uid);
		acquire.bindString(2, email);
		acquire.bindString(3, inviteCode);
		try {
			database.beginTransaction();
			try {
				acquire.executeUpdateDelete();
				database.setTransactionSuccessful();
				return Unit.INSTANCE;
			} finally {
				// Ending the transaction without reaching setTransactionSuccessful, as when the
				// update throws, rolls it back; the outer finally still returns the statement to
				// its shared holder in every case.
				database.endTransaction();
			}
		} finally {
			sharedSQLiteStatement.release(acquire);
		}
	}
}
