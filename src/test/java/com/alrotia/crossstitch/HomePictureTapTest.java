/*
 * Walks one Daily Free picture through both outcomes of a tap. It reads the first picture from the
 * adapter's row 1 and taps its grid cell; with no saved work, the editor starts with that
 * picture's absolute path and "new" false. It then inserts a work with that path on a separate
 * thread, resets the debounce and taps again: a NewWorkDialog appears holding the path and no
 * activity starts. The dialog's positive button then starts the editor with "new" true.
 */
package com.alrotia.crossstitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alrotia.crossstitch.dao.KnittingDatabase;
import com.alrotia.crossstitch.model.Picture;
import com.alrotia.crossstitch.model.Work;
import com.alrotia.crossstitch.ui.home.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.adapter.NewWorkDialog;

/**
 * A tap on a picture counts the picture's works, then opens the editor for a new work, or
 * asks "new or continue" first when works exist.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class HomePictureTapTest {
    /**
     * Compared by class name, because only the intent's component is checked.
     */
    private static final String KNITTING = "com.alrotia.crossstitch.KnittingActivity";

    @Test
    public void tapOpensTheEditorOrAsksNewOrContinue() throws Exception {
        Activity activity = FeedTestSupport.launch();
        HomeFragment fragment = FeedTestSupport.homeFragment(activity);
        RecyclerView grid = FeedTestSupport.row(activity, 1).findViewById(R.id.recyclerView);
        View firstFree = grid.getChildAt(0);
        // The same picture as the tapped cell: row 1's first picture is bound to the grid's first
        // child.
        Picture picture = (Picture) fragment.adapter.getCurrentList().get(1).getPictures().get(0);

        // No work of this picture yet: the editor opens with the picture's path.
        firstFree.performClick();
        FeedTestSupport.waitFor(() -> peekStarted() != null);
        Intent intent = FeedTestSupport.nextStartedActivity();
        assertEquals(KNITTING, intent.getComponent().getClassName());
        assertEquals(picture.getAbsoluteSrcPath(), intent.getStringExtra("imgPath"));
        // With a default of false, either a missing extra or a false value passes.
        assertFalse(intent.getBooleanExtra("new", false));

        // With a work of this picture saved, the same tap asks "new or continue".
        Work work = new Work();
        work.setPicPath(picture.getAbsoluteSrcPath());
        work.setWidth(8);
        work.setHeight(8);
        work.setCreateTime(System.currentTimeMillis());
        work.setModifyTime(System.currentTimeMillis());
        // Inserted on a worker thread and joined, so the Room write stays off the main thread and
        // is finished before the next tap.
        Thread insert = new Thread(() -> KnittingDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).workDao2().insertWork(work));
        insert.start();
        insert.join();
        // Zeroing lastClickTime puts the second tap outside the one-second debounce.
        fragment.lastClickTime = 0;
        firstFree.performClick();
        // The dialog is added to the child fragment manager only after the count returns, so it is
        // polled for by tag.
        FeedTestSupport.waitFor(() -> fragment.getChildFragmentManager().findFragmentByTag("NewWorkDialog") != null);
        NewWorkDialog dialog = (NewWorkDialog) fragment.getChildFragmentManager().findFragmentByTag("NewWorkDialog");
        assertEquals(picture.getAbsoluteSrcPath(), dialog.picPath);
        // The earlier intent was already consumed, so null means this tap started nothing and only
        // opened the dialog.
        assertNull(FeedTestSupport.nextStartedActivity());
        // The dialog's list loads asynchronously; one item means it found the inserted work.
        FeedTestSupport.waitFor(() -> dialog.listView.getAdapter().getItemCount() == 1);

        // "New work" opens the editor for a new work of the picture.
        Dialog shown = dialog.getDialog();
        assertTrue(shown.isShowing());
        ((AlertDialog) shown).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        FeedTestSupport.waitFor(() -> peekStarted() != null);
        Intent newWork = FeedTestSupport.nextStartedActivity();
        assertEquals(KNITTING, newWork.getComponent().getClassName());
        assertEquals(picture.getAbsoluteSrcPath(), newWork.getStringExtra("imgPath"));
        assertTrue(newWork.getBooleanExtra("new", false));
    }

    /**
     * Peeks without consuming, so waitFor can poll repeatedly and nextStartedActivity still
     * returns the intent afterwards.
     */
    private static Intent peekStarted() {
        return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }
}
