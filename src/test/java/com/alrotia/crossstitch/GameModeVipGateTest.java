/*
 * Drives the knitting editor's level dialog to a VIP-only level, once as a player without VIP and
 * once as a VIP player, and checks where the play button leads. Both tests build the same editor
 * intent, open it through KnittingScreen and pass the dialog to playVipOnlyLevel, which selects
 * the second tab, waits for the list to settle, lays it out and taps the third row's play button.
 * KnittingApp.isVip is static and shared by every test in the run, so the After hook puts it back
 * to false.
 */
package com.alrotia.crossstitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alrotia.crossstitch.ui.purchase.SubscribeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.adapter.FreePicItem;
import app.adapter.GameModeDialog;

/** The level dialog's VIP gate: a VIP-only level sends a non-VIP player to the subscription. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameModeVipGateTest {
    /**
     * Runs after each test, failing ones included, so a VIP setting never carries into the next
     * test.
     */
    @After
    public void notVip() {
        KnittingApp.isVip = false;
    }

    private static void playVipOnlyLevel(KnittingScreen screen, GameModeDialog dialog) {
        // Tab index 1 holds the VIP-only level; getTabAt returns null for a missing tab, so a
        // changed tab set fails here.
        dialog.binding.tabLayout.getTabAt(1).select();
        // The adapter fills asynchronously, so this waits until it holds three items and the third
        // is a FreePicItem of type 6, the row tapped below.
        screen.waitFor(() -> dialog.adapter.getItemCount() == 3 && dialog.adapter.getCurrentList().get(2) != null
                && ((FreePicItem) dialog.adapter.getCurrentList().get(2)).type == 6);
        // Checks the premise: if this item stopped requiring VIP, both tests would be checking the
        // wrong thing.
        assertEquals(true, ((FreePicItem) dialog.adapter.getCurrentList().get(2)).requiresVip);
        RecyclerView list = dialog.binding.listView;
        // The list gets no child views until it is measured and laid out, and getChildAt(2) would
        // then be null.
        KnittingScreen.layout(list, 800, 1200);
        // Child index 2 matches adapter position 2 only because the list is unscrolled and starts
        // at its top.
        list.getChildAt(2).findViewById(R.id.play_button).performClick();
    }

    @Test
    public void vipOnlyLevelOpensTheSubscriptionForAPlayerWithoutVip() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KnittingActivity.class);
        intent.putExtra("imgPath", KnittingScreen.picture());
        intent.putExtra("new", true);
        KnittingScreen screen = KnittingScreen.open(intent);
        playVipOnlyLevel(screen, screen.levelDialog());

        // getNextStartedActivity consumes the recorded intent, so it can be read only once.
        Intent started = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals(SubscribeActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void vipOnlyLevelIsPlayedByAVipPlayer() throws Exception {
        // Set before the screen opens; the After hook restores it.
        KnittingApp.isVip = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KnittingActivity.class);
        intent.putExtra("imgPath", KnittingScreen.picture());
        intent.putExtra("new", true);
        KnittingScreen screen = KnittingScreen.open(intent);
        playVipOnlyLevel(screen, screen.levelDialog());

        // The level loads after the click, so the stored work is read only once the view reports
        // ready.
        screen.waitFor(() -> screen.view().ready);
        assertNull(shadowOf(screen.activity).getNextStartedActivity());
        // No activity started and the saved work carries 128 colours, so the click played the
        // level instead of opening the subscription.
        assertEquals(128, screen.storedWork().getColorCount());
    }
}
