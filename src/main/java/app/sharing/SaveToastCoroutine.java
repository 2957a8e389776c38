package app.sharing;

import android.widget.Toast;

import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.activity.ShareActivity;

public final class SaveToastCoroutine extends de.i_2 implements je.p_2 {
	public final ShareActivity activity;

	public SaveToastCoroutine(ShareActivity activity, be.g_2 continuation2) {
		super(2, continuation2);
		this.activity = activity;
	}

	@Override
	public final be.g_2 create(Object obj, be.g_2 continuation2) {
		return new SaveToastCoroutine(this.activity, continuation2);
	}

	@Override
	public final Object invoke(Object obj, Object continuation) {
		SaveToastCoroutine coroutine = (SaveToastCoroutine) create((te.d0_2) obj, (be.g_2) continuation);
		xd.a0_2 toastCoroutine = xd.a0_2.a;
		coroutine.invokeSuspend(toastCoroutine);
		return toastCoroutine;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		ce.a_2 suspended = ce.a_2.COROUTINE_SUSPENDED;
		k4.a_2.X(obj);
		Toast.makeText(this.activity, R.string.save_success, 0).show();
		return xd.a0_2.a;
	}
}
