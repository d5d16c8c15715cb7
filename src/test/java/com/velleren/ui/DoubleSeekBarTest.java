/*
 * Tests the range bar from the started main screen by measuring it at a fixed 1000x300 px and
 * feeding it touch events directly. Results are read back from the step values the listener
 * reports or from pixel colours in a software draw. Each test starts from the default range 10..20
 * with a fresh listener.
 */
package com.velleren.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import com.velleren.movietrimmer.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The bar from the started app, measured at 1000x300 px: bands of 100 px and a step of 9 px, so
 * with the default 10..20 the left handle's square spans x 90..190 at y 0..100 and the right
 * one's x 180..280 at y 200..300.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DoubleSeekBarTest {
    private static final int TRACK = 0xFF212121;
    private static final int SELECTED = 0xFFE65100;

    private DoubleSeekBar bar;
    /**
     * Each report holds step1 and step2, then the two drag flags as 1 or 0; the tests read only
     * the latest report.
     */
    private final List<int[]> reports = new ArrayList<>();

    @Before
    public void setUp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        bar = (DoubleSeekBar) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        measure();
        bar.Reset((step1, step2, isDrag1, isDrag2) ->
                reports.add(new int[]{step1, step2, isDrag1 ? 1 : 0, isDrag2 ? 1 : 0}));
    }

    private void measure() {
        // Without requestLayout, View.measure may skip onMeasure when the specs match the previous
        // pass, so a repeated measure would not run the layout code.
        bar.requestLayout();
        bar.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY));
    }

    private void touch(int action, int x, int y) {
        bar.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private int[] lastReport() {
        return reports.get(reports.size() - 1);
    }

    private Bitmap draw() {
        Bitmap bitmap = Bitmap.createBitmap(1000, 300, Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void setInitValuesPlacesTheSelectionAndHandles() {
        bar.SetInitValues(200, 100, 150, null);
        Bitmap shown = draw();
        // 100..150 of 200 with a step of 4.5 px: the selection spans x 500..725.
        assertEquals(TRACK, shown.getPixel(480, 110));
        assertEquals(SELECTED, shown.getPixel(520, 110));
        assertEquals(SELECTED, shown.getPixel(700, 110));
        assertEquals(TRACK, shown.getPixel(745, 110));
        // The left handle's down arrow sits over x 500, the right handle's up arrow over x 725.
        assertEquals(0xFF1E88E5, shown.getPixel(498, 40));
        assertEquals(0xFF43A047, shown.getPixel(723, 260));

        bar.Reset(null);
        // Reset(null) restores 10..20, whose selection runs between the handle centres at 140 and
        // 230, so x 185 lies inside it. 125 seconds formats as 2 minutes and 5 seconds.
        assertEquals(SELECTED, draw().getPixel(185, 110));
        assertEquals("02:05", bar.getTimeString(125));
    }

    @Test
    public void aLayoutPassKeepsTheDragAndTheCallersValues() {
        touch(MotionEvent.ACTION_DOWN, 140, 50);
        touch(MotionEvent.ACTION_MOVE, 185, 50);
        // A layout pass in the middle of a drag keeps both the grab and the value, so the release
        // still reports 15.
        measure();
        touch(MotionEvent.ACTION_UP, 185, 50);
        assertArrayEquals(new int[]{15, 20, 0, 0}, lastReport());

        bar.SetInitValues(200, 100, 150, null);
        // Values from SetInitValues survive a later measure, so the selection still starts at x
        // 500.
        measure();
        Bitmap shown = draw();
        assertEquals(TRACK, shown.getPixel(480, 110));
        assertEquals(SELECTED, shown.getPixel(520, 110));
    }

    @Test
    public void draggingLeftHandleFollowsTheFingerAndStopsAtStepZero() {
        touch(MotionEvent.ACTION_DOWN, 140, 50);
        // Pressing at x 140 hits the left square, and 45 px at 9 px per step moves the handle from
        // 10 to 15 while it is still flagged as dragged.
        touch(MotionEvent.ACTION_MOVE, 185, 50);
        assertArrayEquals(new int[]{15, 20, 1, 0}, lastReport());

        // x -300 lies far below step 0, so the value clamps there.
        touch(MotionEvent.ACTION_MOVE, -300, 50);
        assertArrayEquals(new int[]{0, 20, 1, 0}, lastReport());

        int moves = reports.size();
        touch(MotionEvent.ACTION_UP, -300, 50);
        // The release adds exactly one report, with both drag flags cleared.
        assertEquals(moves + 1, reports.size());
        assertArrayEquals(new int[]{0, 20, 0, 0}, lastReport());
    }

    @Test
    public void rightHandleCannotPassTheLeftOne() {
        touch(MotionEvent.ACTION_DOWN, 230, 250);
        // Dragging to x 0 would go below 10, but the right handle stops at the left handle's step.
        touch(MotionEvent.ACTION_MOVE, 0, 250);
        assertArrayEquals(new int[]{10, 10, 0, 1}, lastReport());
    }

    @Test
    public void touchMissingBothHandlesMovesNothing() {
        // y 150 lies between the two bands, so no handle is grabbed and the move changes nothing.
        touch(MotionEvent.ACTION_DOWN, 500, 150);
        touch(MotionEvent.ACTION_MOVE, 900, 150);
        assertArrayEquals(new int[]{10, 20, 0, 0}, lastReport());
    }
}
