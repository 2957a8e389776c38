/*
 * Wraps a card item binding as a RecyclerView row, using the binding's root, which must be a
 * CardView or the constructor's cast throws.
 */
package app.gallery.ui;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import layouts.CardItemBinding;

public final class CardViewHolder extends RecyclerView.ViewHolder {

    public final  CardItemBinding binding;


    public  CardViewHolder(CardItemBinding binding) {
        super((CardView) binding.root);
        this.binding = binding;
    }
}
