/*
 * Holds one list row whose item view is the binding's root, cast to MaterialCardView; the binding
 * is kept public so row contents can be set through it.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import common.AttributesWrapper;

public final class CardViewHolder extends RecyclerView.ViewHolder {

   public final AttributesWrapper binding;


   public CardViewHolder(AttributesWrapper binding, kotlin.jvm.functions.Function1 itemClick) {
      super((MaterialCardView)binding.root);
      this.binding = binding;
   }
}
