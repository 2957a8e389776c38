/*
 * Tests two rules behind a tap on a home picture: HomeFragment's lastClickTime debounce and
 * HomeViewModel.countPictures, the number of saved works with a given path. The debounce test taps
 * Daily Free cells in quick succession and expects one started activity, then backdates
 * lastClickTime so that one more tap goes through. The count test inserts works through the Room
 * DAO and calls the suspend count through runBlocking, both on worker threads started and joined
 * by runOffMain.
 */
package com.alrotia.crossstitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alrotia.crossstitch.dao.KnittingDatabase;
import com.alrotia.crossstitch.model.Work;
import com.alrotia.crossstitch.ui.home.HomeFragment;
import com.alrotia.crossstitch.ui.home.HomeViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** The rules a picture tap rests on: the 1-second debounce and the count of existing works. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class HomeClickRulesTest {
    @Test
    public void aSecondTapWithinOneSecondIsIgnored() throws Exception {
        Activity activity = FeedTestSupport.launch();
        HomeFragment fragment = FeedTestSupport.homeFragment(activity);
        // Row 1 is the Daily Free grid, and its children are the picture cells.
        RecyclerView grid = FeedTestSupport.row(activity, 1).findViewById(R.id.recyclerView);
        View picture = grid.getChildAt(0);

        picture.performClick();
        // Only an accepted tap updates lastClickTime, so an unchanged value after the later taps
        // shows that they were dropped.
        long firstTap = fragment.lastClickTime;
        picture.performClick();
        // A tap on a different picture is dropped as well, so the window belongs to the fragment,
        // not to one picture.
        grid.getChildAt(1).performClick();
        assertEquals(firstTap, fragment.lastClickTime);

        // The activity starts only after the works count completes, so it is polled for instead of
        // being expected at once.
        FeedTestSupport.waitFor(() -> org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertNotNull(FeedTestSupport.nextStartedActivity());
        // Gives any late start from the dropped taps time to arrive, so the null below shows that
        // they started nothing.
        Thread.sleep(300);
        FeedTestSupport.idle();
        assertNull(FeedTestSupport.nextStartedActivity());

        // A tap more than a second after the last one goes through.
        fragment.lastClickTime = System.currentTimeMillis() - 1001;
        picture.performClick();
        // Polled again because the start still waits on the count.
        FeedTestSupport.waitFor(() -> org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertNotNull(FeedTestSupport.nextStartedActivity());
    }

    @Test
    public void countPicturesCountsTheWorksOfThatPictureOnly() throws Exception {
        Activity activity = FeedTestSupport.launch();
        // getValue yields the HomeViewModel held by the fragment.
        HomeViewModel viewModel = (HomeViewModel) FeedTestSupport.homeFragment(activity).viewModelDelegate.getValue();
        String path = "file:///android_asset/flowers/rose/p001.jpg";
        assertEquals(0, count(viewModel, path));
        // Two works with the same path and distinct times, so the count must include both of them.
        for (int i = 0; i < 2; i++) {
            Work work = new Work();
            work.setPicPath(path);
            work.setCreateTime(1000L + i);
            work.setModifyTime(1000L + i);
            runOffMain(() -> KnittingDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).workDao2().insertWork(work));
        }
        assertEquals(2, count(viewModel, path));
        // A neighbouring picture with no works counts 0, so the count is by that path alone.
        assertEquals(0, count(viewModel, "file:///android_asset/flowers/rose/p002.jpg"));
    }

    private static int count(HomeViewModel viewModel, String path) throws InterruptedException {
        // A one-element array lets the lambda hand back its result, because captured locals must
        // be effectively final.
        int[] result = new int[1];
        runOffMain(() -> {
            try {
                // runBlocking with an empty context runs the suspend countPictures to completion
                // on the worker thread, passing the continuation through, and the boxed Integer
                // result is unboxed.
                result[0] = (Integer) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> viewModel.countPictures(path, continuation));
            } catch (InterruptedException e) {
                // Runnable.run cannot throw a checked exception, so the interruption is wrapped in
                // an unchecked error.
                throw new AssertionError(e);
            }
        });
        return result[0];
    }

    /**
     * Runs the body on a new thread and waits for it, which keeps database and blocking calls off
     * the main thread; join also makes the body's writes visible to the caller.
     */
    private static void runOffMain(Runnable body) throws InterruptedException {
        Thread thread = new Thread(body);
        thread.start();
        thread.join();
    }
}
