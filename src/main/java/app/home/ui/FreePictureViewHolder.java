package app.home.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FreePictureItemBinding;

/**
 * Owner for PictureClickLambda kinds 0 and 1: kind 0 uses pictureClickListener, kind 1
 * freePicAttachedCallback.
 */
public final class FreePictureViewHolder extends RecyclerView.ViewHolder {
	
	public final FreePictureItemBinding binding;
	
	public final int position;
	
	public final PictureClickListener pictureClickListener;
	
	public final je.p_2 freePicAttachedCallback;
	
	public FreePictureViewHolder(
			FreePictureItemBinding binding,
			int position,
			PictureClickListener pictureClickListener,
			je.p_2 onFreePicViewAttachedCallback) {
		super(binding.root);
		this.binding = binding;
		this.position = position;
		this.pictureClickListener = pictureClickListener;
		this.freePicAttachedCallback = onFreePicViewAttachedCallback;
	}
}
