/*
 * Launches the app through Screens.launch and prints the main screen's title and each visible tile
 * name. It asserts nothing beyond what launch itself checks.
 */
package com.welravex.jokestory;

import android.view.View;

import com.welravex.jokestory.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README: mvn test -Dtest=Start): runs the app in Robolectric from its launcher
 * activity and prints what the main screen shows. Surefire's default run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        MainActivity main = Screens.launch();
        System.out.println("Main screen: " + main.getTitle());
        // Tiles print in grid order, row by row.
        for (View tile : Screens.tiles(main)) {
            System.out.println("  " + Screens.name(tile));
        }
    }
}
