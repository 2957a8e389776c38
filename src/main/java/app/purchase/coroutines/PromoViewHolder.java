/*
 * Row holder for the promotion item; its click listener, set on the data binding, starts
 * SubscribeActivity from the given activity.
 */
package app.purchase.coroutines;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.alrotia.crossstitch.ui.purchase.PurchaseViewModel;

import databinding.PromoItemBinding;
import databinding.PromoItemBindingImpl;

public final class PromoViewHolder extends RecyclerView.ViewHolder {
    public final PromoItemBinding binding;
    public final Activity activity;

    public PromoViewHolder(PromoItemBinding binding, PurchaseViewModel viewModel, Activity activity) {
        super(binding.getRoot());
        // A null view model or activity throws NullPointerException here, before the listener is
        // built.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        this.binding = binding;
        this.activity = activity;
        // A tap opens the subscription offer.
        android.view.View.OnClickListener a_2Var = v -> activity.startActivity(new android.content.Intent(activity, com.alrotia.crossstitch.ui.purchase.SubscribeActivity.class));
        PromoItemBindingImpl promoItemBindingImpl = (PromoItemBindingImpl) binding;
        promoItemBindingImpl.listener = a_2Var;
        synchronized (promoItemBindingImpl) {
            // Dirty bit 1 marks the listener as changed. notifyPropertyChanged(1) announces it,
            // and requestRebind applies it.
            promoItemBindingImpl.dirtyFlags |= 1L;
        }
        promoItemBindingImpl.notifyPropertyChanged(1);
        promoItemBindingImpl.requestRebind();
    }
}
