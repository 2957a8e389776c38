package app.home.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CategoryItemBinding;
import app.gallery.ui.GroupItemListener;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
	
	public final CategoryItemBinding binding;
	
	/**
	 * Fixed at construction and final, so it is not updated if the item later moves.
	 */
	public final int position;
	
	public final PictureClickListener categoryListener;
	
	public final GroupItemListener itemListener;
	
	public CategoryViewHolder(
			CategoryItemBinding binding,
			int position,
			PictureClickListener categorySelectListener,
			GroupItemListener itemClickListener) {
		super(binding.root);
		this.binding = binding;
		this.position = position;
		this.categoryListener = categorySelectListener;
		this.itemListener = itemClickListener;
	}
	
	/**
	 * Same value as GroupViewHolder.viewType.
	 */
	public static final int viewType = 0;
}
