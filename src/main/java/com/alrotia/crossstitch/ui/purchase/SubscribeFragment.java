/*
 * Subscription screen fragment. The constructor passes PurchaseViewModel's class and three
 * providers, all sharing one lazily resolved owner, to k_2.d, and getViewModel() casts the value
 * of the result. Z inflates the layout and, only when D() is non-null, styles the collapsing
 * toolbar, reads the monthly and yearly entries from the billing data source's skuFlowMap, and
 * registers observers for both plans and for the view model's billing and purchase data, each with
 * K() as first argument. m0 ties the toolbar to the navigation controller with six destination ids
 * and the activity's drawer layout.
 */
package com.alrotia.crossstitch.ui.purchase;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.k_2;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.n_2;
import androidx.lifecycle.x0;

import callbacks.FragmentEventObserver;
import callbacks.FragmentObserver;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.alrotia.billing.BillingDataSource;
import com.alrotia.crossstitch.R;

import common.BaseFragment;
import common.FallbackNavigateUpListener;
import common.MonthlySkuObserver;
import common.YearlyPriceObserver;
import common.YearlySkuObserver;

import databinding.FragmentSubscribeBinding;

import hf.z_2;

import j2.h_2;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import ke.e_2;

import listeners.FragmentClickListener;

import observers.BindingObserver;

import pricing.ProductInfoFlow;
import pricing.ProductStateFlow;

import repository.BillRepository;

import ve.v;
import ve.x_2;

public final class SubscribeFragment extends BaseFragment {
    public static final int DEFAULT_INDEX = 0;
    public final x0 viewModel;

    public SubscribeFragment() {
        // Resolves to this fragment itself, so the store, extras and factory providers all read
        // from this fragment.
        FragmentOwnerProvider ownerProducer = new FragmentOwnerProvider(this);
        // One lazily resolved owner shared by the store, extras and factory providers
        e_2 owner = x_2.e(new ViewModelStoreOwnerProvider(ownerProducer));
        viewModel = k_2.d(this, v.a(PurchaseViewModel.class), new ViewModelStoreProvider(owner),
                new CreationExtrasProvider(owner), new ViewModelFactoryProvider(this, owner));
    }

    /**
     * Reads through viewModel on each call; the cast throws ClassCastException if the value is not
     * a PurchaseViewModel.
     */
    public final PurchaseViewModel getViewModel() {
        return (PurchaseViewModel) this.viewModel.getValue();
    }

