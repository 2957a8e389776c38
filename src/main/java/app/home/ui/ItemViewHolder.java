/*
 * Wraps a group item's binding as a RecyclerView holder whose item view is the binding's root.
 */
package app.home.ui;

import android.util.SparseArray;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.GroupItemBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
	
	public final GroupItemBinding binding;

	public ItemViewHolder(GroupItemBinding binding) {
		super(binding.root);
		this.binding = binding;
		new SparseArray();
	}
}
