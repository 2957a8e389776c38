// Stand-in for Google Play Billing (not served here): billing is unavailable, nothing is purchased.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

/** The only BillingClient here: answers on the main looper, nothing in the catalogue, nothing bought. */
final class BillingClientImpl extends BillingClient {
    private final PurchasesUpdatedListener purchasesUpdatedListener; // never called: no purchase can happen here
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    BillingClientImpl(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        // Always reports OK on the next main-looper turn without connecting to anything, and
        // onBillingServiceDisconnected is never called; the real client can fail here.
        mainHandler.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    @Override
    public void endConnection() {
        ready = false;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        // Always answers with an empty list, whatever SKUs are requested.
        mainHandler.post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), new ArrayList<>()));
    }

    @Override
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        // The skuType is ignored: the same copy of testPurchases answers both in-app and
        // subscription queries.
        List<Purchase> purchases = new ArrayList<>(testPurchases);
        mainHandler.post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), purchases));
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return result(BillingResponseCode.BILLING_UNAVAILABLE, "Google Play Billing is not available here.");
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK, "")));
    }

    @Override
    public void consumeAsync(ConsumeParams consumeParams, ConsumeResponseListener listener) {
        String token = consumeParams.getPurchaseToken();
        mainHandler.post(() -> listener.onConsumeResponse(result(BillingResponseCode.OK, ""), token));
    }
}
