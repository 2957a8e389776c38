/*
 * Tests the daily sign-in reward and the open-day counter through the real home screen. Each test
 * seeds key/value rows in the GameState table on the IO path, starts the launcher from a fresh
 * database and waits for the home fragment's sign entry. It then drives the MakeUpFragment
 * dialog's positive button and checks both the views and the stored rows. Dates are whole day
 * numbers derived from KnittingApp.loadTimeFlow, so every seeded date is an offset from today. As
 * the tests set them up, sign_date_v2 holds the latest signed day and start_sign_date_v2 the first
 * day of the round.
 */
package com.alrotia.crossstitch;

import static org.junit.Assert.assertEquals;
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
import com.alrotia.crossstitch.ui.view.SignItemView;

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
    /**
     * The flow holds a millisecond time; dividing by the milliseconds in a day gives the day
     * number. For example, 1,728,000,000 ms becomes day 20. The value is read when the test
     * instance is created.
     */
    private final int today = (int) ((Long) KnittingApp.loadTimeFlow.getValue() / 86400000);

    private static GameStateDao dao() {
        return KnittingDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).gameStateDao();
    }

    /**
     * Returns null when no row exists for the key. Tests use this to tell a value that was never
     * stored apart from a stored 0.
     */
    private static Integer stored(String key) throws Exception {
        return KnittingScreen.onIo(() -> {
            com.alrotia.crossstitch.model.GameState state = dao().getGameState(key);
            return state == null ? null : state.getValue();
        });
    }

    /** Stores key/value pairs, then starts the app and waits for the home screen's sign entry. */
    private static HomeFragment launch(Object... keyValues) throws Exception {
        // A fresh database keeps rows written by an earlier test from changing today's sign state.
        FeedTestSupport.freshDatabase();
        // keyValues alternates key and value, and saveValue takes the value first. An odd-length
        // array throws ArrayIndexOutOfBoundsException at keyValues[i + 1].
        KnittingScreen.onIo(() -> {
            for (int i = 0; i < keyValues.length; i += 2) {
                dao().saveValue((Integer) keyValues[i + 1], (String) keyValues[i]);
            }
            return null;
        });
        Activity activity = AppLauncher.startLauncherActivity();
        FeedTestSupport.idle();
        HomeFragment home = FeedTestSupport.homeFragment(activity);
        // open clicks the Lottie view, so the tests wait until its animation composition has
        // loaded before going on.
        FeedTestSupport.waitFor(() -> home.lottieView.getComposition() != null);
        return home;
    }

    private static MakeUpFragment open(HomeFragment home) {
        // The click only posts the dialog; idling commits it so that the lookup by tag can
        // succeed.
        home.lottieView.performClick();
        FeedTestSupport.idle();
        MakeUpFragment dialog = (MakeUpFragment) home.getChildFragmentManager().findFragmentByTag("MakeUpFragment");
        assertNotNull(dialog);
        return dialog;
    }

    private static Button receive(MakeUpFragment dialog) {
        // The positive button is the one whose label changes between Receive, Make up and Restart
        // in the tests below.
        return ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void claimTodaysRewardFromTheHomeScreen() throws Exception {
        HomeFragment home = launch();
        // With no stored sign rows today counts as unsigned, so the hint must appear.
        FeedTestSupport.waitFor(() -> home.binding.signHint.getVisibility() == View.VISIBLE);

        MakeUpFragment dialog = open(home);
        Button button = receive(dialog);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("Receive", button.getText().toString());
        button.performClick();

        // 80 is the reward for the first day of a round. The test waits for the dialog's balance,
        // then checks that the button hid and that all three rows were written.
        FeedTestSupport.waitFor(() -> "80".equals(((TextView) dialog.binding.balance).getText().toString()));
        assertEquals(View.GONE, button.getVisibility());
        assertEquals(Integer.valueOf(80), stored("beans"));
        // Both dates become today because a first claim starts a new round on the day it is made.
        assertEquals(Integer.valueOf(today), stored("sign_date_v2"));
        assertEquals(Integer.valueOf(today), stored("start_sign_date_v2"));
        // Day one of the round is marked both cleared and as today.
        SignItem first = (SignItem) dialog.adapter.getCurrentList().get(0);
        assertTrue(first.clear && first.today);

        // Closed, the dialog leaves the entry read again: today is signed, so the hint goes.
        dialog.dismiss();
        FeedTestSupport.waitFor(() -> home.binding.signHint.getVisibility() == View.GONE);
        assertTrue(home.hasSignedToday());
    }

    /** Waits until the stored sign state is read, then lets the entry's update run on the main thread. */
    private static void awaitState(HomeFragment home, int signDate) throws Exception {
        // signDate is filled from the stored rows off the main thread. Reading visibility right
        // after this check could see the entry before its update was applied.
        FeedTestSupport.waitFor(() -> home.signDate == signDate);
        Thread.sleep(100);
        FeedTestSupport.idle();
    }

    private static void awaitStored(String key, Integer value) throws Exception {
        // stored throws a checked Exception, which a BooleanSupplier cannot do, so it is wrapped
        // in an AssertionError that ends the wait instead of retrying. Objects.equals also lets a
        // null value wait for a missing row.
        FeedTestSupport.waitFor(() -> {
            try {
                return java.util.Objects.equals(value, stored(key));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** A day's frame takes its state's colour; an unknown state leaves it as it was. */
    @Test
    public void aSignItemTakesItsStatesColour() {
        SignItemView item = new SignItemView(RuntimeEnvironment.getApplication(), null);
        // The second assertion expects the same value as the first, because state 0 leaves the
        // previous stroke colour in place.
        item.setState(2);
        assertEquals(0xFFFF9A00, item.strokePaint.getColor());
        item.setState(0);
        assertEquals(0xFFFF9A00, item.strokePaint.getColor());
    }

    @Test
    public void makeUpAfterOneMissedDayThenClaim() throws Exception {
        // Round started three days ago, signed the day before yesterday: yesterday was missed.
        HomeFragment home = launch("start_sign_date_v2", today - 3, "sign_date_v2", today - 2);
        // Worked days: today-3 is index 0, today-2 is index 1, today-1 is the missed index 2, and
        // today is index 3.
        awaitState(home, today - 2);
        assertEquals(View.GONE, home.binding.signHint.getVisibility());

        MakeUpFragment dialog = open(home);
        Button button = receive(dialog);
        // Exactly one missed day makes the button offer a make-up instead of a claim.
        assertEquals("Make up", button.getText().toString());
        button.performClick();
        assertEquals(View.GONE, button.getVisibility());
        assertEquals(dialog.getString(R.string.back_reward), ((TextView) dialog.binding.description).getText().toString());
        // The make-up moves the sign date to yesterday and pays nothing, so the beans row stays
        // absent.
        awaitStored("sign_date_v2", today - 1);
        assertNull(stored("beans"));
        List<?> days = dialog.adapter.getCurrentList();
        assertTrue(((SignItem) days.get(2)).clear);
        assertTrue(((SignItem) days.get(3)).today && ((SignItem) days.get(3)).check);

        // The receive button comes back after 800 ms and claims the fourth day of the round.
        FeedTestSupport.waitFor(() -> button.getVisibility() == View.VISIBLE);
        assertEquals("Receive", button.getText().toString());
        button.performClick();
        // Since the make-up paid nothing, the 300 stored here is the reward for the fourth day
        // alone. The start date stays at today-3, so the round goes on.
        awaitStored("beans", 300);
        assertEquals(Integer.valueOf(today), stored("sign_date_v2"));
        assertEquals(Integer.valueOf(today - 3), stored("start_sign_date_v2"));
    }

    @Test
    public void restartAfterALongerGap() throws Exception {
        // Start today-10 and sign today-5 leave four missed days (today-4 to today-1), too many to
        // make up, so the button offers Restart.
        HomeFragment home = launch("start_sign_date_v2", today - 10, "sign_date_v2", today - 5);
        awaitState(home, today - 5);
        MakeUpFragment dialog = open(home);
        Button button = receive(dialog);
        assertEquals("Restart", button.getText().toString());
        button.performClick();
        // Restart writes 0 to both dates, which clears the round.
        awaitStored("sign_date_v2", 0);
        assertEquals(Integer.valueOf(0), stored("start_sign_date_v2"));

        // A new round: today is its first day, worth 80 beans.
        FeedTestSupport.waitFor(() -> button.getVisibility() == View.VISIBLE);
        button.performClick();
        // The next click claims day one of the new round, just like a first claim: 80 beans, and
        // both dates set to today.
        awaitStored("beans", 80);
        assertEquals(Integer.valueOf(today), stored("start_sign_date_v2"));
        assertEquals(Integer.valueOf(today), stored("sign_date_v2"));
    }

    @Test
    public void theNinthDayEndsTheRound() throws Exception {
        // Start today-8 makes today index 8, the ninth day, with yesterday already signed, so one
        // claim finishes the round.
        HomeFragment home = launch("start_sign_date_v2", today - 8, "sign_date_v2", today - 1);
        awaitState(home, today - 1);
        MakeUpFragment dialog = open(home);
        receive(dialog).performClick();
        TextView description = (TextView) dialog.binding.description;
        FeedTestSupport.waitFor(() -> description.getText().toString().equals(dialog.getString(R.string.sign_round_end)));
        // getCurrentTextColor returns an ARGB int, so the description's colour is compared as a
        // packed integer.
        assertEquals(0xFFFFFF00, description.getCurrentTextColor());
        // A total of 1000 beans is stored for the ninth day, since the seeded rows held no beans.
        awaitStored("beans", 1000);
    }

    @Test
    public void signedTodayHidesTheHintAndTheReceiveButton() throws Exception {
        // Signed today with the round started yesterday means nothing is left to claim, so both
        // the hint and the button are gone.
        HomeFragment home = launch("start_sign_date_v2", today - 1, "sign_date_v2", today);
        awaitState(home, today);
        assertTrue(home.hasSignedToday());
        assertEquals(View.GONE, home.binding.signHint.getVisibility());
        assertEquals(View.GONE, receive(open(home)).getVisibility());
    }

    @Test
    public void anInconsistentStoredRangeStartsOver() throws Exception {
        // A sign date after today (the clock was set back) resets both dates.
        HomeFragment home = launch("start_sign_date_v2", today - 1, "sign_date_v2", today + 3);
        // The hint shows because, once both dates are reset, today counts as unsigned.
        FeedTestSupport.waitFor(() -> home.binding.signHint.getVisibility() == View.VISIBLE);
        // The in-memory start date is already 0 while the stored row is still being written, hence
        // the wait just below.
        assertEquals(0, home.startSignDate);
        awaitStored("sign_date_v2", 0);
        assertEquals(Integer.valueOf(0), stored("start_sign_date_v2"));
    }

    @Test
    public void aNewerDayCountsANewAlbumOpen() throws Exception {
        // A last open date of yesterday means launch moves it to today and raises the count from 2
        // to 3.
        launch("last_open_date", today - 1, "load_new_album_count", 2);
        awaitStored("last_open_date", today);
        assertEquals(Integer.valueOf(3), stored("load_new_album_count"));
    }

    @Test
    public void aMissingCountStartsAtZero() throws Exception {
        // With no count row, launch stores 0 rather than 1 and still advances the date to today.
        launch("last_open_date", today - 1);
        awaitStored("load_new_album_count", 0);
        assertEquals(Integer.valueOf(today), stored("last_open_date"));
    }
}
