package app.home.ui;

import androidx.recyclerview.widget.RecyclerView;

import binding.FreePicItemBinding;

import kotlin.jvm.functions.Function2;

/** A free-picture cell; onItemClick gets the cell's view and its Picture. */
public final class FreePicViewHolder extends RecyclerView.ViewHolder {
    public final FreePicItemBinding binding;
    public final Function2 onItemClick;

    public FreePicViewHolder(FreePicItemBinding binding, Function2 onItemClick) {
        super(binding.getRoot());
        this.binding = binding;
        this.onItemClick = onItemClick;
    }
}
