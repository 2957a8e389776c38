package app.adapter;

import android.content.Intent;

import com.alrotia.crossstitch.KnittingActivity;

import be.Continuation2;
import ce.CoroutineSingletons;
import de.SuspendLambda;
import je.Function2;
import k4.ResultHandler;
import te.CoroutineScope;
import xd.Unit;

/**
 * Coroutine that opens KnittingActivity for the dialog's picture, with "new" set to true, and then
 * closes the dialog. Its body has no suspension point.
 */
public final class LaunchKnittingCoroutine extends SuspendLambda implements Function2 {
	public final NewWorkDialog fragment;
	
	public LaunchKnittingCoroutine(NewWorkDialog dialog, Continuation2 completion) {
		super(2, completion);
		this.fragment = dialog;
	}

	@Override
	public final Continuation2 create(Object value, Continuation2 completion) {
		return new LaunchKnittingCoroutine(this.fragment, completion);
	}
	
	@Override
	public final Object invoke(Object scope, Object completion) {
		return ((LaunchKnittingCoroutine)this.create((CoroutineScope)scope, (Continuation2)completion)).invokeSuspend(Unit.INSTANCE);
	}
	
	@Override
	public final Object invokeSuspend(Object value) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		// A failed resume result is rethrown before the fragment is touched.
		ResultHandler.throwOnFailure(value);
		NewWorkDialog dialog;
		// `requireActivity()` throws if the fragment is no longer attached when this runs.
		Intent intent = new Intent((dialog = this.fragment).requireActivity(), KnittingActivity.class);
		intent.putExtra("imgPath", dialog.picPath);
		intent.putExtra("new", true);
		dialog.startActivity(intent);
		dialog.dismiss();
		return Unit.INSTANCE;
	}
}
