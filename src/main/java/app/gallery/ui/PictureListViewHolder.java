/*
 * Holds one inflated picture item binding together with the item-click callback, so the adapter
 * can wire clicks when binding data to this holder.
 */
package app.gallery.ui;

import androidx.recyclerview.widget.RecyclerView;

import databinding.PictureItemBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class PictureListViewHolder extends RecyclerView.ViewHolder {
    public final Function3 clickListener;
    public final PictureItemBinding binding;
    /**
     * The view type this holder stands for, 0.
     */
    public static final int VIEW_TYPE = 0;

    public PictureListViewHolder(PictureItemBinding binding, Function3 itemClickCallback) {
        super(binding.root);
        // The callback is required: a null itemClickCallback throws before any field is assigned.
        Intrinsics.checkNotNullParameter(itemClickCallback, "itemClick");
        this.binding = binding;
        this.clickListener = itemClickCallback;
    }
}
