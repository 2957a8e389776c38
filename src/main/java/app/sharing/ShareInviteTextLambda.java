/*
 * Opens the system share chooser with a plain-text intent carrying the activity's current share
 * URL. invoke builds a fresh copy through create and runs it at once, so the URL is read when the
 * coroutine runs, not when the lambda is built.
 */
package app.sharing;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

import android.content.Intent;

import com.alrotia.crossstitch.activity.InviteActivity;

public final class ShareInviteTextLambda extends SuspendLambda implements Function2<Object, Object, Object> {
	public final InviteActivity activity;

	public ShareInviteTextLambda(InviteActivity activity, Continuation continuation) {
		super(2, continuation);
		this.activity = activity;
	}

	@Override
	public final Continuation create(Object value, Continuation continuation) {
		return new ShareInviteTextLambda(activity,continuation);
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		ShareInviteTextLambda lambda = (ShareInviteTextLambda) create((CoroutineScope) scope, (Continuation) continuation);
		Unit unit = Unit.INSTANCE;
		lambda.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ResultKt.throwOnFailure(result);
		String shareUrl = activity.shareUrl;
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// If no share URL is set yet, the chooser still opens, but with no text extra.
		if (shareUrl != null) {
			intent.putExtra(Intent.EXTRA_TEXT, shareUrl);
		}
		// The chooser is started from the activity with the title "Share to :", so the user picks
		// the target app each time.
		activity.startActivity(Intent.createChooser(intent, "Share to :"));
		return Unit.INSTANCE;
	}
}
