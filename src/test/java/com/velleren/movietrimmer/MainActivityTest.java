/*
 * Starts the main activity under Robolectric and checks the layout, the Shared fields and the
 * started service, then renders the whole window to a PNG file.
 */
package com.velleren.movietrimmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.velleren.app.Shared;
import com.velleren.services.StorageStatusService;
import com.velleren.ui.DoubleSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Run alone, this is the app's start: it leaves the started screen in target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @Test
    public void startShowsRangeBarAndStartsStorageService() throws Exception {
        // setup drives the activity through create, start and resume and makes it visible, so the
        // window is laid out before it is drawn.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof DoubleSeekBar);
        assertSame(activity, Shared.gActivity);
        assertSame(activity.getResources(), Shared.gResources);
        // The shadow records startService intents; the service itself is not run here.
        assertEquals(StorageStatusService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist,
        // or the stream fails to open.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
