// Stand-in for Google Play Billing (not served here): billing is unavailable, nothing is purchased.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
