/*
 * Pairs a picture item's binding with the PictureClickListener that ItemClickLambda kind 0 calls
 * for pictures whose id is not 0.
 */
package app.home.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.PictureItemBinding;

public final class PictureViewHolder extends RecyclerView.ViewHolder {
	
	public final PictureItemBinding binding;
	
	public final PictureClickListener clickListener;

	public PictureViewHolder(PictureItemBinding binding, PictureClickListener pictureClickListener) {
		super(binding.root);
		this.binding = binding;
		this.clickListener = pictureClickListener;
	}
}
