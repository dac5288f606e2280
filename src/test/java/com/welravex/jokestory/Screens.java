/*
 * Shared by the start-up and screen tests. launch drives the splash screen to its hand-over and
 * builds MainActivity from the very intent the splash started. tiles and name read the grid that
 * CustomAboveView builds.
 */
package com.welravex.jokestory;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welravex.jokestory.view.MainActivity;
import com.welravex.jokestory.view.SplashScreenActivity;
import com.welravex.jokestory.view.customview.CustomGroup;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Test helper: runs the app from its launcher activity, and reads the main screen's grid. */
public class Screens {

    /** Starts SplashScreenActivity, lets it poll until App has loaded the data, and opens the screen it starts. */
    public static MainActivity launch() throws InterruptedException {
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        // Each pass sleeps 10 ms of real time for the loader thread, then advances the main looper
        // by 1 s so the splash's posted checks run. peek leaves the intent queued, and the loop
        // gives up after 300 passes.
        for (int i = 0; i < 300 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // getNextStartedActivity consumes the intent, so later calls on this splash see nothing.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Building from the captured intent starts MainActivity exactly as the splash asked for
        // it.
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** The visible category tiles, row by row. */
    public static List<View> tiles(Activity main) {
        ViewGroup grid = ((CustomGroup) main.findViewById(R.id.custom_group)).getAboveView();
        List<View> tiles = new ArrayList<>();
        for (int r = 0; r < grid.getChildCount(); r++) {
            // Each child of the grid is a row, and its tiles sit in that row's
            // gridview_rowcontainer_ll container.
            ViewGroup row = grid.getChildAt(r).findViewById(R.id.gridview_rowcontainer_ll);
            for (int c = 0; c < row.getChildCount(); c++) {
                // Only visible cells count, so the list holds one entry per category shown, in the
                // same order as App.categories.
                if (row.getChildAt(c).getVisibility() == View.VISIBLE) tiles.add(row.getChildAt(c));
            }
        }
        return tiles;
    }

    public static String name(View tile) {
        return ((TextView) tile.findViewById(R.id.name_tv)).getText().toString();
    }
}
