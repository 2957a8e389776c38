package com.alrotia.crossstitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alrotia.crossstitch.dao.KnittingDatabase;
import com.alrotia.crossstitch.ui.home.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import app.adapter.MakeUpFragment;
import app.adapter.SignItem;
import app.db.GameStateDao;

/** Jobs 6, 7 and 11: the daily sign-in from the home screen's entry, its hint, the open-day count. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class DailySignTest {
    private final int today = (int) ((Long) KnittingApp.loadTimeFlow.getValue() / 86400000);

    private static GameStateDao dao() {
        return KnittingDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).gameStateDao();
    }

    private static Integer stored(String key) throws Exception {
        return KnittingScreen.onIo(() -> {
            com.alrotia.crossstitch.model.GameState state = dao().getGameState(key);
            return state == null ? null : state.getValue();
        });
    }

    /** Stores key/value pairs, then starts the app and waits for the home screen's sign entry. */
    private static HomeFragment launch(Object... keyValues) throws Exception {
        FeedTestSupport.freshDatabase();
        KnittingScreen.onIo(() -> {
            for (int i = 0; i < keyValues.length; i += 2) {
                dao().saveValue((Integer) keyValues[i + 1], (String) keyValues[i]);
            }
            return null;
        });
        Activity activity = AppLauncher.startLauncherActivity();
        FeedTestSupport.idle();
        HomeFragment home = FeedTestSupport.homeFragment(activity);
        FeedTestSupport.waitFor(() -> home.lottieView.getComposition() != null);
        return home;
    }

    private static MakeUpFragment open(HomeFragment home) {
        home.lottieView.performClick();
        FeedTestSupport.idle();
        MakeUpFragment dialog = (MakeUpFragment) home.getChildFragmentManager().findFragmentByTag("MakeUpFragment");
        assertNotNull(dialog);
        return dialog;
    }

    private static Button receive(MakeUpFragment dialog) {
        return ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void claimTodaysRewardFromTheHomeScreen() throws Exception {
        HomeFragment home = launch();
        FeedTestSupport.waitFor(() -> home.binding.signHint.getVisibility() == View.VISIBLE);

        MakeUpFragment dialog = open(home);
        Button button = receive(dialog);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("Receive", button.getText().toString());
        button.performClick();

        FeedTestSupport.waitFor(() -> "80".equals(((TextView) dialog.binding.balance).getText().toString()));
        assertEquals(View.GONE, button.getVisibility());
        assertEquals(Integer.valueOf(80), stored("beans"));
        assertEquals(Integer.valueOf(today), stored("sign_date_v2"));
        assertEquals(Integer.valueOf(today), stored("start_sign_date_v2"));
        SignItem first = (SignItem) dialog.adapter.getCurrentList().get(0);
        assertTrue(first.clear && first.today);
    }
}
