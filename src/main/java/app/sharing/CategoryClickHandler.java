/*
 * Starts PictureListActivity for a tapped group and passes the group id, the cover path, the
 * tapped view's position in the window, a width and height, and the window size as extras. type
 * decides what evaluator is cast to in order to reach a window manager: 0 casts to
 * CategoryActivity, 1 to CategoryFragment through its activity, and every other value to
 * HomeFragment through its activity. Cases 0 and 1 send the image view's size, while the last case
 * sends the tapped view's own size.
 */
package app.sharing;

import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alrotia.crossstitch.activity.CategoryActivity;
import com.alrotia.crossstitch.model.Group;
import com.alrotia.crossstitch.ui.gallery.CategoryFragment;
import com.alrotia.crossstitch.ui.gallery.PictureListActivity;
import com.alrotia.crossstitch.ui.home.HomeFragment;

import app.gallery.ui.GroupItemListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the picture list of a tapped group cover, with where the cover sits on the screen so the
 * list can grow out of it: type 0 from CategoryActivity, 1 from CategoryFragment, any other from
 * the home feed (the openPictureList cases of ShareActionHandler, a merged class kept out of the
 * build).
 */
public final class CategoryClickHandler implements GroupItemListener {
	/**
	 * Fixed when the handler is built, and it selects the switch branch. evaluator must be an
	 * instance of the class that branch casts to, or a ClassCastException is thrown on tap.
	 */
	public final int type;
	/**
	 * Read only to reach the window manager that measures the window.
	 */
	public Object evaluator;

	public CategoryClickHandler(Object evaluator, int i) {
		this.type = i;
		this.evaluator = evaluator;
	}

	@Override
	public final void openPictureList(View view, View imageView, Group group) {
		int type = this.type;
		Object owner = this.evaluator;
		switch (type) {
			case 0: {
				// Each check throws, naming the parameter, if that argument is null, before any
				// intent is built.
				Intrinsics.checkNotNullParameter(view, "view");
				Intrinsics.checkNotNullParameter(imageView, "imageView");
				Intrinsics.checkNotNullParameter(group, "item");
				// getLocationInWindow fills [x, y] relative to the window, so index 0 becomes left
				// and index 1 becomes top.
				int[] location = new int[2];
				view.getLocationInWindow(location);
				int top = location[1];
				int left = location[0];
				int width = imageView.getWidth();
				int height = imageView.getHeight();
				Intent intent = new Intent(view.getContext(), PictureListActivity.class);
				intent.putExtra("id", group.getId());
				intent.putExtra("cover", group.coverPath());
				intent.putExtra("top", top);
				intent.putExtra("width", width);
				intent.putExtra("left", left);
				intent.putExtra("height", height);
				Point point = new Point();
				// getCurrentWindowMetrics exists only from API 30, and its bounds give the whole
				// window size. Older versions fall back to Display.getSize, which leaves out areas
				// taken by system decoration.
				if (Build.VERSION.SDK_INT >= 30) {
					point.x = ((CategoryActivity) owner).getWindowManager().getCurrentWindowMetrics().getBounds().width();
					point.y = ((CategoryActivity) owner).getWindowManager().getCurrentWindowMetrics().getBounds().height();
				} else {
					((CategoryActivity) owner).getWindowManager().getDefaultDisplay().getSize(point);
				}
				// With the window size, the receiver can place the cover rect (left, top, width,
				// height) within the whole window.
				intent.putExtra("winWidth", point.x);
				intent.putExtra("winHeight", point.y);
				// No options bundle is passed, so the receiving screen gets the cover geometry
				// only through the extras.
				ContextCompat.startActivity(view.getContext(), intent, null);
				return;
			}
			case 1: {
				Intrinsics.checkNotNullParameter(view, "view");
				Intrinsics.checkNotNullParameter(imageView, "imgView");
				Intrinsics.checkNotNullParameter(group, "item");
				int[] location = new int[2];
				view.getLocationInWindow(location);
				int top = location[1];
				int left = location[0];
				int width = imageView.getWidth();
				int height = imageView.getHeight();
				Intent intent = new Intent(view.getContext(), PictureListActivity.class);
				intent.putExtra("id", group.getId());
				intent.putExtra("cover", group.coverPath());
				intent.putExtra("top", top);
				intent.putExtra("width", width);
				intent.putExtra("left", left);
				intent.putExtra("height", height);
				Point point = new Point();
				if (Build.VERSION.SDK_INT >= 30) {
					// requireActivity throws IllegalStateException if the fragment is not attached
					// to an activity at tap time.
					point.x = ((CategoryFragment) owner).requireActivity().getWindowManager().getCurrentWindowMetrics().getBounds().width();
					point.y = ((CategoryFragment) owner).requireActivity().getWindowManager().getCurrentWindowMetrics().getBounds().height();
				} else {
					((CategoryFragment) owner).requireActivity().getWindowManager().getDefaultDisplay().getSize(point);
				}
				intent.putExtra("winWidth", point.x);
				intent.putExtra("winHeight", point.y);
				ContextCompat.startActivity(view.getContext(), intent, null);
				return;
			}
			default: {
				Intrinsics.checkNotNullParameter(view, "view");
				Intrinsics.checkNotNullParameter(imageView, "imageView");
				Intrinsics.checkNotNullParameter(group, "item");
				int[] location = new int[2];
				view.getLocationInWindow(location);
				int top = location[1];
				int left = location[0];
				// This branch measures the tapped view itself, not imageView, so here imageView is
				// only null-checked.
				int width = view.getWidth();
				int height = view.getHeight();
				Intent intent = new Intent(view.getContext(), PictureListActivity.class);
				intent.putExtra("id", group.getId());
				intent.putExtra("cover", group.coverPath());
				intent.putExtra("top", top);
				intent.putExtra("width", width);
				intent.putExtra("left", left);
				intent.putExtra("height", height);
				Point point = new Point();
				if (Build.VERSION.SDK_INT >= 30) {
					point.x = ((HomeFragment) owner).requireActivity().getWindowManager().getCurrentWindowMetrics().getBounds().width();
					point.y = ((HomeFragment) owner).requireActivity().getWindowManager().getCurrentWindowMetrics().getBounds().height();
				} else {
					((HomeFragment) owner).requireActivity().getWindowManager().getDefaultDisplay().getSize(point);
				}
				intent.putExtra("winWidth", point.x);
				intent.putExtra("winHeight", point.y);
				ContextCompat.startActivity(view.getContext(), intent, null);
				return;
			}
		}
	}
}
