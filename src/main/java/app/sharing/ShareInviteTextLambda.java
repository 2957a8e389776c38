package app.sharing;

import android.content.Intent;

import com.alrotia.crossstitch.activity.InviteActivity;

/**
 * Builds a plain-text share intent and opens a chooser. It runs start to finish in one call and
 * never suspends.
 */
public final class ShareInviteTextLambda extends de.i_2 implements je.p_2 {
	public final InviteActivity activity;

	public ShareInviteTextLambda(InviteActivity activity, be.g_2 continuation) {
		super(2, continuation);
		this.activity = activity;
	}

	@Override
	public final be.g_2 create(Object value, be.g_2 continuation) {
		return new ShareInviteTextLambda(activity,continuation);
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		ShareInviteTextLambda lambda = (ShareInviteTextLambda) create((te.d0_2) scope, (be.g_2) continuation);
		xd.a0_2 unit = xd.a0_2.a;
		lambda.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ce.a_2 coroutineSingletons = ce.a_2.COROUTINE_SUSPENDED;
		k4.a_2.X(result);
		String shareUrl = activity.shareUrl;
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// With no shareUrl the chooser still opens, just without EXTRA_TEXT.
		if (shareUrl != null) {
			intent.putExtra(Intent.EXTRA_TEXT, shareUrl);
		}
		activity.startActivity(Intent.createChooser(intent, "Share to :"));
		return xd.a0_2.a;
	}
}
