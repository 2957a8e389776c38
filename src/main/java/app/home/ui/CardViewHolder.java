/*
 * Keeps a card item's binding so the adapter can reach its views, with the binding's card view as
 * the holder's item view.
 */
package app.home.ui;

import androidx.recyclerview.widget.RecyclerView;

import viewbinding.CardItemBinding;

public final class CardViewHolder extends RecyclerView.ViewHolder {
	
	public final CardItemBinding binding;

	public CardViewHolder(CardItemBinding binding) {
		super(binding.cardView);
		this.binding = binding;
	}
}
