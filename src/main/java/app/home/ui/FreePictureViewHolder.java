/*
 * Carries a free-picture row's binding plus the callbacks that PictureClickLambda reaches through
 * this holder. Kind 0 forwards taps to pictureClickListener unless the picture's id is 0, and kind
 * 1 hands the view and picture to freePicAttachedCallback.
 */
package app.home.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FreePictureItemBinding;
import kotlin.jvm.functions.Function2;

public final class FreePictureViewHolder extends RecyclerView.ViewHolder {
	
	public final FreePictureItemBinding binding;
	
	/**
	 * The row width in pixels; the adapter picks 3 or 4 columns from it.
	 */
	public final int spanCount;
	
	public final PictureClickListener pictureClickListener;
	
	/**
	 * Raw Function2 invoked with (View, Picture) by PictureClickLambda kind 1.
	 */
	public final Function2 freePicAttachedCallback;
	
	public FreePictureViewHolder(
			FreePictureItemBinding binding,
			int spanCount,
			PictureClickListener pictureClickListener,
			Function2 onFreePicViewAttachedCallback) {
		super(binding.root);
		this.binding = binding;
		this.spanCount = spanCount;
		this.pictureClickListener = pictureClickListener;
		this.freePicAttachedCallback = onFreePicViewAttachedCallback;
	}
}
