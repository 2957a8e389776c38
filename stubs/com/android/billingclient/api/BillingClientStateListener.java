// Stand-in for Google Play Billing (not served here): billing is unavailable, nothing is purchased.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
