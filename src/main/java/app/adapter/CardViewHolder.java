package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import itembinding.AttributesWrapper;

/**
 * Holds the item binding, and the card root becomes the holder's item view.
 */
public final class CardViewHolder extends RecyclerView.ViewHolder {

   public final AttributesWrapper binding;


   public CardViewHolder(AttributesWrapper binding, je.l_2 itemClick) {
      super((MaterialCardView)binding.root);
      this.binding = binding;
   }
}
