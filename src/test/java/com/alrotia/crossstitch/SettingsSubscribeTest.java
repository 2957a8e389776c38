/*
 * Opens SubscribeActivity under Robolectric against BillingClient.testPurchases, a static list of
 * purchases the billing client reports. The test then waits for the status text the activity fills
 * in after querying. With no purchases, the status stays "No subscription" and tapping the monthly
 * offer only shows a failure toast. With a monthly purchase present, the status reads "Monthly
 * VIP".
 */
package com.alrotia.crossstitch;

import static com.alrotia.crossstitch.SettingsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.alrotia.crossstitch.ui.purchase.SubscribeActivity;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The subscription offer that the header's upgrade and change buttons open. */
@RunWith(RobolectricTestRunner.class)
public class SettingsSubscribeTest {
    /**
     * testPurchases is static, so a purchase added in one test would carry into the next unless it
     * is cleared here.
     */
    @After
    public void clearPurchases() {
        BillingClient.testPurchases.clear();
    }

    @Test
    public void subscribeTapFailsWhileBillingSellsNothing() throws Exception {
        SubscribeActivity activity = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        TextView status = activity.findViewById(R.id.status);
        // The status is filled in asynchronously, so the tap waits until it reads "No
        // subscription".
        waitFor(() -> "No subscription".contentEquals(status.getText()));

        activity.findViewById(R.id.monthly).performClick();

        waitFor(() -> "The purchase failed.".equals(ShadowToast.getTextOfLatestToast()));
        // The failed purchase leaves the status unchanged.
        assertEquals("No subscription", status.getText().toString());
    }

    @Test
    public void ownedMonthlyPlanIsShown() throws Exception {
        // The purchase's JSON carries the product id "monthly", which the status maps to the
        // monthly plan.
        BillingClient.testPurchases.add(new Purchase("{\"productId\":\"monthly\",\"purchaseToken\":\"token-1\",\"purchaseTime\":1700000000000}", "sig"));

        SubscribeActivity activity = Robolectric.buildActivity(SubscribeActivity.class).setup().get();

        TextView status = activity.findViewById(R.id.status);
        waitFor(() -> "Monthly VIP".contentEquals(status.getText()));
    }
}
