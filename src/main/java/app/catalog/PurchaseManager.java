/*
 * Fills the shared PriceTable map with a fixed amount for each consumable product, starts one
 * background SyncCollectJob per instance, and passes purchase requests to the billing repository.
 * The prices exist only after this constructor has run at least once. When purchase gets a
 * subscription id, it also passes the other two plans as alternatives. Any other id is passed on
 * alone.
 */
package app.catalog;

import android.app.Activity;

import java.util.HashMap;

import app.data.AppRepository;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

/**
 * Registers the amount for each product in {@link PriceTable} and launches
 * purchases through the billing data source.
 */
public final class PurchaseManager {

    /**
     * These are the same five ids as catalogProductIds, in the same order. They match the five
     * keys put into PriceTable below.
     */
    public static final String[] consumableProductIds = {"special_offer", "beans_level1", "beans_level2", "beans_level3", "beans_level4"};

    /**
     * 定期購読
     */
    public static final String[] subscriptionIds = {"weekly", "monthly", "yearly"};

    public static final String[] catalogProductIds = {"special_offer", "beans_level1", "beans_level2", "beans_level3", "beans_level4"};

    public final AppRepository billingSource;
    public final CloudStateRepository gameState;

    public PurchaseManager(AppRepository billingDataSource, CloudStateRepository gameStateRepository) {
        super();
            Intrinsics.checkNotNullParameter(billingDataSource, "billingDataSource");
            Intrinsics.checkNotNullParameter(gameStateRepository, "gameStateRepository");
            this.billingSource = billingDataSource;
            this.gameState = gameStateRepository;
            // The map is static and shared by every caller. HashMap.put replaces an existing
            // amount, so building a second manager rewrites the same five entries and does not add
            // more.
            HashMap prices = PriceTable.prices;
            prices.put("special_offer", 12800);
            prices.put("beans_level1", 3600);
            prices.put("beans_level2", 8000);
            prices.put("beans_level3", 20000);
            prices.put("beans_level4", 50000);
            // The launch runs on GlobalScope with an empty context and default start, and the
            // returned Job is not kept. Nothing here can cancel it, and each new manager starts
            // one more job with itself as the argument.
            BuildersKt.launch(
                    GlobalScope.INSTANCE,
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    new SyncCollectJob(this));

    }

    /**
     * activity is null-checked but catalog is not. A null catalog throws NullPointerException at
     * hashCode.
     */
    public final void purchase(Activity activity, String catalog) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // A subscription is offered together with the other two plans as alternatives.
        String[] alternatePurchaseId = new String[0];
        // The switch picks a case by hashCode, and equals then confirms the exact id, so a string
        // that only shares a hash keeps the empty array. For example, "yearly" gives monthly then
        // weekly, and "beans_level1" matches no case and stays empty.
        switch (catalog.hashCode()) {
            case -791707519:
                if (catalog.equals("weekly")) {
                    alternatePurchaseId = new String[]{"monthly", "yearly"};
                }
                break;
            case -734561654:
                if (catalog.equals("yearly")) {
                    alternatePurchaseId = new String[]{"monthly", "weekly"};
                }
                break;
            case 1236635661:
                if (catalog.equals("monthly")) {
                    alternatePurchaseId = new String[]{"yearly", "weekly"};
                }
                break;
        }

        // An empty array means a single-product launch. Otherwise exactly two alternatives are
        // passed, in the order set above.
        if (alternatePurchaseId.length == 0) {
            billingSource.launchPurchase(activity, catalog);
        } else {
            // Index 0 and index 1 are always filled here, because every matched case builds a
            // two-element array.
            billingSource.launchPurchase(activity, catalog, alternatePurchaseId[0], alternatePurchaseId[1]);
        }

    }
}
