/*
 * Updates HomeActivity's tab layout and bottom navigation view on each navigation change. Both
 * views are set explicitly on every call, so their visibility depends only on the current
 * destination, not on the previous one.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.alrotia.crossstitch.HomeActivity;
import com.alrotia.crossstitch.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import kotlin.jvm.internal.Intrinsics;

public final class NavDestinationListener implements NavController.OnDestinationChangedListener {
    public final TabLayout tabLayout;
    public final HomeActivity activity;

    public NavDestinationListener(TabLayout tabLayout, HomeActivity activity) {
        this.tabLayout = tabLayout;
        this.activity = activity;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        // 页面为 nav_mywork 时显示 TabLayout；仅在 home、mywork、setting 页面显示底部导航栏
        AppCompatActivity hostActivity = activity;
        Intrinsics.checkNotNullParameter(hostActivity, "this$0");
        Intrinsics.checkNotNullParameter(controller, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(destination, "destination");
        // For example, nav_mywork shows both the tabs and the bottom bar, and nav_setting hides
        // the tabs but shows the bottom bar. Any other destination hides both.
        if ( destination.getId()==R.id.nav_mywork) {
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
        }

        int destinationId = destination.getId();
        if (destinationId!=R.id.nav_home && destinationId!=R.id.nav_mywork && destinationId!=R.id.nav_setting) {
            // The bottom bar is looked up on each call; if the layout has no nav_view, the lookup
            // returns null and this step is skipped.
            BottomNavigationView navView = (BottomNavigationView)hostActivity.findViewById(R.id.nav_view);
            if (navView != null) {
                navView.setVisibility(View.GONE);
            }
        } else {
            BottomNavigationView navView = (BottomNavigationView)hostActivity.findViewById(R.id.nav_view);
            if (navView != null) {
                navView.setVisibility(View.VISIBLE);
            }
        }
    }
}
