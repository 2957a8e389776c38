package app.sharing;

import com.google.firebase.auth.FirebaseUser;
import com.alrotia.crossstitch.activity.InviteActivity;

import invite.InviteParams;

/**
 * Decides whether to create a fresh share link or reuse the current one, based on the invite
 * params in state.b at run time.
 */
public final class CheckSignedInUserLambda extends de.i_2 implements je.p_2 {
	public final ke.q_2 state;
	public final InviteActivity activity;
	public final FirebaseUser user;

	public CheckSignedInUserLambda(ke.q_2 ref, InviteActivity inviteActivity, FirebaseUser firebaseUser, be.g_2 continuation) {
		super(2, continuation);
		this.state = ref;
		this.activity = inviteActivity;
		this.user = firebaseUser;
	}

	@Override
	public final be.g_2 create(Object value, be.g_2 continuation) {
		return new CheckSignedInUserLambda(state, activity, user, continuation);
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		CheckSignedInUserLambda lambda = (CheckSignedInUserLambda) create((te.d0_2) scope, (be.g_2) continuation);
		xd.a0_2 unit = xd.a0_2.a;
		lambda.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ce.a_2 coroutineSingletons = ce.a_2.COROUTINE_SUSPENDED;
		k4.a_2.X(result);
		ke.q_2 ref = state;
		Object element = ref.b;
		InviteActivity inviteActivity = activity;
		FirebaseUser firebaseUser = user;
		// With no stored params, a link is created with the flags (true, false).
		if (element == null) {
			int flags = InviteActivity.NO_FLAGS;
			inviteActivity.createShareLink(firebaseUser, true, false);
		} else {
			// A link is rebuilt with (true, true) only when the user has a display name and
			// ud.b_2.m against the stored name returns false. With no display name, the existing
			// link is copied.
			if (firebaseUser.getDisplayName() != null && !ud.b_2.m(firebaseUser.getDisplayName(), ((InviteParams) ref.b).displayName)) {
				int flags = InviteActivity.NO_FLAGS;
				inviteActivity.createShareLink(firebaseUser, true, true);
			} else {
				inviteActivity.copyLinkToClipboard();
			}
		}
		return xd.a0_2.a;
	}
}
