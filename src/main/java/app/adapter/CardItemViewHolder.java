/*
 * RecyclerView holder around a card binding; the binding's root view becomes the item view, and
 * the binding stays reachable so an adapter can fill in its child views.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import viewbinding.CardBinding;
import kotlin.jvm.functions.Function1;

public final class CardItemViewHolder extends RecyclerView.ViewHolder {
    public final CardBinding binding;

    public CardItemViewHolder(CardBinding binding, Function1 itemClick) {
        super(binding.root);
        this.binding = binding;
    }
}
