/*
 * Lets the user buy a monthly or yearly subscription and shows which plan they hold. The shared
 * PurchaseViewModel is resolved lazily from this activity's store. onCreate wires the plan buttons
 * to the purchase manager and observes the billing source's subscription state, which rewrites the
 * status line and both price labels on each emission. It also shows a toast for each positive
 * purchase error code, then launches the screen's start-up coroutine in the lifecycle scope.
 */
package com.alrotia.crossstitch.ui.purchase;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;

import com.alrotia.crossstitch.R;

import app.purchase.coroutines.SubscribeActivityCoroutineKt;
import app.ui.BaseInjectedActivity;
import app.ui.DefaultExtrasProvider;
import kotlin.Triple;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.JvmClassMappingKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The subscription offer: the monthly and yearly plans with their prices, the plan the user has,
 * and a button per plan that starts the purchase. A failed purchase is told with a toast.
 */
public final class SubscribeActivity extends BaseInjectedActivity {
    /**
     * Nothing is built until getViewModel first reads it; after that the same instance is returned
     * for the life of this activity's store.
     */
    public final ViewModelLazy viewModelLazy;

    public SubscribeActivity() {
        super(8);
        viewModelLazy = new ViewModelLazy(JvmClassMappingKt.getKotlinClass(PurchaseViewModel.class),
                this::getViewModelStore, this::getDefaultViewModelProviderFactory, new DefaultExtrasProvider(this, 8));
    }

    public final PurchaseViewModel getViewModel() {
        return (PurchaseViewModel) viewModelLazy.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        // Non-null because setSupportActionBar has just been given the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> finish());

        PurchaseViewModel viewModel = getViewModel();
        Button monthly = findViewById(R.id.monthly);
        Button yearly = findViewById(R.id.yearly);
        // The activity is passed because the purchase flow is started from it.
        monthly.setOnClickListener(v -> viewModel.billRepository.purchase(this, "monthly"));
        yearly.setOnClickListener(v -> viewModel.billRepository.purchase(this, "yearly"));
        TextView status = findViewById(R.id.status);
        // Until the first emission, the buttons keep the text from the layout. The prices are read
        // again on every emission, so they appear once the billing source has them.
        FlowLiveDataConversions.asLiveData(viewModel.billing.getSubscriptionState()).observe(this, value -> {
            Triple state = (Triple) value;
            // The plan id is the Triple's second element; a null state counts as the empty plan
            // and shows no_subscription.
            String plan = state == null ? "" : (String) state.getSecond();
            status.setText("monthly".equals(plan) ? getString(R.string.monthly_sub)
                    : "yearly".equals(plan) ? getString(R.string.yearly_sub) : getString(R.string.no_subscription));
            monthly.setText(getString(R.string.subscribe_plan, getString(R.string.monthly_sub), price("monthly")));
            yearly.setText(getString(R.string.subscribe_plan, getString(R.string.yearly_sub), price("yearly")));
        });
        viewModel.getPurchaseError().observe(this, code -> {
            // Null and zero codes are ignored, and any positive code, for example 1, shows the
            // toast.
            if (code != null && code > 0) {
                Toast.makeText(this, R.string.buy_fail, Toast.LENGTH_LONG).show();
            }
        });
        // Runs in the lifecycle scope, so it is cancelled when the activity is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> SubscribeActivityCoroutineKt.runSubscribeActivity(this, continuation));
    }

    private String price(String sku) {
        String price = getViewModel().billing.getPrice(sku);
        // A missing price becomes an empty string, so the plan label never shows "null".
        return price == null ? "" : price;
    }
}
