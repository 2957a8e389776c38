/*
 * Runs one step of the invite flow on a coroutine. It either creates a share link or copies the
 * existing one, depending on what state holds and on the signed-in user's display name. The three
 * captured values are carried over unchanged into every copy made by create.
 */
package app.sharing;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

import com.google.firebase.auth.FirebaseUser;
import com.alrotia.crossstitch.activity.InviteActivity;

import app.model.InviteParams;

public final class CheckSignedInUserLambda extends SuspendLambda implements Function2<Object, Object, Object> {
	/**
	 * Holder whose element is null when no invite exists yet and otherwise holds an InviteParams.
	 * It is read when the coroutine runs, not when the lambda is built.
	 */
	public final Ref.ObjectRef state;
	public final InviteActivity activity;
	public final FirebaseUser user;

	public CheckSignedInUserLambda(Ref.ObjectRef ref, InviteActivity inviteActivity, FirebaseUser firebaseUser, Continuation continuation) {
		super(2, continuation);
		this.state = ref;
		this.activity = inviteActivity;
		this.user = firebaseUser;
	}

	@Override
	public final Continuation create(Object value, Continuation continuation) {
		return new CheckSignedInUserLambda(state, activity, user, continuation);
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		// Each call builds a fresh copy through create and runs its body at once; the caller
		// always gets Unit back.
		CheckSignedInUserLambda lambda = (CheckSignedInUserLambda) create((CoroutineScope) scope, (Continuation) continuation);
		Unit unit = Unit.INSTANCE;
		lambda.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ResultKt.throwOnFailure(result);
		Ref.ObjectRef ref = state;
		Object element = ref.element;
		InviteActivity inviteActivity = activity;
		FirebaseUser firebaseUser = user;
		if (element == null) {
			// With no stored invite, a link is created with the flags (true, false).
			inviteActivity.createShareLink(firebaseUser, true, false);
		} else {
			// A link is rebuilt with (true, true) only when the user has a display name and
			// it differs from the stored name. With no display name, the existing
			// link is copied.
			if (firebaseUser.getDisplayName() != null && !Intrinsics.areEqual(firebaseUser.getDisplayName(), ((InviteParams) ref.element).userName)) {
				inviteActivity.createShareLink(firebaseUser, true, true);
			} else {
				inviteActivity.copyLinkToClipboard();
			}
		}
		return Unit.INSTANCE;
	}
}
