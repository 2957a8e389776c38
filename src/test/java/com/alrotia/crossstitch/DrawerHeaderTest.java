/*
 * Tests the drawer header on the launcher activity: the bean balance, the guest or signed-in name,
 * sign-in followed by a work upload, the upgrade state, the transaction history and the bean
 * store. Each test starts the launcher, takes header view 0 of left_nav_view and uses
 * SettingsTestSupport.waitFor for updates that arrive asynchronously. FirebaseAuth's current user
 * and KnittingApp.signedInUid both persist between tests, so the @After hook clears them.
 */
package com.alrotia.crossstitch;

import static com.alrotia.crossstitch.SettingsTestSupport.addBeans;
import static com.alrotia.crossstitch.SettingsTestSupport.balance;
import static com.alrotia.crossstitch.SettingsTestSupport.repository;
import static com.alrotia.crossstitch.SettingsTestSupport.spendBeans;
import static com.alrotia.crossstitch.SettingsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.alrotia.crossstitch.ui.purchase.SubscribeActivity;

import app.catalog.CloudStateRepository;
import app.purchase.coroutines.BeansPurchaseDialogFragment;
import app.purchase.coroutines.TransactionDialogFragment;

/** The drawer header of the launcher screen: balance, profile, subscription, bean history. */
@RunWith(RobolectricTestRunner.class)
public class DrawerHeaderTest {
    @Before
    public void needsHomeFeed() {
    }

    @After
    public void signOut() {
        // Clearing both the user and the uid lets the next test start as a guest;
        // signedOutHeaderShowsGuest depends on that.
        FirebaseAuth.getInstance().signOut();
        KnittingApp.signedInUid = null;
    }

    private static View header(HomeActivity activity) {
        NavigationView drawer = activity.findViewById(R.id.left_nav_view);
        // Index 0 is the header view inflated into the drawer; the tests read every header view
        // from it.
        return drawer.getHeaderView(0);
    }

    @Test
    public void headerShowsBeansAddedThroughRepository() throws Exception {
        HomeActivity activity = (HomeActivity) AppLauncher.startLauncherActivity();
        CloudStateRepository repository = repository(activity);
        // The expected value is taken before adding, so it covers existing beans. For example, 300
        // already held plus 500 added gives 800.
        int expected = balance(repository) + 500;

        addBeans(repository, 500, 2);

        TextView beans = header(activity).findViewById(R.id.beans);
        waitFor(() -> String.valueOf(expected).contentEquals(beans.getText()));
    }

