/*
 * Tests the bean store. One test opens the store from the drawer header and waits for the dialog
 * to show the balance the repository reports. The other test puts an owned purchase into
 * BillingClient's static test list and checks that the purchase screen pops up the bean amount for
 * that product. testPurchases is static and outlives a single test, so the @After hook empties it.
 */
package com.alrotia.crossstitch;

import static com.alrotia.crossstitch.SettingsTestSupport.addBeans;
import static com.alrotia.crossstitch.SettingsTestSupport.balance;
import static com.alrotia.crossstitch.SettingsTestSupport.repository;
import static com.alrotia.crossstitch.SettingsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alrotia.crossstitch.ui.purchase.PurchaseActivity;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.catalog.CloudStateRepository;
import app.catalog.PriceTable;

/** The bean shop: the dialog's balance and a purchase reaching the shop screen's result path. */
@RunWith(RobolectricTestRunner.class)
public class BeanShopTest {
    @After
    public void clearPurchases() {
        // Without this, a purchase added here would still be owned by any later test in the same
        // process.
        BillingClient.testPurchases.clear();
    }

    @Test
    public void shopDialogShowsTheBalance() throws Exception {
        HomeActivity activity = (HomeActivity) AppLauncher.startLauncherActivity();
        CloudStateRepository repository = repository(activity);
        // The balance is read after adding, so expected includes whatever beans the repository
        // already held.
        addBeans(repository, 700, 2);
        int expected = balance(repository);

        NavigationView drawer = activity.findViewById(R.id.left_nav_view);
        drawer.getHeaderView(0).findViewById(R.id.beans).performClick();
        // The click only posts the dialog fragment's transaction; idling commits it so that the
        // lookup by tag finds the fragment.
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PurchaseBeansDialog");
        Dialog dialog = fragment.requireDialog();
        TextView balanceView = dialog.findViewById(R.id.balance);
        // waitFor keeps idling until the view shows the number, because the balance may reach the
        // dialog after the view is created. contentEquals compares directly against the
        // CharSequence.
        waitFor(() -> String.valueOf(expected).contentEquals(balanceView.getText()));
    }

    @Test
    public void ownedBeanPackReachesThePurchaseResultPath() throws Exception {
        // The purchase JSON names the beans_level1 product; PriceTable is looked up for that same
        // product to get the expected amount.
        BillingClient.testPurchases.add(new Purchase("{\"productId\":\"beans_level1\",\"purchaseToken\":\"token-7\",\"purchaseTime\":1700000000000}", "sig"));

        Robolectric.buildActivity(PurchaseActivity.class).setup();

        // The popup appears only after the purchase has been processed, so the test polls until
        // the latest dialog is an AlertDialog that is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog popup = (AlertDialog) ShadowDialog.getLatestDialog();
        int beans = PriceTable.prices.get("beans_level1");
        // If the table mapped beans_level1 to 500, for example, the message would have to read
        // exactly "+500 beans".
        assertEquals("+" + beans + " beans", ((TextView) popup.findViewById(android.R.id.message)).getText().toString());
    }
}
