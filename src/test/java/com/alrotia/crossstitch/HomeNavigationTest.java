package com.alrotia.crossstitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.FragmentNavigator;

import com.alrotia.crossstitch.ui.home.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 5: the navigation graph holds the destinations whose screens are built (the home tab); the
 * others stay out, and taps that name them leave the user on the home tab.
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
        assertEquals("com.alrotia.crossstitch.ui.settings.SettingsFragment",
                ((FragmentNavigator.Destination) controller.getGraph().findNode(R.id.nav_setting)).getClassName());
        for (int id : new int[]{R.id.nav_gallery, R.id.nav_own_album,
                R.id.nav_purchase, R.id.nav_subscribe, R.id.nav_category}) {
            assertNull(controller.getGraph().findNode(id));
        }

        // A category's "More" names a screen that is not built.
        View more = FeedTestSupport.row(activity, 2).findViewById(R.id.more);
        more.performClick();
        FeedTestSupport.idle();
        assertEquals(R.id.nav_home, controller.getCurrentDestination().getId());
    }
}
