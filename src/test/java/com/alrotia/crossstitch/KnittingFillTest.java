/*
 * One test plays a new work through KnittingScreen. It picks palette colour 0 and taps one of its
 * cells with real touch events, then checks the remaining count, the colour usage, the ticker, the
 * fill sound and the confetti. Next it picks colour 1 and taps another colour-0 cell, checking the
 * mistake mark, the count, the card and the error sound. Last, it scrolls away and taps the
 * mistake card, which must bring that cell back to the centre of the view.
 */
package com.alrotia.crossstitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.graphics.PointF;
import android.view.View;

import com.alrotia.crossstitch.ui.game.KnittingViewModel;
import com.alrotia.crossstitch.ui.view.KnittingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Pick a colour and tap cells; the right colour fills, a wrong one is a mistake. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KnittingFillTest {
    @Test
    public void rightColourFillsWrongColourMarksAMistake() throws Exception {
        KnittingScreen screen = KnittingScreen.newWork();
        KnittingActivity activity = screen.activity;
        KnittingView view = screen.view();
        KnittingViewModel model = activity.getViewModel();
        activity.filling = true;
        // This is the number of cells left before the first tap; one right fill lowers it by one.
        int total = model.progressCount;

        screen.pickColor(0);
        assertEquals(0, view.selectedColorIdx);
        Point cell = screen.cellOf(0);
        screen.tapCell(cell.x, cell.y);

        assertTrue(view.isFilledAt(cell.x, cell.y));
        assertEquals(total - 1, model.progressCount);
        // After one fill, colour 0 has one stitch done, the ticker shows "1", and totalNumView
        // shows "/" followed by rowUsage[0].
        assertEquals(1, model.columnUsage[0]);
        assertEquals("1", activity.binding.tickerView.getText());
        assertEquals("/" + model.rowUsage[0], activity.binding.totalNumView.getText().toString());
        // Sound, select effect and particle burst of the fill.
        assertTrue(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.fill_sound));
        assertFalse(activity.binding.konfettiView.getActiveSystems().isEmpty());

        // Colour 1 on a cell of colour 0 is a mistake.
        screen.pickColor(1);
        // cellOf returns only cells of colour 0 that are not filled yet, so this is a different
        // cell from the one filled above.
        Point other = screen.cellOf(0);
        screen.tapCell(other.x, other.y);
        assertFalse(view.isFilledAt(other.x, other.y));
        assertTrue(view.isMistake(other.x, other.y));
        // filledCount stays 1 here even though one right fill came first, so it counts mistakes,
        // not fills.
        assertEquals(1, model.filledCount);
        assertEquals(View.VISIBLE, activity.binding.mistakeView.getVisibility());
        // The card text is the mistake string with the count appended; one mistake adds "1".
        assertEquals(activity.getString(R.string.mistake) + 1, activity.binding.mistakeTextView.getText().toString());
        // The error sound is polled for rather than asserted at once, so it may play some steps
        // after the tap.
        screen.waitFor(() -> shadowOf(activity.soundPool).wasResourcePlayed(R.raw.fill_error_sound));

        // The mistake card takes the player to the mistake.
        view.scrollToPoint(new float[] {0, 0});
        screen.settle();
        activity.binding.mistakeView.performClick();
        screen.settle();
        // The cell's corner in pattern coordinates (cell index times pattern size) is mapped to
        // view coordinates and must lie within 1 pixel of the view centre.
        PointF centre = view.toViewPoint(new PointF(other.x * view.getPatternSize(), other.y * view.getPatternSize()));
        assertEquals(view.viewWidth / 2f, centre.x, 1f);
        assertEquals(view.viewHeight / 2f, centre.y, 1f);
    }
}
