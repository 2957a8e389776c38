/*
 * Holds one card row's view binding and its click callback for a RecyclerView, passing the
 * binding's root view to the base holder as the item view.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import databinding.CardItemBinding;

import kotlin.jvm.functions.Function1;

public final class CardViewHolder2 extends RecyclerView.ViewHolder {
    public static final int DEFAULT_INDEX = 0;
    public final CardItemBinding binding;
    public final Function1 itemClick;

    public CardViewHolder2(CardItemBinding cardItemBinding, Function1 itemClick) {
        super(cardItemBinding.root);
        this.binding = cardItemBinding;
        this.itemClick = itemClick;
    }
}
