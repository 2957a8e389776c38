/*
 * Holds a free-picture item's binding together with a two-argument callback, rooting the holder's
 * item view at the binding's root.
 */
package app.home.ui;

import androidx.recyclerview.widget.RecyclerView;

import binding.FreePicItemBinding;
import kotlin.jvm.functions.Function2;

public final class GroupViewHolder extends RecyclerView.ViewHolder {
	
	public final FreePicItemBinding binding;
	
	public final Function2 itemClickCallback;
	
	public GroupViewHolder(FreePicItemBinding binding, Function2 function2) {
		super(binding.root);
		this.binding = binding;
		this.itemClickCallback = function2;
	}
	/**
	 * Zero, the same value as CategoryViewHolder.viewType.
	 */
	public static final int viewType = 0;
}