    @Override
    public final View Z(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        FragmentSubscribeBinding binding = FragmentSubscribeBinding.inflate(inflater, viewGroup);
        // When D() is null nothing below runs: no observers or click listener are set, yet the
        // inflated root is still returned.
        if (D() != null) {
            CollapsingToolbarLayout collapsingToolbarLayout = binding.collapsingToolbar;
            if (collapsingToolbarLayout != null) {
                // -1 is the ARGB int 0xFFFFFFFF, opaque white, used for both the expanded and the
                // collapsed title.
                collapsingToolbarLayout.setExpandedTitleColor(-1);
            }
            CollapsingToolbarLayout collapsingToolbarLayout2 = binding.collapsingToolbar;
            if (collapsingToolbarLayout2 != null) {
                collapsingToolbarLayout2.setCollapsedTitleTextColor(-1);
            }
            CollapsingToolbarLayout collapsingToolbarLayout3 = binding.collapsingToolbar;
            // 81 = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL
            collapsingToolbarLayout3.setExpandedTitleGravity(81);
            BillRepository billRepository = getViewModel().billRepository;
            Integer num = (Integer) PurchaseViewModel.SKU_ORDERS.get("monthly");
            BillingDataSource billingDataSource = billRepository.billingDataSource;
            // requireNonNull throws NullPointerException when skuFlowMap has no "monthly" entry,
            // so the billing data source must hold it before this runs; the same holds for
            // "yearly" below.
            z_2 monthlyDetails = (z_2) Objects.requireNonNull(billingDataSource.skuFlowMap.get("monthly"));
            n_2.b(new ProductInfoFlow(monthlyDetails));
            BillingDataSource billingDataSource2 = billRepository.billingDataSource;
            z_2 monthlyDetails2 = (z_2) Objects.requireNonNull(billingDataSource2.skuFlowMap.get("monthly"));
            LiveData monthlyPrice = n_2.b(new ProductStateFlow(monthlyDetails2));
            ((Number) PurchaseViewModel.SKU_LEVELS.get("monthly")).intValue();
            // Monthly price updates go to BindingObserver, while the yearly ones below use
            // YearlyPriceObserver.
            monthlyPrice.e(K(), new BindingObserver(3, binding));
            BillRepository billRepository2 = getViewModel().billRepository;
            Integer num2 = (Integer) PurchaseViewModel.SKU_ORDERS.get("yearly");
            BillingDataSource billingDataSource3 = billRepository2.billingDataSource;
            z_2 yearlyDetails = (z_2) Objects.requireNonNull(billingDataSource3.skuFlowMap.get("yearly"));
            n_2.b(new ProductInfoFlow(yearlyDetails));
            BillingDataSource billingDataSource4 = billRepository2.billingDataSource;
            z_2 yearlyDetails2 = (z_2) Objects.requireNonNull(billingDataSource4.skuFlowMap.get("yearly"));
            LiveData yearlyPrice = n_2.b(new ProductStateFlow(yearlyDetails2));
            ((Number) PurchaseViewModel.SKU_LEVELS.get("yearly")).intValue();
            yearlyPrice.e(K(), new YearlyPriceObserver(binding));
            View view = binding.actionView;
            if (view != null) {
                // Attached only when the layout has actionView.
                view.setOnClickListener(new FragmentClickListener(3, this));
            }
            // Each plan's SKU data is observed separately, and both observers also receive this
            // fragment.
            getViewModel().getSkuLiveData("monthly").e(K(), new MonthlySkuObserver(binding, this));
            getViewModel().getSkuLiveData("yearly").e(K(), new YearlySkuObserver(binding, this));
            getViewModel().getBillingLiveData().e(K(), new FragmentObserver(3, this));
            getViewModel().getPurchaseLiveData().e(K(), new FragmentEventObserver(3, this));
        }
        View view2 = binding.root;
        return view2;
    }

    @Override
    public final void m0(Bundle bundle, View view) {
        // The controller obtained here both receives the m2.g_2 listener and is driven by the
        // toolbar's navigation clicks.
        h_2 navController = ca.a_2.b(this);
        Set set = androidx.compose.ui.platform.g_2.u(new Integer[]{R.id.nav_home, R.id.nav_gallery,
                R.id.nav_mywork, R.id.nav_local_picture, R.id.nav_subscribe, R.id.nav_purchase});
        Activity activity = B();
        // The drawer is looked up in the activity's layout, not in this fragment's view; if
        // R.id.drawer_layout is absent, the null result is passed on to m2.c_2.
        t1.c_2 drawerLayout = (t1.c_2) activity.findViewById(R.id.drawer_layout);
        HashSet hashSet = new HashSet();
        // The six ids are copied into a fresh HashSet before being handed to m2.c_2.
        hashSet.addAll(set);
        FallbackNavigateUpListener navigateUpListener = new FallbackNavigateUpListener();
        m2.c_2 appBarConfig = new m2.c_2(hashSet, drawerLayout, navigateUpListener);
        View findViewById = view.findViewById(R.id.tool_bar);
        // The view passed in must contain R.id.tool_bar as a Toolbar, or this cast throws
        // ClassCastException.
        Toolbar toolbar = (Toolbar) findViewById;
        navController.b(new m2.g_2(toolbar, appBarConfig));
        toolbar.setNavigationOnClickListener(new m2.d_2(navController, appBarConfig));
    }
}
