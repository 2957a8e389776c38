/*
 * Launches HomeActivity and switches to the settings tab through the bottom navigation's
 * nav_setting button. The first test checks the NavigationView header: the stored bean balance,
 * the visible upgrade button and the "Guest" name. The second test checks the drawer menu's items
 * and their order, then triggers nav_home and waits for the nav controller to land there.
 */
package com.alrotia.crossstitch;

import static com.alrotia.crossstitch.SettingsTestSupport.addBeans;
import static com.alrotia.crossstitch.SettingsTestSupport.balance;
import static com.alrotia.crossstitch.SettingsTestSupport.repository;
import static com.alrotia.crossstitch.SettingsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.catalog.CloudStateRepository;

/** The settings tab (nav_setting), reached from the bottom navigation. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTabTest {
    @Test
    public void settingsTabShowsTheBalance() throws Exception {
        HomeActivity activity = (HomeActivity) AppLauncher.startLauncherActivity();
        CloudStateRepository repository = repository(activity);
        // The expected balance is read before the add, so it is the stored balance plus 300.
        int expected = balance(repository) + 300;
        addBeans(repository, 300, 8);

        activity.findViewById(R.id.nav_setting).performClick();
        // The settings fragment's views exist only after navigation has run on the main looper,
        // which waitFor idles.
        waitFor(() -> activity.findViewById(R.id.setting_nav_view) != null);

        assertEquals(R.id.nav_setting, Navigation.findNavController(activity, R.id.nav_host_fragment_activity_home).getCurrentDestination().getId());
        NavigationView settings = activity.findViewById(R.id.setting_nav_view);
        View header = settings.getHeaderView(0);
        TextView beans = header.findViewById(R.id.beans);
        // The header's count is set from an asynchronous read, so it is polled rather than read at
        // once.
        waitFor(() -> String.valueOf(expected).contentEquals(beans.getText()));
        assertEquals(View.VISIBLE, header.findViewById(R.id.upgrade).getVisibility());
        assertEquals("Guest", ((TextView) header.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void settingsTabListsTheDrawerItemsAndOneOpensItsDestination() throws Exception {
        HomeActivity activity = (HomeActivity) AppLauncher.startLauncherActivity();
        activity.findViewById(R.id.nav_setting).performClick();
        waitFor(() -> activity.findViewById(R.id.setting_nav_view) != null);
        NavigationView settings = activity.findViewById(R.id.setting_nav_view);
        Menu menu = settings.getMenu();
        // The menu must hold exactly these six items in this order.
        int[] items = {R.id.nav_home, R.id.nav_mywork, R.id.nav_gallery, R.id.nav_local_picture, R.id.nav_own_album, R.id.nav_setting};
        assertEquals(items.length, menu.size());
        for (int i = 0; i < items.length; i++) {
            assertEquals(items[i], menu.getItem(i).getItemId());
        }

        // performIdentifierAction fires the menu's selection handling as a tap would, so
        // navigation is checked through the real listener.
        settings.getMenu().performIdentifierAction(R.id.nav_home, 0);
        waitFor(() -> Navigation.findNavController(activity, R.id.nav_host_fragment_activity_home).getCurrentDestination().getId() == R.id.nav_home);
    }
}
