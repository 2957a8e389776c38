/*
 * Coroutine body for opening a tapped picture, driven by the count shared through the IntRef.
 * invoke() builds a fresh instance through create() and runs invokeSuspend on it straight away.
 * The body has no suspension points, so one pass either shows NewWorkDialog on the fragment's
 * child fragment manager or starts KnittingActivity with the picture's absolute path under
 * "imgPath".
 */
package app.home.ui;

import android.content.Intent;
import android.view.View;

import com.alrotia.crossstitch.KnittingActivity;
import com.alrotia.crossstitch.model.Picture;
import com.alrotia.crossstitch.ui.home.HomeFragment;

import app.adapter.NewWorkDialog;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

/**
 * Opens a picture either through a dialog or directly, depending on whether this.$result.element is
 * above zero; create() copies the captured values per continuation.
 */
public final class OpenPictureCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	
	/**
	 * The count is shared with whoever launched the coroutine and only read here, so the value it
	 * holds when the body runs decides the branch.
	 */
	public final Ref.IntRef $result;
	
	public final Picture $item;
	
	public final HomeFragment fragment;
	
	public final View $view;

	public OpenPictureCoroutine(Ref.IntRef ref, Picture picture, HomeFragment homeFragment, View view, Continuation continuation) {
		super(2, continuation);
		this.$result = ref;
		this.$item = picture;
		this.fragment = homeFragment;
		this.$view = view;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		// Copies the same fragment, picture, view and IntRef reference into the new instance, so
		// all copies see the same count.
		return new OpenPictureCoroutine(this.$result, this.$item, this.fragment, this.$view, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		// The scope argument is only cast, and the result of invokeSuspend is returned directly.
		return ((OpenPictureCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		// Rethrows if resumed with a failure result; on the normal first run the argument is Unit.
		ResultKt.throwOnFailure(obj);
		// An existing work asks first in a dialog; otherwise the picture opens directly.
		if (this.$result.element > 0) {
			NewWorkDialog newWorkDialog = new NewWorkDialog(this.$item.getAbsoluteSrcPath());
			// The "NewWorkDialog" tag lets the dialog be found again in the child fragment
			// manager.
			newWorkDialog.show(this.fragment.getChildFragmentManager(), "NewWorkDialog");
		} else {
			View view = this.$view;
			// The intent is built from the tapped view's context, so the activity starts from the
			// context that view belongs to.
			Intent intent = new Intent(view.getContext(), KnittingActivity.class);
			intent.putExtra("imgPath", this.$item.getAbsoluteSrcPath());
			view.getContext().startActivity(intent);
		}
		return Unit.INSTANCE;
	}
}
