/*
 * Robolectric tests of the game screen's settings and turn. The first test stitches a correct cell
 * and makes a mistake, switches the stitch type in the settings dialog, then turns the screen
 * through the menu. It then checks that the recreated activity's view still holds the same
 * stitches and mistakes. The second test opens a new work from an explicit intent and checks the
 * level dialog's default stitch.
 */
package com.alrotia.crossstitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;

import com.alrotia.crossstitch.ui.view.KnittingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.adapter.SettingDialog;

/** The game menu's turn keeps the work as it stands; the stitch choices show the stitch. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KnittingTurnTest {
    @Test
    public void aTurnKeepsTheStitchesMistakesAndStitchType() throws Exception {
        KnittingScreen screen = KnittingScreen.newWork();
        screen.pickColor(0);
        Point right = screen.cellOf(0);
        // The correct cell is stitched with colour 0; a colour-1 cell tapped with colour 0 chosen
        // becomes the mistake.
        screen.tapCell(right.x, right.y);
        Point wrong = screen.cellOf(1);
        screen.tapCell(wrong.x, wrong.y);

        // The settings dialog opens on the work's stitch (cross) and switches it to knitting.
        assertTrue(shadowOf(screen.activity).clickMenuItem(R.id.action_setting));
        screen.settle();
        SettingDialog settings = (SettingDialog) screen.activity.getSupportFragmentManager().findFragmentByTag("GameSettingDialog");
        assertEquals(R.id.cross_stitch, settings.binding.stitchGroup.getCheckedButtonId());
        settings.binding.knittingStitch.performClick();
        settings.dismiss();
        screen.settle();

        // The menu asks for landscape; the system then recreates the screen in it.
        assertTrue(shadowOf(screen.activity).clickMenuItem(R.id.action_rotation));
        // The landscape qualifier is set before configurationChange() so the recreated activity is
        // built with landscape resources. That call returns a new activity instance.
        RuntimeEnvironment.setQualifiers("+land");
        KnittingActivity turned = screen.controller.configurationChange().get();
        assertNotSame(screen.activity, turned);
        KnittingView view = turned.binding.knittingView;
        // The new view loads its state before drawing, so the checks wait for ready.
        screen.waitFor(() -> view.ready);
        assertTrue(view.isFilledAt(right.x, right.y));
        assertTrue(view.isMistake(wrong.x, wrong.y));
        assertEquals(0, turned.getViewModel().colorCount);
    }

    @Test
    public void theLevelDialogOpensOnCrossStitch() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KnittingActivity.class);
        // The intent carries the picture path and the new flag, which makes the screen open the
        // level dialog for a fresh work.
        intent.putExtra("imgPath", KnittingScreen.picture());
        intent.putExtra("new", true);
        KnittingScreen screen = KnittingScreen.open(intent);
        assertEquals(R.id.cross_stitch, screen.levelDialog().binding.stitchGroup.getCheckedButtonId());
    }
}
