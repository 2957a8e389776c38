/*
 * Handles picture taps for HomeFragment by dropping repeats and launching loadPicture on the IO
 * dispatcher in the fragment's lifecycle scope. The work therefore ends with the fragment's
 * lifecycle.
 */
package app.home.ui;

import android.view.View;

import com.alrotia.crossstitch.model.Picture;
import com.alrotia.crossstitch.ui.home.HomeFragment;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class PictureClickListener {
	
	public final HomeFragment fragment;
	
	public PictureClickListener(HomeFragment homeFragment) {
		this.fragment = homeFragment;
	}
	
	public void onPictureClick(View view, Picture item) {
		// Ignores clicks that come within a second of the previous one.
		if (System.currentTimeMillis() - fragment.lastClickTime > 1000L) {
			// The time is read again rather than reusing the compared value, and it is stored on
			// the fragment, so every listener for that fragment shares it. For example, a tap
			// exactly 1000 ms after the last one is ignored (not > 1000), while one at 1001 ms
			// proceeds.
			fragment.lastClickTime = System.currentTimeMillis();
			// The lambda passes the fragment, the picture, the tapped view and the coroutine's
			// continuation to loadPicture.
			BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> PictureLoaderKt.loadPicture(fragment, item, view, continuation));
		}
	}
}
