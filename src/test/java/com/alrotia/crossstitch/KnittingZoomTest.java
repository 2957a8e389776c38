/*
 * A Robolectric test of the game canvas's zoom and focus. The zoom buttons step the scale through
 * the view's normal, medium and large values and are disabled at the ends. A synthetic two-finger
 * pinch from pinch() and event() must raise the scale. Picking the already selected colour again
 * must centre its next unfilled cell, within one cell's on-screen size.
 */
package com.alrotia.crossstitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.alrotia.crossstitch.ui.view.KnittingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Zoom buttons and gestures, and focus on the next cell of the selected colour. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KnittingZoomTest {
    @Test
    public void zoomButtonsGesturesAndFocusOnTheNextCell() throws Exception {
        KnittingScreen screen = KnittingScreen.newWork();
        KnittingActivity activity = screen.activity;
        KnittingView view = screen.view();

        // The whole pattern is shown first: zoom out is off, zoom in on.
        assertEquals(view.getNormalZoomValue(), view.getCurrentScale(), 0.001f);
        assertFalse(activity.binding.zoomout.isEnabled());
        assertTrue(activity.binding.zoomin.isEnabled());

        // Each press of zoom in moves one step: normal to medium, then medium to large, where zoom
        // in is disabled.
        activity.binding.zoomin.performClick();
        screen.settle();
        assertEquals(view.getMediumZoomValue(), view.getCurrentScale(), 0.001f);
        activity.binding.zoomin.performClick();
        screen.settle();
        assertEquals(view.getLargeZoomValue(), view.getCurrentScale(), 0.001f);
        assertFalse(activity.binding.zoomin.isEnabled());
        // The view model's zoomLevel mirrors the view's current scale.
        assertEquals(view.getCurrentScale(), activity.getViewModel().zoomLevel.getValue(), 0.001f);

        activity.binding.zoomout.performClick();
        screen.settle();
        assertEquals(view.getMediumZoomValue(), view.getCurrentScale(), 0.001f);

        // A pinch with two fingers moving apart zooms in.
        float before = view.getCurrentScale();
        // The fingers start 200 px apart and end 600 px apart, around the view centre.
        pinch(view, 100, 300);
        screen.settle();
        assertTrue(view.getCurrentScale() > before);

        // Picking the selected colour again brings its next unfilled cell to the centre.
        screen.pickColor(2);
        // The first pick selects colour 2; picking it again is what moves the view to its next
        // cell.
        screen.pickColor(2);
        Point next = view.nextCellOf(2, new PointF(view.viewWidth / 2f, view.viewHeight / 2f));
        float size = view.getPatternSize();
        // The cell's centre in pattern units is (x + 0.5) * size, which is then mapped into view
        // coordinates.
        PointF at = view.toViewPoint(new PointF((next.x + 0.5f) * size, (next.y + 0.5f) * size));
        // The tolerance is one cell at the current scale, so the cell only has to be near the
        // centre, not exactly on it.
        assertEquals(view.viewWidth / 2f, at.x, size * view.getCurrentScale());
        assertEquals(view.viewHeight / 2f, at.y, size * view.getCurrentScale());
    }

    /**
     * Two pointers move apart on a horizontal line through the view centre. The second pointer
     * goes down and up with index 1 shifted into the action. Five moves 20 ms apart step the
     * half-distance linearly: from 100 to 300 they pass 140, 180, 220, 260 and 300.
     */
    private static void pinch(KnittingView view, float from, float to) {
        float cx = view.viewWidth / 2f;
        float cy = view.viewHeight / 2f;
        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[0].id = 0;
        props[1].id = 1;
        view.dispatchTouchEvent(event(t, MotionEvent.ACTION_DOWN, 1, props, cx, cy, from));
        view.dispatchTouchEvent(event(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, props, cx, cy, from));
        for (int i = 1; i <= 5; i++) {
            float d = from + (to - from) * i / 5f;
            view.dispatchTouchEvent(event(t + i * 20, MotionEvent.ACTION_MOVE, 2, props, cx, cy, d));
        }
        view.dispatchTouchEvent(event(t + 140, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, props, cx, cy, to));
        view.dispatchTouchEvent(event(t + 160, MotionEvent.ACTION_UP, 1, props, cx, cy, to));
    }

    /**
     * The two pointers sit at cx - half and cx + half; count decides how many of them the event
     * carries, 1 for the first down and the last up. The remaining obtain() arguments are left at
     * 0, with precisions of 1.
     */
    private static MotionEvent event(long time, int action, int count, MotionEvent.PointerProperties[] props, float cx, float cy, float half) {
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = cx - half;
        coords[0].y = cy;
        coords[1].x = cx + half;
        coords[1].y = cy;
        return MotionEvent.obtain(time, time, action, count, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }
}
