/*
 * One test fills every cell of a new work with its own colour by calling fillCell directly. It
 * then waits for the FinishDialog fragment and checks that no cells remain, that the screen is
 * read-only, and that the stored work is finished at 100 progress. It also checks the dialog's
 * share and done buttons. Share must open ShareWorkDialog, whose enabled share button starts
 * ShareActivity with the work's id.
 */
package com.alrotia.crossstitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.alrotia.crossstitch.model.Work;
import com.alrotia.crossstitch.ui.view.KnittingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import dialog.FinishDialog;

/**
 * Filling every cell finishes the work, and the finish dialog offers share or done; share
 * leads to the share screen of the work.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KnittingFinishTest {
    @Test
    public void everyCellFilledFinishesTheWorkWithShareOrDone() throws Exception {
        KnittingScreen screen = KnittingScreen.newWork();
        KnittingActivity activity = screen.activity;
        KnittingView view = screen.view();
        // Cells are visited colour by colour and only with their own colour selected, so no
        // mistake is ever made.
        for (int c = 0; c < view.getColorList().size(); c++) {
            view.selectedColorIdx = c;
            for (int i = 0; i < view.getColumns() * view.getRows(); i++) {
                if (view.getColorIndexes()[i] == c) {
                    // Index i is row-major: the column is i % columns and the row is i / columns,
                    // so with 80 columns, i = 165 gives the cell (5, 2).
                    view.fillCell(i % view.getColumns(), i / view.getColumns());
                }
            }
        }
        // The finish dialog appears asynchronously after the last fill, so the test polls for its
        // tag instead of checking at once.
        screen.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("FinishDialog") != null);
        screen.settle();

        assertEquals(0, activity.getViewModel().progressCount);
        assertTrue(activity.getViewModel().isReadonly);
        // Read back from the database, so the finished state and progress must have been saved,
        // not only held in memory.
        Work work = screen.storedWork();
        assertTrue(work.getFinished());
        assertEquals(100, work.getProgress());

        FinishDialog finish = (FinishDialog) activity.getSupportFragmentManager().findFragmentByTag("FinishDialog");
        AlertDialog dialog = (AlertDialog) finish.getDialog();
        // A missing button fails here with a clear message rather than with a NullPointerException
        // on getText.
        assertNotNull(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(activity.getString(R.string.share), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(activity.getString(R.string.done), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        // Share: the share dialog of the finished work starts the share screen for it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        screen.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("ShareWorkDialog") != null);
        screen.settle();
        app.adapter.ShareDialog share = (app.adapter.ShareDialog) activity.getSupportFragmentManager().findFragmentByTag("ShareWorkDialog");
        // For a finished work the share button is enabled; the menu test expects it disabled while
        // the work is unfinished.
        assertTrue(share.binding.shareBtn.isEnabled());
        share.binding.shareBtn.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.alrotia.crossstitch.activity.ShareActivity", started.getComponent().getClassName());
        // The default of -1 makes a missing "wid" extra fail, and the id is compared as an int.
        assertEquals((int) work.getWid(), started.getIntExtra("wid", -1));
    }
}
