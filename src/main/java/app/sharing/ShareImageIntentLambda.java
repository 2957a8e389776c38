package app.sharing;

import android.content.Intent;

import com.alrotia.crossstitch.activity.InviteActivity;

/**
 * Builds an image share intent used only as input to o_2.A; the intent is never started. The
 * resulting list goes to InviteListFillLambda.
 */
public final class ShareImageIntentLambda extends de.i_2 implements je.p_2 {
	public final InviteActivity activity;
	public Object scope;

	public ShareImageIntentLambda(InviteActivity activity, be.g_2 continuation) {
		super(2, continuation);
		this.activity = activity;
	}

	@Override
	public final be.g_2 create(Object value, be.g_2 continuation) {
		ShareImageIntentLambda lambda = new ShareImageIntentLambda(activity,continuation);
		// invokeSuspend relies on this stored scope. An instance made only by the constructor has
		// a null scope.
		lambda.scope = value;
		return lambda;
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		ShareImageIntentLambda lambda = (ShareImageIntentLambda) create((te.d0_2) scope, (be.g_2) continuation);
		xd.a0_2 unit = xd.a0_2.a;
		lambda.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ce.a_2 coroutineSingletons = ce.a_2.COROUTINE_SUSPENDED;
		k4.a_2.X(result);
		te.d0_2 scope = (te.d0_2) this.scope;
		Intent intent = new Intent(Intent.ACTION_SEND, null);
		intent.setType("image/*");
		InviteActivity activity = this.activity;
		ze.d_2 defaultDispatcher = te.n0_2.a;
		lb.a_2.z0(scope, ye.u_2.a, new InviteListFillLambda(com.facebook.appevents.o_2.A(activity, intent),activity,null),2);
		return xd.a0_2.a;
	}
}
