/*
 * Coroutine body that looks up image share targets and then updates the invite screen. The lookup
 * runs in this coroutine's own context; only the slot filling is launched on the main dispatcher.
 */
package app.sharing;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

import android.content.Intent;

import com.alrotia.crossstitch.activity.InviteActivity;

/**
 * Builds an image share intent used only as input to ShareTargetQuery.find; the intent is never started. The
 * resulting list goes to InviteListFillLambda.
 */
public final class ShareImageIntentLambda extends SuspendLambda implements Function2<Object, Object, Object> {
	public final InviteActivity activity;
	/**
	 * The CoroutineScope handed to create. invokeSuspend casts it back and launches into it, so
	 * this body must be run through create or invoke.
	 */
	public Object scope;

	public ShareImageIntentLambda(InviteActivity activity, Continuation continuation) {
		super(2, continuation);
		this.activity = activity;
	}

	@Override
	public final Continuation create(Object value, Continuation continuation) {
		ShareImageIntentLambda lambda = new ShareImageIntentLambda(activity,continuation);
		// The scope is kept so the main-thread launch below becomes a child of the same scope.
		lambda.scope = value;
		return lambda;
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		ShareImageIntentLambda lambda = (ShareImageIntentLambda) create((CoroutineScope) scope, (Continuation) continuation);
		Unit unit = Unit.INSTANCE;
		lambda.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ResultKt.throwOnFailure(result);
		CoroutineScope scope = (CoroutineScope) this.scope;
		Intent intent = new Intent(Intent.ACTION_SEND, null);
		intent.setType("image/*");
		InviteActivity activity = this.activity;
		// find runs before launch is called, so the list is complete before InviteListFillLambda
		// starts on the main dispatcher.
		BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new InviteListFillLambda(ShareTargetQuery.find(activity, intent),activity,null));
		return Unit.INSTANCE;
	}
}
