/*
 * Coroutine body that shows a short save_success toast on the share activity. invoke creates a
 * fresh instance bound to the same activity and runs its body at once; the body has no suspension
 * point and returns Unit.
 */
package app.sharing;

import android.widget.Toast;

import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.activity.ShareActivity;

public final class SaveToastCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
	public final ShareActivity activity;

	public SaveToastCoroutine(ShareActivity activity, kotlin.coroutines.Continuation continuation2) {
		super(2, continuation2);
		this.activity = activity;
	}

	@Override
	public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation2) {
		return new SaveToastCoroutine(this.activity, continuation2);
	}

	@Override
	public final Object invoke(Object obj, Object continuation) {
		SaveToastCoroutine coroutine = (SaveToastCoroutine) create(obj, (kotlin.coroutines.Continuation) continuation);
		kotlin.Unit toastCoroutine = kotlin.Unit.INSTANCE;
		coroutine.invokeSuspend(toastCoroutine);
		return toastCoroutine;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		// A failed previous result is rethrown here, before any toast is shown.
		kotlin.ResultKt.throwOnFailure(obj);
		Toast.makeText(this.activity, R.string.save_success, Toast.LENGTH_SHORT).show();
		return kotlin.Unit.INSTANCE;
	}
}
