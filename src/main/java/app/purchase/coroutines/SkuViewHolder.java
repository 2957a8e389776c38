/*
 * Row holder for a bean-pack product. The constructor installs a click listener that buys the
 * binding's current sku through the view model's billing repository. bindSku later fills the row
 * for one ProductItem. It caps the product image at 48dp, stores the SKU in the binding and gives
 * it a SkuPriceProvider built from that SKU and the view model's billing object. It then marks the
 * binding dirty and requests a rebind so the new values are applied.
 */
package app.purchase.coroutines;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import billing.SkuPriceProvider;

import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.ui.purchase.PurchaseViewModel;

import databinding.ProductItemBinding;
import databinding.ProductItemBindingImpl;

public final class SkuViewHolder extends RecyclerView.ViewHolder {
    public final ProductItemBinding binding;
    public final PurchaseViewModel viewModel;
    public final Activity activity;

    public SkuViewHolder(ProductItemBinding binding, PurchaseViewModel viewModel, Activity activity) {
        super(binding.getRoot());
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        this.binding = binding;
        this.viewModel = viewModel;
        this.activity = activity;
        // A tap buys the row's product.
        android.view.View.OnClickListener a_2Var = v -> viewModel.billRepository.purchase(activity, ((ProductItemBindingImpl) this.binding).sku);
        ProductItemBindingImpl productItemBindingImpl = (ProductItemBindingImpl) binding;
        productItemBindingImpl.listener = a_2Var;
        synchronized (productItemBindingImpl) {
            // Dirty bit 4 marks the listener as changed; bindSku uses bit 2 for its own fields.
            productItemBindingImpl.dirtyFlags |= 4L;
        }
        productItemBindingImpl.notifyPropertyChanged(1);
        productItemBindingImpl.requestRebind();
    }

    public final void bindSku(ProductItem productItem) {
        // Both limits use the same 48dp dimension, converted to whole pixels.
        this.binding.productImage.setMaxWidth(this.activity.getResources().getDimensionPixelOffset(R.dimen.dimen_48dp));
        this.binding.productImage.setMaxHeight(this.activity.getResources().getDimensionPixelOffset(R.dimen.dimen_48dp));
        ProductItemBindingImpl productItemBindingImpl = (ProductItemBindingImpl) this.binding;
        productItemBindingImpl.sku = productItem.sku;
        PurchaseViewModel purchaseViewModel = this.viewModel;
        // getClass() only dereferences the view model, so a null value fails here.
        purchaseViewModel.getClass();
        String productId = productItem.sku;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(productId, "sku");
        productItemBindingImpl.skuPriceProvider = new SkuPriceProvider(productId, purchaseViewModel.billing);
        synchronized (productItemBindingImpl) {
            // Bit 2 is set after both sku and the price provider have changed.
            // notifyPropertyChanged(25) announces that property before the rebind.
            productItemBindingImpl.dirtyFlags |= 2L;
        }
        productItemBindingImpl.notifyPropertyChanged(25);
        productItemBindingImpl.requestRebind();
    }
}
