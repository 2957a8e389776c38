/*
 * Launches the home screen and reads both the category list held by HomeFragment's adapter and the
 * row views it binds: types and names in order, the Editor's Choice banner, the nine-cell Daily
 * Free grid, one category row's texts and group covers, and the closing house-ad row. A second
 * test installs both sibling packages before the application is created, so the feed ends without
 * the house row. A third calls onBannerAdLoaded and checks that the shared ad view is placed in
 * the ad row. The PackageGids shadow makes the package check throw for absent apps, and the After
 * hook clears the static SiblingAppFlags that the start-up check writes.
 */
package com.alrotia.crossstitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.ApplicationPackageManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.ui.home.HomeFragment;
import com.zhpan.bannerview.BannerViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowApplicationPackageManager;

import java.util.ArrayList;
import java.util.List;

import category.Category;
import config.SiblingAppFlags;

/** The home tab shows HomeViewModel's categories through HomeAdapter's rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp", shadows = HomeFeedTest.PackageGids.class)
public class HomeFeedTest {
    /** As on a device, getPackageGids throws for a package that is not installed (Robolectric's answers any name). */
    @Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
    public static class PackageGids extends ShadowApplicationPackageManager {
        @Implementation
        protected int[] getPackageGids(String packageName) throws PackageManager.NameNotFoundException {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // that exception propagates; for an installed package the gids of its PackageInfo are
            // returned.
            return getPackageInfo(packageName, 0).gids;
        }
    }

    @After
    public void resetFlags() {
        // Static flags written by the start-up check; reset so each test starts from false.
        SiblingAppFlags.coloringAppMissing = false;
        SiblingAppFlags.crossStitchAppMissing = false;
    }

    @Test
    public void launcherShowsTheHomeFeed() throws Exception {
        // Neither sibling app is installed: the app's start-up check records both missing.
        FeedTestSupport.waitFor(() -> SiblingAppFlags.coloringAppMissing && SiblingAppFlags.crossStitchAppMissing);
        Activity activity = FeedTestSupport.launch();
        HomeFragment fragment = FeedTestSupport.homeFragment(activity);
        assertNotNull(fragment);

        List<Integer> types = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (Category row : fragment.adapter.getCurrentList()) {
            types.add(row.getType());
            names.add(row.getName());
        }
        // Ten rows: types -1 and -2 first, seven category rows in this order, then a -3 row at
        // position 9, the row scrolled to below.
        assertEquals(List.of(-1, -2, 1, 2, 4, 3, 5, 6, 0, -3), types);
        // Only positions 2 to 8 are named categories; the first two rows and the last one are not
        // checked by name.
        assertEquals(List.of("Flowers", "Animals", "Landscape", "Artist", "Character& Culture", "Scene", "Latest Album"), names.subList(2, 9));

        // Editor's Choice: a banner carousel of three pictures.
        BannerViewPager<?> banner = FeedTestSupport.row(activity, 0).findViewById(R.id.banner);
        // Three banner items, one per picture.
        assertEquals(3, banner.getData().size());
        // Daily Free: nine pictures in a three-column grid.
        RecyclerView grid = FeedTestSupport.row(activity, 1).findViewById(R.id.recyclerView);
        assertEquals(9, grid.getAdapter().getItemCount());
        // A child count equal to the item count shows that all nine cells are laid out, which the
        // 3000dp-tall window allows.
        assertEquals(9, grid.getChildCount());
        // A category row: its name, description and group covers.
        View flowers = FeedTestSupport.row(activity, 2);
        assertEquals("Flowers", ((TextView) flowers.findViewById(R.id.title)).getText().toString());
        assertEquals("Including rose,tulips,carnation,sakura...", ((TextView) flowers.findViewById(R.id.description)).getText().toString());
        RecyclerView groups = flowers.findViewById(R.id.recyclerView);
        // At least one group cover, and the first is Rose.
        assertTrue(groups.getAdapter().getItemCount() > 0);
        assertEquals("Rose", ((TextView) groups.getChildAt(0).findViewById(R.id.name)).getText().toString());

        // The house-ad row promotes the missing sibling app.
        FeedTestSupport.feed(activity).scrollToPosition(9);
        // Position 9 has no bound view until the scroll has taken effect, so it is awaited before
        // being read.
        FeedTestSupport.waitFor(() -> FeedTestSupport.row(activity, 9) != null);
        View houseAd = FeedTestSupport.row(activity, 9);
        // The headline text and a visible card show that the row was bound with the ad's content.
        assertEquals("Cross Stitch Coloring Book", ((TextView) houseAd.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals(View.VISIBLE, houseAd.findViewById(R.id.ad_card).getVisibility());
    }

    /**
     * With lazy loading on, the application is created only when first requested, so the packages
     * below are installed before its start-up check runs.
     */
    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    public void withBothSiblingAppsInstalledTheFeedHasNoHouseRow() throws Exception {
        // Installed before the app starts, so its start-up check finds them.
        PackageManager packages = ((Context) ActivityThread.currentActivityThread().getSystemContext()).getPackageManager();
        // Once these two package names are installed, the shadowed getPackageGids finds them
        // instead of throwing.
        for (String name : List.of("com.colorfeel.crossstitch", "com.colorfeel.coloring.crossstitch")) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(packages).installPackage(info);
        }
        // Marked missing first, so the wait sees the check clear them.
        SiblingAppFlags.coloringAppMissing = SiblingAppFlags.crossStitchAppMissing = true;
        // This first request creates the application, which starts the check.
        RuntimeEnvironment.getApplication();
        // Waits for the check to clear both flags it was given.
        FeedTestSupport.waitFor(() -> !SiblingAppFlags.coloringAppMissing && !SiblingAppFlags.crossStitchAppMissing);
        Activity activity = FeedTestSupport.launch();

        // The feed ends with its last category row, not a house ad.
        int last = FeedTestSupport.homeFragment(activity).adapter.getItemCount() - 1;
        // Scrolls to the final row, then waits until it is bound before reading it.
        FeedTestSupport.feed(activity).scrollToPosition(last);
        FeedTestSupport.waitFor(() -> FeedTestSupport.row(activity, last) != null);
        // The last row is the Latest Album category row, so no house row follows it.
        assertEquals("Latest Album", ((TextView) FeedTestSupport.row(activity, last).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aFilledBannerGetsTheSharedAdRowAfterDailyFree() throws Exception {
        Activity activity = FeedTestSupport.launch();
        HomeFragment fragment = FeedTestSupport.homeFragment(activity);
        // The fragment holds the shared ad view before any ad has loaded.
        assertNotNull(fragment.adView);
        // What the banner's listener reports once an ad fills the shared view.
        fragment.onBannerAdLoaded();
        // The list updates asynchronously, so this waits until the row at AD_ROW_POSITION has type
        // -4.
        FeedTestSupport.waitFor(() -> fragment.adapter.getCurrentList().get(HomeFragment.AD_ROW_POSITION).getType() == -4);

        assertEquals(-4, fragment.adapter.getCurrentList().get(HomeFragment.AD_ROW_POSITION).getType());
        View adRow = FeedTestSupport.row(activity, HomeFragment.AD_ROW_POSITION);
        ViewGroup container = adRow.findViewById(R.id.card_container);
        // assertSame requires the fragment's own view instance to be the first child of
        // card_container.
        assertSame(fragment.adView, container.getChildAt(0));
    }
}
