/*
 * A Robolectric test of undo and redo on the game screen. A correct stitch and a mistake are made,
 * both are undone in reverse order, then both are redone. After each step the button states, the
 * cells and the view model's counters are checked.
 */
package com.alrotia.crossstitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import com.alrotia.crossstitch.ui.game.KnittingViewModel;
import com.alrotia.crossstitch.ui.view.KnittingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Undo and redo buttons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KnittingUndoTest {
    @Test
    public void undoAndRedoTakeBackAndRepeatFillsAndMistakes() throws Exception {
        KnittingScreen screen = KnittingScreen.newWork();
        KnittingActivity activity = screen.activity;
        KnittingView view = screen.view();
        KnittingViewModel model = activity.getViewModel();
        // progressCount before any stitch is the baseline the undo must return to.
        int total = model.progressCount;
        assertFalse(activity.binding.undo.isEnabled());

        screen.pickColor(0);
        Point filled = screen.cellOf(0);
        screen.tapCell(filled.x, filled.y);
        screen.pickColor(1);
        // With colour 1 chosen, tapping a colour-0 cell makes a mistake.
        Point wrong = screen.cellOf(0);
        screen.tapCell(wrong.x, wrong.y);
        assertTrue(activity.binding.undo.isEnabled());
        assertFalse(activity.binding.redo.isEnabled());

        activity.binding.undo.performClick();
        screen.settle();
        assertFalse(view.isMistake(wrong.x, wrong.y));
        // Undoing the mistake leaves the correct stitch in place, and filledCount reads 0.
        assertEquals(0, model.filledCount);
        assertTrue(activity.binding.redo.isEnabled());
        activity.binding.undo.performClick();
        screen.settle();
        assertFalse(view.isFilledAt(filled.x, filled.y));
        assertEquals(total, model.progressCount);
        assertFalse(activity.binding.undo.isEnabled());

        // Two redos replay both actions in their original order, the stitch first and then the
        // mistake.
        activity.binding.redo.performClick();
        activity.binding.redo.performClick();
        screen.settle();
        assertTrue(view.isFilledAt(filled.x, filled.y));
        assertTrue(view.isMistake(wrong.x, wrong.y));
        // Only the correct stitch lowers progressCount: it ends at total - 1 even though the
        // mistake was also redone.
        assertEquals(total - 1, model.progressCount);
        assertEquals(1, model.filledCount);
        assertFalse(activity.binding.redo.isEnabled());
    }
}
