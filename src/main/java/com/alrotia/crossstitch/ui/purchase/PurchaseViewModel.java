package com.alrotia.crossstitch.ui.purchase;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.alrotia.crossstitch.R;

import java.util.HashMap;
import java.util.Map;

import app.catalog.CloudStateRepository;
import app.catalog.PurchaseManager;
import app.data.AppRepository;

/** The bean store's and the subscription screen's view model: purchases, their results, the balance. */
public final class PurchaseViewModel extends ViewModel {
    /** Icon of each bean pack in the store list. */
    public static final Map<String, Integer> SKU_ICONS = new HashMap<>();

    static {
        SKU_ICONS.put("beans_level1", R.drawable.beans_level1);
        SKU_ICONS.put("beans_level2", R.drawable.beans_level2);
        SKU_ICONS.put("beans_level3", R.drawable.beans_level3);
        SKU_ICONS.put("beans_level4", R.drawable.beans_level4);
    }

    public final PurchaseManager billRepository;
    /** The billing source: product details, purchases, the subscription. */
    public final AppRepository billing;
    public final CloudStateRepository repository;
    private final LiveData<Integer> purchaseError;
    private final LiveData<java.util.List<String>> purchasedSkus;

    public PurchaseViewModel(PurchaseManager purchaseManager, CloudStateRepository repository) {
        this.billRepository = purchaseManager;
        this.billing = purchaseManager.billingSource;
        this.repository = repository;
        this.purchaseError = FlowLiveDataConversions.asLiveData(billing.getPurchaseErrorFlow());
        this.purchasedSkus = FlowLiveDataConversions.asLiveData(billing.getNewPurchaseFlow());
    }

    /** Response codes of failed purchases. */
    public final LiveData<Integer> getPurchaseError() {
        return purchaseError;
    }

    /** Product ids of each purchase that went through. */
    public final LiveData<java.util.List<String>> getPurchasedSkus() {
        return purchasedSkus;
    }

    /** Reads the owned purchases again, so a bean pack bought but not yet credited is consumed. */
    public final void alarm() {
        billing.refreshPurchases();
    }
}
