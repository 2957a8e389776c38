/*
 * Row holder that wires a click listener into a data-binding item. Tapping the row asks the view
 * model's billing repository to purchase the SKU held in the binding. The listener reads sku at
 * click time, so it follows later changes to the row's SKU.
 */
package app.purchase.coroutines;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.alrotia.crossstitch.ui.purchase.PurchaseViewModel;

import databinding.ItemBinding;
import databinding.ItemBindingImpl;

public final class NativeAdViewHolder extends RecyclerView.ViewHolder {
    public final ItemBinding binding;
    public final PurchaseViewModel viewModel;
    public final Activity activity;

    public NativeAdViewHolder(ItemBinding binding, PurchaseViewModel viewModel, Activity activity) {
        super(binding.getRoot());
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        this.binding = binding;
        this.viewModel = viewModel;
        this.activity = activity;
        // A tap buys the row's bean pack.
        android.view.View.OnClickListener a_2Var = v -> viewModel.billRepository.purchase(activity, ((ItemBindingImpl) this.binding).sku);
        ItemBindingImpl itemBindingImpl = (ItemBindingImpl) binding;
        itemBindingImpl.listener = a_2Var;
        // Setting dirty bit 64 under the binding's lock marks the listener as changed.
        // requestRebind then applies it on the binding's next pass.
        synchronized (itemBindingImpl) {
            itemBindingImpl.dirtyFlags |= 64L;
        }
        itemBindingImpl.notifyPropertyChanged(1);
        itemBindingImpl.requestRebind();
    }
}
