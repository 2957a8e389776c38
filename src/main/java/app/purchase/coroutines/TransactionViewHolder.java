/*
 * Holds the CardBinding of one transaction row so that TransactionAdapter can fill its views on
 * bind.
 */
package app.purchase.coroutines;

import androidx.recyclerview.widget.RecyclerView;

import viewbinding.CardBinding;

public final class TransactionViewHolder extends RecyclerView.ViewHolder {
    public final CardBinding binding;

    public TransactionViewHolder(CardBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