    @Test
    public void signedOutHeaderShowsGuest() throws Exception {
        HomeActivity activity = (HomeActivity) AppLauncher.startLauncherActivity();

        assertEquals("Guest", ((TextView) header(activity).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void signedInHeaderShowsUserName() throws Exception {
        // The user is set before launch, so the header already shows it on its first bind.
        FirebaseAuth.getInstance().setCurrentUser(new FirebaseUser("uid-alice", "Alice", null, "alice@example.com"));

        HomeActivity activity = (HomeActivity) AppLauncher.startLauncherActivity();

        View header = header(activity);
        assertEquals("Alice", ((TextView) header.findViewById(R.id.name)).getText().toString());
        assertEquals("Have a good day!", ((TextView) header.findViewById(R.id.hello)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSignInShowsTheUserAtOnceAndAWorkLeftAfterIsUploaded() throws Exception {
        HomeActivity activity = (HomeActivity) AppLauncher.startLauncherActivity();
        header(activity).findViewById(R.id.name_layout).performClick();
        // The click starts the sign-in screen for a result. Its intent is captured so the result
        // can be delivered back under the same request.
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        FirebaseAuth.getInstance().setCurrentUser(new FirebaseUser("uid-carol", "Carol", null, "carol@example.com"));
        // Setting the user and then returning RESULT_OK acts as if the sign-in screen had
        // completed.
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, new Intent());

        TextView name = header(activity).findViewById(R.id.name);
        waitFor(() -> "Carol".contentEquals(name.getText()));
        // Leaving a new work with back triggers saving. The wait then holds until the database
        // path under the signed-in uid has a value, which shows the work went to that user.
        KnittingScreen screen = KnittingScreen.newWork();
        screen.activity.onBackPressed();
        // get().getResult() reads the task's result directly; waitFor keeps polling until it is
        // non-null.
        screen.waitFor(() -> FirebaseDatabase.getInstance().getReference("users/uid-carol/works").get().getResult().getValue() != null);
    }

    @Test
    public void withoutPurchaseUpgradeShowsAndDetailIsHidden() throws Exception {
        HomeActivity activity = (HomeActivity) AppLauncher.startLauncherActivity();
        View header = header(activity);

        // The billing stand-in answers on the main looper: nothing is owned.
        waitFor(() -> activity.getMainViewModel().billRepository.billingSource.getSubscriptionState().getValue() != null);
        assertEquals(View.VISIBLE, header.findViewById(R.id.upgrade).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.detail_layout).getVisibility());
        assertEquals(false, KnittingApp.isVip);

        header.findViewById(R.id.upgrade).performClick();
        assertEquals(SubscribeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void detailButtonListsNewestTransactionsWithTypeLabels() throws Exception {
        HomeActivity activity = (HomeActivity) AppLauncher.startLauncherActivity();
        CloudStateRepository repository = repository(activity);
        // The start balance is taken first. Adding 500 and spending 120 leaves start + 380 on the
        // newest row; for example, 1000 becomes 1380.
        int start = balance(repository);
        addBeans(repository, 500, 2);
        // The short pause records the spend later in time than the reward, which the newest-first
        // order below depends on.
        Thread.sleep(5);
        spendBeans(repository, 120, 4);

        header(activity).findViewById(R.id.detailBtn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PurchaseBeansDialog");
        assertEquals(TransactionDialogFragment.class, fragment.getClass());
        Dialog dialog = fragment.requireDialog();
        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        // Both conditions are needed: getChildAt reads rows that have been laid out, and the
        // adapter may already have items before any row is attached.
        waitFor(() -> list.getAdapter().getItemCount() >= 2 && list.getChildCount() >= 2);
        View newest = list.getChildAt(0);
        assertEquals("Bought a picture", text(newest, R.id.title_view));
        assertEquals("-120", text(newest, R.id.beans_view));
        // The older row shows the balance right after its own change, start + 500, and not the
        // current balance.
        assertEquals("Balance: " + (start + 380), text(newest, R.id.balance_view));
        View previous = list.getChildAt(1);
        assertEquals("Rewarded", text(previous, R.id.title_view));
        assertEquals("+500", text(previous, R.id.beans_view));
        assertEquals("Balance: " + (start + 500), text(previous, R.id.balance_view));
    }

    @Test
    public void beansOpenTheStoreWhosePacksCannotBeBoughtHere() throws Exception {
        HomeActivity activity = (HomeActivity) AppLauncher.startLauncherActivity();

        header(activity).findViewById(R.id.beans).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PurchaseBeansDialog");
        assertEquals(BeansPurchaseDialogFragment.class, fragment.getClass());
        Dialog dialog = fragment.requireDialog();
        assertEquals("Bean store", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        // The item count is checked without waiting, so the store's list must be filled as soon as
        // the dialog exists.
        assertEquals(5, list.getAdapter().getItemCount());
        waitFor(() -> list.getChildCount() >= 2);
        // The special offer, then the four bean packs; billing sells nothing here.
        list.getChildAt(1).performClick();
        // The failure reaches the toast asynchronously, so the test polls the latest toast's text.
        waitFor(() -> "The purchase failed.".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    private static String text(View row, int id) {
        // Returns the text of one child view of a transaction row, found by id.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
