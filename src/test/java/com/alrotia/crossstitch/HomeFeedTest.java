package com.alrotia.crossstitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import category.Category;
import config.SiblingAppFlags;

/** Job 1: the home tab shows HomeViewModel's categories through HomeAdapter's rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class HomeFeedTest {
    @After
    public void resetFlags() {
        SiblingAppFlags.coloringAppMissing = false;
    }

    @Test
    public void launcherShowsTheHomeFeed() throws Exception {
        // What the start-up install check records when the sibling colouring app is missing.
        SiblingAppFlags.coloringAppMissing = true;
        Activity activity = FeedTestSupport.launch();
        HomeFragment fragment = FeedTestSupport.homeFragment(activity);
        assertNotNull(fragment);

        List<Integer> types = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (Category row : fragment.adapter.getCurrentList()) {
            types.add(row.getType());
            names.add(row.getName());
        }
        assertEquals(List.of(-1, -2, 1, 2, 4, 3, 5, 6, 0, -3), types);
        assertEquals(List.of("Flowers", "Animals", "Landscape", "Artist", "Character& Culture", "Scene", "Latest Album"), names.subList(2, 9));

        // Editor's Choice: a banner carousel of three pictures.
        BannerViewPager<?> banner = FeedTestSupport.row(activity, 0).findViewById(R.id.banner);
        assertEquals(3, banner.getData().size());
        // Daily Free: nine pictures in a three-column grid.
        RecyclerView grid = FeedTestSupport.row(activity, 1).findViewById(R.id.recyclerView);
        assertEquals(9, grid.getAdapter().getItemCount());
        assertEquals(9, grid.getChildCount());
        // A category row: its name, description and group covers.
        View flowers = FeedTestSupport.row(activity, 2);
        assertEquals("Flowers", ((TextView) flowers.findViewById(R.id.title)).getText().toString());
        assertEquals("Including rose,tulips,carnation,sakura...", ((TextView) flowers.findViewById(R.id.description)).getText().toString());
        RecyclerView groups = flowers.findViewById(R.id.recyclerView);
        assertTrue(groups.getAdapter().getItemCount() > 0);
        assertEquals("Rose", ((TextView) groups.getChildAt(0).findViewById(R.id.name)).getText().toString());

        // The house-ad row promotes the missing sibling app.
        FeedTestSupport.feed(activity).scrollToPosition(9);
        FeedTestSupport.waitFor(() -> FeedTestSupport.row(activity, 9) != null);
        View houseAd = FeedTestSupport.row(activity, 9);
        assertEquals("Cross Stitch Coloring Book", ((TextView) houseAd.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals(View.VISIBLE, houseAd.findViewById(R.id.ad_card).getVisibility());
    }

    @Test
    public void aFilledBannerGetsTheSharedAdRowAfterDailyFree() throws Exception {
        Activity activity = FeedTestSupport.launch();
        HomeFragment fragment = FeedTestSupport.homeFragment(activity);
        assertNotNull(fragment.adView);
        // What the banner's listener reports once an ad fills the shared view.
        fragment.onBannerAdLoaded();
        FeedTestSupport.waitFor(() -> fragment.adapter.getCurrentList().get(HomeFragment.AD_ROW_POSITION).getType() == -4);

        assertEquals(-4, fragment.adapter.getCurrentList().get(HomeFragment.AD_ROW_POSITION).getType());
        View adRow = FeedTestSupport.row(activity, HomeFragment.AD_ROW_POSITION);
        ViewGroup container = adRow.findViewById(R.id.card_container);
        assertSame(fragment.adView, container.getChildAt(0));
    }
}
