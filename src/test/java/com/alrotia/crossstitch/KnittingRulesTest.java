/*
 * Three tests cover the rules below the game screen. The first round-trips a work's filled, error
 * and lock arrays through their encoded string forms and derives remaining, error and progress
 * numbers from them. The second checks that the quantizer keeps the palette within the level's
 * colour count and gives the same result every time. The third marks a cell wrong, clears it with
 * the right colour and steps back and forth with undo and redo.
 */
package com.alrotia.crossstitch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Point;

import com.alrotia.crossstitch.model.Work;
import com.alrotia.crossstitch.ui.game.KnittingViewModel;
import com.alrotia.crossstitch.ui.view.KnittingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The rules the game screen rests on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KnittingRulesTest {
    @Test
    public void workProgressSurvivesItsTextCodec() {
        Work work = new Work();
        work.setWidth(5);
        work.setHeight(4);
        // 5 x 4 gives 20 cells, with cells 0, 7 and 19 filled.
        boolean[] filled = new boolean[20];
        filled[0] = filled[7] = filled[19] = true;
        byte[] errors = new byte[20];
        // -1 marks a cell without an error; only cell 3 holds one, so the error count below is 1.
        java.util.Arrays.fill(errors, (byte) -1);
        errors[3] = 2;
        // The lock array is 128 long, independent of the 20 cells.
        boolean[] locks = new boolean[128];
        locks[5] = true;
        work.setBooleanArrayData(filled);
        work.setByteArrayErrorData(errors);
        work.setBooleanArrayLockData(locks);

        Work copy = new Work();
        copy.setWidth(5);
        copy.setHeight(4);
        // The copy gets the same 5x4 size, and only the three encoded strings carry the state
        // across.
        copy.setData(work.getData());
        copy.setErrorData(work.getErrorData());
        copy.setLockData(work.getLockData());
        assertArrayEquals(filled, copy.getBooleanArrayData());
        assertArrayEquals(errors, copy.getByteArrayErrorData());
        assertTrue(copy.getBooleanArrayLockData()[5]);
        // 20 cells minus 3 filled leaves 17.
        assertEquals(17, copy.getRemainNum(copy.getBooleanArrayData()));
        assertEquals(1, copy.getErrorNum(copy.getByteArrayErrorData()));
        // 3 of 20 cells filled is 15 percent.
        assertEquals(15, copy.getProgress());
    }

    @Test
    public void aLevelsColourCountBoundsThePalette() {
        int[] pixels = new int[64];
        for (int i = 0; i < 64; i++) {
            // Red rises by 4 per pixel, green falls by 4, and blue cycles through 8 steps of 30,
            // giving many more colours than the 4 allowed.
            pixels[i] = Color.rgb(i * 4, 255 - i * 4, (i % 8) * 30);
        }
        KnittingView.Quantizer.Result four = KnittingView.Quantizer.INSTANCE.quantize(pixels, 4);
        assertEquals(4, four.getPalette().length);
        // A second run on the same pixels gives the same indexes, so quantizing is deterministic.
        KnittingView.Quantizer.Result again = KnittingView.Quantizer.INSTANCE.quantize(pixels, 4);
        assertArrayEquals(four.getIndexes(), again.getIndexes());
        // Few colours in the picture: one palette entry each, whatever the level allows.
        int[] two = {Color.RED, Color.RED, Color.BLUE, Color.RED, Color.BLUE, Color.BLUE};
        KnittingView.Quantizer.Result result = KnittingView.Quantizer.INSTANCE.quantize(two, 32);
        assertEquals(2, result.getPalette().length);
        // Pixels of one colour share an index and the two colours differ, so the index maps pixels
        // onto their own palette entries.
        assertEquals(result.getIndexes()[0], result.getIndexes()[3]);
        assertEquals(result.getIndexes()[2], result.getIndexes()[5]);
        assertFalse(result.getIndexes()[0] == result.getIndexes()[2]);
    }

    @Test
    public void aMistakeIsClearedByTheRightColourAndUndoBringsItBack() throws Exception {
        KnittingScreen screen = KnittingScreen.newWork();
        KnittingView view = screen.view();
        KnittingViewModel model = screen.activity.getViewModel();
        Point cell = screen.cellOf(0);

        view.selectedColorIdx = 1;
        assertTrue(view.fillCell(cell.x, cell.y));
        // The same wrong colour on the same cell changes nothing and returns false; the count
        // stays at one mistake.
        assertFalse(view.fillCell(cell.x, cell.y));
        assertEquals(1, model.filledCount);
        view.selectedColorIdx = 2;
        // A different wrong colour returns true but is still one mistake on the same cell.
        assertTrue(view.fillCell(cell.x, cell.y));
        assertEquals(1, model.filledCount);

        view.selectedColorIdx = 0;
        assertTrue(view.fillCell(cell.x, cell.y));
        assertTrue(view.isFilledAt(cell.x, cell.y));
        assertFalse(view.isMistake(cell.x, cell.y));
        // The right colour fills the cell and clears its mistake, bringing the count to 0.
        assertEquals(0, model.filledCount);

        // History is colour 1, colour 2, colour 0: one undo restores the colour-2 mistake, two
        // more reach the empty cell, and redo replays the colour-1 mistake.
        view.undo();
        assertTrue(view.isMistake(cell.x, cell.y));
        assertEquals(1, model.filledCount);
        view.undo();
        view.undo();
        assertFalse(view.isMistake(cell.x, cell.y));
        view.redo();
        assertTrue(view.isMistake(cell.x, cell.y));
    }
}
