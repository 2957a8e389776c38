/*
 * Two tests open KnittingActivity for a new picture and leave from the level dialog before any
 * level is picked. One leaves through the dialog's positive button, the other by cancelling the
 * dialog. Both then check that the activity is finishing and that the work table holds no rows.
 */
package com.alrotia.crossstitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Leaving a new work from the level dialog, before any pattern exists. */
@RunWith(RobolectricTestRunner.class)
public class KnittingLeaveTest {
    @Test
    public void closeButtonFinishesWithoutStoringAWork() throws Exception {
        KnittingScreen screen = open();
        AlertDialog dialog = (AlertDialog) screen.levelDialog().getDialog();
        // On this dialog the positive button is the close button.
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        screen.settle();
        assertLeftWithoutWork(screen);
    }

    @Test
    public void backFinishesWithoutStoringAWork() throws Exception {
        KnittingScreen screen = open();
        // cancel() is the same path as pressing back while the dialog is shown.
        screen.levelDialog().getDialog().cancel();
        screen.settle();
        assertLeftWithoutWork(screen);
    }

    private static KnittingScreen open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KnittingActivity.class);
        intent.putExtra("imgPath", KnittingScreen.picture());
        intent.putExtra("new", true);
        return KnittingScreen.open(intent);
    }

    private static void assertLeftWithoutWork(KnittingScreen screen) throws Exception {
        assertTrue(screen.activity.isFinishing());
        // The count is queried through onIo, off the main thread; moveToFirst moves to the single
        // result row, getInt(0) reads the count, and try-with-resources closes the cursor.
        int works = KnittingScreen.onIo(() -> {
            try (Cursor c = screen.activity.getViewModel().repository.dao.database.query("SELECT COUNT(*) FROM work", null)) {
                c.moveToFirst();
                return c.getInt(0);
            }
        });
        assertEquals(0, works);
    }
}
