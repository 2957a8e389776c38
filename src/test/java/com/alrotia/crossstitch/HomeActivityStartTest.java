/*
 * Checks a cold start: the application is a KnittingApp, and the launcher activity is a
 * HomeActivity showing its toolbar and bottom navigation, with a side drawer view, a nav
 * controller on the home destination and a main view model.
 */
package com.alrotia.crossstitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityStartTest {
    @Test
    public void launcherStartsHomeWithToolbarAndNavigation() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof KnittingApp);
        Activity activity = AppLauncher.startLauncherActivity();

        assertTrue(activity instanceof HomeActivity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nav_view).getVisibility());
        // The drawer only has to exist; it may be closed, so its visibility is not asserted.
        assertNotNull(activity.findViewById(R.id.left_nav_view));
        NavController controller = Navigation.findNavController(activity, R.id.nav_host_fragment_activity_home);
        // No navigation call is made, so the current destination must be the one the graph starts
        // on.
        assertEquals(R.id.nav_home, controller.getCurrentDestination().getId());
        assertNotNull(((HomeActivity) activity).getMainViewModel());
    }
}
