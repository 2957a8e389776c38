package app.home.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.GroupListBinding;

public final class GroupViewHolder extends RecyclerView.ViewHolder {
	
	public final GroupListBinding binding;
	
	public final je.p_2 itemClickCallback;
	
	/**
	 * itemClickCallback takes two arguments, the same shape as PictureClickLambda.
	 */
	public GroupViewHolder(GroupListBinding binding, je.p_2 function2) {
		super(binding.root);
		this.binding = binding;
		this.itemClickCallback = function2;
	}
	public static final int viewType = 0;
}
