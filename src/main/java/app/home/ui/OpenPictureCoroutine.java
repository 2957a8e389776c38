package app.home.ui;

import android.content.Intent;
import android.view.View;

import com.alrotia.crossstitch.KnittingActivity;
import com.alrotia.crossstitch.model.Picture;
import com.alrotia.crossstitch.ui.home.HomeFragment;

import app.adapter.NewWorkDialog;

import xd.a0_2;

/**
 * Opens a picture either through a dialog or directly, depending on whether this.$result.b is
 * above zero; create() copies the captured values per continuation.
 */
public final class OpenPictureCoroutine extends de.i_2 implements je.p_2 {
	
	public final ke.o_2 $result;
	
	public final Picture $item;
	
	public final HomeFragment fragment;
	
	public final View $view;

	public OpenPictureCoroutine(ke.o_2 ref, Picture picture, HomeFragment homeFragment, View view, be.g_2 continuation) {
		super(2, continuation);
		this.$result = ref;
		this.$item = picture;
		this.fragment = homeFragment;
		this.$view = view;
	}

	@Override
	public final be.g_2 create(Object obj, be.g_2 continuation) {
		return new OpenPictureCoroutine(this.$result, this.$item, this.fragment, this.$view, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((OpenPictureCoroutine) create((te.d0_2) obj, (be.g_2) obj2)).invokeSuspend(a0_2.a);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		ce.a_2 coroutineSingletons = ce.a_2.COROUTINE_SUSPENDED;
		k4.a_2.X(obj);
		// An existing work asks first in a dialog; otherwise the picture opens directly.
		if (this.$result.b > 0) {
			// Both branches pass the picture's absolute source path.
			NewWorkDialog newWorkDialog = new NewWorkDialog(this.$item.getAbsoluteSrcPath());
			newWorkDialog.show(this.fragment.getChildFragmentManager(), "NewWorkDialog");
		} else {
			View view = this.$view;
			// Starts the activity from the clicked view's context, passing the path under the
			// "imgPath" extra.
			Intent intent = new Intent(view.getContext(), KnittingActivity.class);
			intent.putExtra("imgPath", this.$item.getAbsoluteSrcPath());
			view.getContext().startActivity(intent);
		}
		return a0_2.a;
	}
}
