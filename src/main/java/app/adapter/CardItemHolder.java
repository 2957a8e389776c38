/*
 * RecyclerView holder that keeps an item's view binding and uses the binding's card view as the
 * holder's item view, so an adapter can reach its child views.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import viewbinding.ItemBinding;
import kotlin.jvm.functions.Function1;

public final class CardItemHolder extends RecyclerView.ViewHolder {
    public final ItemBinding binding;

    public CardItemHolder(ItemBinding binding, Function1 itemClick) {
        super(binding.card);
        this.binding = binding;
    }
}
