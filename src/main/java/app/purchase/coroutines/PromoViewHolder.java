package app.purchase.coroutines;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.alrotia.crossstitch.ui.purchase.PurchaseViewModel;

import databinding.PromoItemBinding;
import databinding.PromoItemBindingImpl;

/**
 * Promo row holder. The view model is only checked for null and is not stored.
 */
public final class PromoViewHolder extends RecyclerView.ViewHolder {
    public final PromoItemBinding binding;
    public final Activity activity;

    public PromoViewHolder(PromoItemBinding binding, PurchaseViewModel viewModel, Activity activity) {
        super(binding.e);
        ud.b_2.E(viewModel, "viewModel");
        ud.b_2.E(activity, "activity");
        this.binding = binding;
        this.activity = activity;
        com.applovin.mediation.nativeAds.a_2 a_2Var = new com.applovin.mediation.nativeAds.a_2(this, 21);
        PromoItemBindingImpl promoItemBindingImpl = (PromoItemBindingImpl) binding;
        promoItemBindingImpl.listener = a_2Var;
        synchronized (promoItemBindingImpl) {
            // Bit 1 marks the listener as changed before the rebind is requested.
            promoItemBindingImpl.dirtyFlags |= 1L;
        }
        promoItemBindingImpl.a(1);
        promoItemBindingImpl.j();
    }
}
