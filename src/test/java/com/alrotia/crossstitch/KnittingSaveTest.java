/*
 * One test plays a new work to 1000 right stitches and taps the reward button that appears,
 * polling until the bean balance has risen by 60. It then makes one mistake and presses back. The
 * stored work must hold 1000 stitches, one error and an existing knitting file. Reopening by its
 * id must restore every cell, the mistake and both counters, without finishing.
 */
package com.alrotia.crossstitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrotia.crossstitch.model.Work;
import com.alrotia.crossstitch.ui.game.KnittingViewModel;
import com.alrotia.crossstitch.ui.view.KnittingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** Leaving saves the work, reopening restores it; the milestone reward is paid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KnittingSaveTest {
    @Test
    public void leavingSavesReopeningRestoresAndTheMilestoneRewardIsPaid() throws Exception {
        KnittingScreen screen = KnittingScreen.newWork();
        KnittingActivity activity = screen.activity;
        KnittingView view = screen.view();
        KnittingViewModel model = activity.getViewModel();
        // Kept because reopen needs the same image path together with the stored id.
        String imgPath = model.workKey;

        // A milestone: after 1000 stitches the level tip offers its reward.
        screen.pickColor(0);
        // Read off the main thread; a missing value means no beans yet and counts as 0.
        int beans = KnittingScreen.onIo(() -> model.gameState.getStateValue("beans") == null ? 0 : model.gameState.getStateValue("beans"));
        int done = 0;
        // Only fills that return true are counted, and both loops stop at exactly 1000, so the
        // milestone is reached without overshooting it.
        for (int c = 0; c < view.getColorList().size() && done < 1000; c++) {
            view.selectedColorIdx = c;
            for (int i = 0; i < view.getColumns() * view.getRows() && done < 1000; i++) {
                if (view.getColorIndexes()[i] == c && view.fillCell(i % view.getColumns(), i / view.getColumns())) {
                    done++;
                }
            }
        }
        screen.settle();
        // The reward button is found by its text anywhere under mainContent.
        View get = find(activity.binding.mainContent, activity.getString(R.string.get));
        assertNotNull(get);
        get.performClick();
        int paid = beans;
        // Polls until the balance is exactly 60 above the starting value; a failing read counts as
        // not yet.
        screen.waitFor(() -> {
            try {
                Integer now = KnittingScreen.onIo(() -> model.gameState.getStateValue("beans"));
                return now != null && now == paid + 60;
            } catch (Exception e) {
                return false;
            }
        });

        // A mistake, then leave.
        view.selectedColorIdx = 1;
        Point wrong = screen.cellOf(0);
        view.fillCell(wrong.x, wrong.y);
        // Recorded before leaving, so the reopened screen can be compared against it.
        int remaining = model.progressCount;
        // Back is the path that saves the work before the activity finishes.
        activity.onBackPressed();
        screen.waitFor(activity::isFinishing);

        Work work = screen.storedWork();
        // Cells minus remaining gives the right fills, which must be the 1000 made above; the
        // mistake is not counted as a stitch.
        assertEquals(1000, work.getWidth() * work.getHeight() - work.getRemainNum(work.getBooleanArrayData()));
        assertEquals(1, work.getErrorNum(work.getByteArrayErrorData()));
        assertTrue(new File(work.getKnittingPath()).isFile());

        // Reopened by its id, every stitch and the mistake are back.
        KnittingScreen again = KnittingScreen.reopen(imgPath, work.getWid());
        KnittingView restored = again.view();
        // Compared cell by cell, so every stitch must have been restored in its place.
        for (int i = 0; i < view.getColumns() * view.getRows(); i++) {
            assertEquals(view.editPixels[i], restored.editPixels[i]);
        }
        assertTrue(restored.isMistake(wrong.x, wrong.y));
        assertEquals(remaining, again.activity.getViewModel().progressCount);
        assertEquals(1, again.activity.getViewModel().filledCount);
        // A reopened work stays open; it does not finish as it did when leaving.
        assertFalse(again.activity.isFinishing());
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text; contentEquals
     * compares any CharSequence, and the method returns null when no view matches.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
