package com.alrotia.crossstitch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alrotia.crossstitch.ui.home.HomeFragment;
import com.alrotia.crossstitch.R;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starts the app from its launcher and reaches the home tab's real views. */
final class FeedTestSupport {
    private FeedTestSupport() {
    }

    static Activity launch() throws Exception {
        freshDatabase();
        Activity activity = AppLauncher.startLauncherActivity();
        idle();
        return activity;
    }

    /**
     * The app keeps one database per process in a static field, which would outlive a test's
     * application and carry works from one test into the next: each test starts without it.
     */
    static void freshDatabase() throws Exception {
        java.lang.reflect.Field field = com.alrotia.crossstitch.dao.KnittingDatabase.class.getDeclaredField("instance");
        field.setAccessible(true);
        Object database = field.get(null);
        if (database != null) {
            ((com.alrotia.crossstitch.dao.KnittingDatabase) database).close();
            field.set(null, null);
        }
    }

    static HomeFragment homeFragment(Activity activity) {
        Fragment host = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_home);
        return (HomeFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static RecyclerView feed(Activity activity) {
        return activity.findViewById(R.id.category_list);
    }

    /** The row view of the feed item at this adapter position (the tests run on a tall screen). */
    static View row(Activity activity, int position) {
        RecyclerView.ViewHolder holder = feed(activity).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (work hops through the IO dispatcher). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    static Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
