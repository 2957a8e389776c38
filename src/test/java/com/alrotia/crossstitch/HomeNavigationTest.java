/*
 * Opens the home screen and inspects its NavController graph directly: node lookups by id check
 * the fragment class each destination names, and findNode returning null shows that the purchase
 * and subscribe ids are absent. No navigation is performed, and the last check confirms the
 * controller still sits on the start destination after the looper idles.
 */
package com.alrotia.crossstitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.FragmentNavigator;

import com.alrotia.crossstitch.ui.gallery.CategoryFragment;
import com.alrotia.crossstitch.ui.home.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The navigation graph holds the destinations whose screens are built (home, settings,
 * gallery, my works, own pictures); the shop and subscription pages stay out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class HomeNavigationTest {
    @Test
    public void graphHoldsTheBuiltScreensAndRefusesTheOthers() throws Exception {
        Activity activity = FeedTestSupport.launch();
        NavController controller = Navigation.findNavController(activity, R.id.nav_host_fragment_activity_home);
        FragmentNavigator.Destination home = (FragmentNavigator.Destination) controller.getGraph().findNode(R.id.nav_home);
        assertEquals(HomeFragment.class.getName(), home.getClassName());
        assertEquals(R.id.nav_home, controller.getGraph().getStartDestination());
        // The settings class is named by a string, so it is not imported here.
        assertEquals("com.alrotia.crossstitch.ui.settings.SettingsFragment",
                ((FragmentNavigator.Destination) controller.getGraph().findNode(R.id.nav_setting)).getClassName());
        // Three destinations name CategoryFragment and differ only by id.
        for (int id : new int[]{R.id.nav_gallery, R.id.nav_own_album, R.id.nav_category}) {
            assertEquals(CategoryFragment.class.getName(),
                    ((FragmentNavigator.Destination) controller.getGraph().findNode(id)).getClassName());
        }
        for (int id : new int[]{R.id.nav_purchase, R.id.nav_subscribe}) {
            // findNode returns null for an id that is not in the graph.
            assertNull(controller.getGraph().findNode(id));
        }
        // Idling runs posted work, so a deferred navigation away from home would show up in the
        // next check.
        FeedTestSupport.idle();
        assertEquals(R.id.nav_home, controller.getCurrentDestination().getId());
    }
}
