package com.alrotia.crossstitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alrotia.crossstitch.model.Work;
import com.alrotia.crossstitch.ui.view.KnittingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.ui.KeyboardState;
import app.ui.PatternListAdapter;

/** A new work turns the picture into a pattern at the chosen level, with its palette. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KnittingNewWorkTest {
    @Test
    public void newWorkBuildsThePatternAtTheChosenSizeWithANumberedPalette() throws Exception {
        KnittingScreen screen = KnittingScreen.newWork();
        KnittingView view = screen.view();

        // Level 1 of the smallest tab: 80 stitches on the long side, at most 32 colours.
        assertEquals(80, view.getColumns());
        assertEquals(60, view.getRows());
        int colors = view.getColorList().size();
        assertTrue(colors >= 4 && colors <= 32);
        assertNotNull(view.patternBitmap);

        // The palette lists every colour by its number, in order.
        PatternListAdapter palette = screen.activity.paletteAdapter;
        assertEquals(colors, palette.getItemCount());
        for (int i = 0; i < colors; i++) {
            KeyboardState item = palette.getCurrentList().get(i);
            assertEquals(i, item.wordIdx);
            assertEquals((int) view.getColorList().get(i), item.color);
        }
        assertEquals(String.valueOf(1), app.knitting.ui.ThreadNames.NAMES[0]);

        // The work is stored at once with its size and colour count.
        Work work = screen.storedWork();
        assertEquals(80, work.getWidth());
        assertEquals(32, work.getColorCount());
        assertEquals(80 * 60, screen.activity.getViewModel().progressCount);
    }
}
