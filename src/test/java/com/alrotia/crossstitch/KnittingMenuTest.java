/*
 * One test opens the game menu of a new work three times. Settings: turning sound off, fill on and
 * the nav button on changes what a tap does (no fill sound, confetti still shown, fill made,
 * remain button hidden). Rotate: the chosen landscape orientation survives a later request for
 * portrait and is kept in the view model. Share: the share dialog opens, but its button stays
 * disabled while the work is unfinished.
 */
package com.alrotia.crossstitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.view.View;

import com.alrotia.crossstitch.ui.view.KnittingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.adapter.SettingDialog;
import app.adapter.ShareDialog;
import app.material.util.MaterialUtils;

/** The game menu: settings change what the screen does, rotate keeps its choice, share. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KnittingMenuTest {
    @Test
    public void settingsRotateAndShareFromTheGameMenu() throws Exception {
        KnittingScreen screen = KnittingScreen.newWork();
        KnittingActivity activity = screen.activity;
        KnittingView view = screen.view();

        // clickMenuItem returns true only when the activity handles the item.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_setting));
        screen.settle();
        SettingDialog settings = (SettingDialog) activity.getSupportFragmentManager().findFragmentByTag("GameSettingDialog");
        assertNotNull(settings);
        settings.binding.soundSwitch.setChecked(false);
        settings.binding.fillSwitch.setChecked(true);
        settings.binding.navBtn.setChecked(true);
        // Reading with a default of true makes this fail if the switch wrote nothing; a written
        // false is the only way to pass.
        assertFalse(MaterialUtils.getPrefBoolean(activity, "sound_effect", true));

        // No fill sound, but the fill effect with its particles; the blue button stays hidden.
        screen.pickColor(0);
        Point cell = screen.cellOf(0);
        screen.tapCell(cell.x, cell.y);
        // No fill sound once sound is off, while the confetti from the fill still runs.
        assertFalse(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.fill_sound));
        assertFalse(activity.binding.konfettiView.getActiveSystems().isEmpty());
        assertTrue(view.isFilledAt(cell.x, cell.y));
        assertEquals(View.GONE, activity.binding.remainView.getVisibility());

        // Rotate: the chosen orientation holds against other requests.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_rotation));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The request for portrait is ignored: the orientation stays landscape, and the view model
        // holds the same value.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getViewModel().screenOrientation);

        // Share opens the share dialog of the work; sharing waits for the work to be finished.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_share));
        // The dialog is added asynchronously, so it is looked up only after its tag appears.
        screen.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("ShareWorkDialog") != null);
        ShareDialog share = (ShareDialog) activity.getSupportFragmentManager().findFragmentByTag("ShareWorkDialog");
        screen.settle();
        // Shown before the work is finished, so the share button is disabled.
        assertFalse(share.binding.shareBtn.isEnabled());
    }
}
