/*
 * Two-argument (View, Picture) callback whose owner type and behaviour depend on kind. Kinds 0 and
 * 1 expect a FreePictureViewHolder as owner, and any other kind expects a HomeFragment. invoke()
 * casts its arguments and hands them to handleClick in every branch, so all behaviour lives in
 * handleClick.
 */
package app.home.ui;

import android.graphics.Typeface;
import android.view.View;

import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.model.Picture;
import com.alrotia.crossstitch.ui.home.HomeFragment;

import app.guide.GuideBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PictureClickLambda extends Lambda implements Function2 {
	
	public final int kind;

	public PictureClickLambda(Object obj, int i) {
		super(2);
		this.kind = i;
		// Typed Object because it holds either a FreePictureViewHolder or a HomeFragment; if the
		// owner does not match kind, handleClick throws ClassCastException.
		this.owner = obj;
	}
	
	public final void handleClick(View view, Picture picture) {
		Object obj = this.owner;
		switch (this.kind) {
			case 0:
				// Pictures with id 0 are not clickable.
				if (picture.getId() != 0) {
					((FreePictureViewHolder) obj).pictureClickListener.onPictureClick(view, picture);
				}
				return;
			// Unlike kind 0, kind 1 forwards every picture, including those with id 0.
			case 1:
				((FreePictureViewHolder) obj).freePicAttachedCallback.invoke(view, picture);
				return;
			default:
				// Shows the "choose pattern" guide anchored on the free picture view.
				HomeFragment homeFragment = (HomeFragment) obj;
				GuideBuilder guideBuilder = new GuideBuilder(homeFragment.getActivity());
				guideBuilder.key = "SelectPatternGuide";
				guideBuilder.title = homeFragment.getString(R.string.choose_pattern);
				guideBuilder.message = homeFragment.getString(R.string.choose_pattern_desc);
				// Shape, gravity and arrow gravity are raw ints whose meaning lies inside
				// GuideBuilder.
				guideBuilder.highlightShape = 2;
				guideBuilder.gravity = 2;
				guideBuilder.anchorView = view;
				guideBuilder.arrowGravity = 1;
				guideBuilder.titleTypeface = Typeface.DEFAULT_BOLD;
				guideBuilder.titleTextSize = 13;
				guideBuilder.messageTextSize = 16;
				// Each call of this branch builds and shows a new guide.
				guideBuilder.build().show();
				return;
		}
	}	public final Object owner;

	@Override
	public final Object invoke(Object obj, Object obj2) {
		Unit unit = Unit.INSTANCE;
		// All three cases make the same call; kind matters only inside handleClick.
		switch (this.kind) {
			case 0:
				handleClick((View) obj, (Picture) obj2);
				return unit;
			case 1:
				handleClick((View) obj, (Picture) obj2);
				return unit;
			default:
				handleClick((View) obj, (Picture) obj2);
				return unit;
		}
	}
}
