/*
 * Bundles a category row's binding with the values the adapter needs when it binds the row. These
 * are the span count, a PictureClickListener for pictures and a GroupItemListener for groups.
 * ItemClickLambda, for any kind other than 0, casts its holder to this type and calls
 * itemListener.openPictureList with the tapped group.
 */
package app.home.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CategoryItemBinding;
import app.gallery.ui.GroupItemListener;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
	
	public final CategoryItemBinding binding;
	
	/**
	 * The row width in pixels, which the adapter hands on to the row's GroupAdapter.
	 */
	public final int spanCount;
	
	public final PictureClickListener categoryListener;
	
	public final GroupItemListener itemListener;
	
	public CategoryViewHolder(
			CategoryItemBinding binding,
			int spanCount,
			PictureClickListener categorySelectListener,
			GroupItemListener itemClickListener) {
		super(binding.root);
		this.binding = binding;
		this.spanCount = spanCount;
		this.categoryListener = categorySelectListener;
		this.itemListener = itemClickListener;
	}
	
	/**
	 * Zero, the same value as GroupViewHolder.viewType.
	 */
	public static final int viewType = 0;
}
