package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import cards.CardBinding;
import functions.OneArgFunction;

/**
 * Holds a card binding. The item view is the binding's card.
 */
public final class CardItemViewHolder extends RecyclerView.ViewHolder {
    public final CardBinding binding;

    public CardItemViewHolder(CardBinding binding, OneArgFunction itemClick) {
        // binding.card must be a MaterialCardView, or this cast throws.
        super((MaterialCardView) binding.card);
        this.binding = binding;
    }
}
