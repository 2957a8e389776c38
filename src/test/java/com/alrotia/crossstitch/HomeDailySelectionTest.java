/*
 * Checks how HomeViewModel.loadCategories picks pictures by day. Each case writes first_open_date
 * into the cross_stitch preferences as today minus N days and reloads the categories; row 0 is
 * Editor's Choice and row 1 is Daily Free. The expected Daily Free pictures are taken from
 * GroupRepository's full catalogue, so they follow its order.
 */
package com.alrotia.crossstitch;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.alrotia.crossstitch.model.Picture;
import com.alrotia.crossstitch.ui.home.HomeFragment;
import com.alrotia.crossstitch.ui.home.HomeViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.catalog.GroupRepository;
import category.Category;

/** Editor's Choice takes 3 pictures a day and Daily Free 9, both chosen by the day count. */
@RunWith(RobolectricTestRunner.class)
public class HomeDailySelectionTest {
    private static int today() {
        // Whole days since the epoch, at 86,400,000 ms a day, truncated toward zero.
        return (int) (System.currentTimeMillis() / 86400000);
    }

    private static List<Category> categoriesOpenedDaysAgo(Activity activity, int days) {
        // commit writes synchronously, so loadCategories on the next line already sees the new
        // date.
        RuntimeEnvironment.getApplication().getSharedPreferences("cross_stitch", 0).edit().putInt("first_open_date", today() - days).commit();
        HomeFragment fragment = FeedTestSupport.homeFragment(activity);
        // loadCategories returns the list directly, so no UI refresh is involved.
        return ((HomeViewModel) fragment.viewModelDelegate.getValue()).loadCategories();
    }

    private static List<String> srcs(List<?> pictures) {
        List<String> srcs = new ArrayList<>();
        for (Object picture : pictures) {
            // Each element is cast to Picture; any other type fails with ClassCastException.
            srcs.add(((Picture) picture).getSrc());
        }
        return srcs;
    }

    @Test
    public void editorsChoiceTakesThreePicturesOfTheDaysGroup() throws Exception {
        Activity activity = FeedTestSupport.launch();
        // Opened 5 days ago: day 6 of the 22-day cycle, pictures 19 to 21.
        Category editor = categoriesOpenedDaysAgo(activity, 5).get(0);
        assertEquals(-1, editor.getType());
        // Three consecutive files a day: 5 days since first open gives group 6, files 3·6+1 to
        // 3·6+3, that is 19 to 21, and 21 days wraps to group 0, files 1 to 3.
        assertEquals(List.of("editor/editor19.jpg", "editor/editor20.jpg", "editor/editor21.jpg"), srcs(editor.getPictures()));
        // The picture's id is checked along with its file.
        assertEquals(100018, ((Picture) editor.getPictures().get(0)).getId());
        // Day 22 starts the cycle again.
        assertEquals(List.of("editor/editor01.jpg", "editor/editor02.jpg", "editor/editor03.jpg"),
                srcs(categoriesOpenedDaysAgo(activity, 21).get(0).getPictures()));
    }

    @Test
    public void dailyFreeTakesOnePictureFromEachBlockOf31() throws Exception {
        Activity activity = FeedTestSupport.launch();
        List<Picture> catalogue = new GroupRepository().getPictures();
        Category daily = categoriesOpenedDaysAgo(activity, 5).get(1);
        assertEquals(-2, daily.getType());
        List<String> expected = new ArrayList<>();
        for (int block = 0; block < 9; block++) {
            // Block b contributes catalogue index 5 + 31b; at 5 days the offset within every block
            // is 5, giving indexes 5, 36, 67 and so on up to 253.
            expected.add(catalogue.get(5 + block * 31).getSrc());
        }
        assertEquals(expected, srcs(daily.getPictures()));
        // The choice moves on by one each day and comes round every 31 days.
        assertEquals(catalogue.get(6).getSrc(), srcs(categoriesOpenedDaysAgo(activity, 6).get(1).getPictures()).get(0));
        // 36 mod 31 is 5, the same offset as the 5-day case, so the whole list repeats.
        assertEquals(srcs(daily.getPictures()), srcs(categoriesOpenedDaysAgo(activity, 36).get(1).getPictures()));
    }
}
