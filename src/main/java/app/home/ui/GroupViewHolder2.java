/*
 * Holds one Group row's binding, the pixel width its adapter uses to size the cover square, and
 * the click callback fixed at creation; only the callback is checked for null.
 */
package app.home.ui;

import androidx.recyclerview.widget.RecyclerView;

import binding.GroupItemBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class GroupViewHolder2 extends RecyclerView.ViewHolder {
    public final GroupItemBinding binding;

    public final Function3 itemClickCallback;

    public final int width;

    public GroupViewHolder2(GroupItemBinding groupItemBinding, int width, Function3 itemClickCallback) {
        super(groupItemBinding.getRoot());

        Intrinsics.checkNotNullParameter(itemClickCallback, "itemClickCallback");
        this.binding = groupItemBinding;
        this.width = width;
        this.itemClickCallback = itemClickCallback;
    }
}
