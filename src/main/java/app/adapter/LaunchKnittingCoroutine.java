/*
 * Suspend lambda that opens KnittingActivity for a NewWorkDialog's picture, flagged as new work,
 * and then dismisses that dialog. invoke builds a fresh copy through create and runs
 * invokeSuspend, which has no suspension point and finishes in one call.
 */
package app.adapter;

import android.content.Intent;

import com.alrotia.crossstitch.KnittingActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LaunchKnittingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public final NewWorkDialog fragment;
	
	public LaunchKnittingCoroutine(NewWorkDialog dialog, Continuation completion) {
		super(2, completion);
		this.fragment = dialog;
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		return new LaunchKnittingCoroutine(this.fragment, completion);
	}
	
	@Override
	public final Object invoke(Object scope, Object completion) {
		return ((LaunchKnittingCoroutine)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
	}
	
	@Override
	public final Object invokeSuspend(Object value) {
		ResultKt.throwOnFailure(value);
		NewWorkDialog dialog;
		// The extras carry the picture path and new set to true; the dialog is dismissed only
		// after startActivity.
		Intent intent = new Intent((dialog = this.fragment).requireActivity(), KnittingActivity.class);
		intent.putExtra("imgPath", dialog.picPath);
		intent.putExtra("new", true);
		dialog.startActivity(intent);
		dialog.dismiss();
		return Unit.INSTANCE;
	}
}
