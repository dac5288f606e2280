/*
 * Robolectric tests of start-up. They check that the splash screen hands over to the main screen
 * once the assets are parsed, that backing out of the splash cancels that hand-over, how
 * AssetReader handles its null and empty cases, and that ActivityTransitions honours a zero
 * animation scale.
 */
package com.welravex.jokestory;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.Settings;

import com.welravex.jokestory.common.ActivityTransitions;
import com.welravex.jokestory.common.AssetReader;
import com.welravex.jokestory.view.MainActivity;
import com.welravex.jokestory.view.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashHandsOverToTheMainScreenWithTheAssetCategories() throws Exception {
        MainActivity main = Screens.launch();

        // This order must match both categories.json and the grid, tile by tile.
        List<String> names = Arrays.asList("Dân gian", "Vova", "Gia đình", "Học đường", "Tình yêu");
        for (int i = 0; i < names.size(); i++) {
            assertEquals(names.get(i), App.categories.get(i).getName());
            assertEquals(names.get(i), Screens.name(Screens.tiles(main).get(i)));
        }
        assertEquals(names.size(), Screens.tiles(main).size());
        // Pins asset ids that MainActivityTest also relies on: the second sub-category of the
        // first category is 22, and topic 3 is Vova.
        assertEquals(22, App.categories.get(0).getSubCategories().get(1).getCategoryId());
        assertEquals("Vova", App.jokeTopics.get(3).getTopic());
    }

    @Test
    public void backingOutOfTheSplashOpensNothingLater() throws Exception {
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // Waits up to 3 s of real time for the background load, so the splash is past loading when
        // the back press arrives.
        for (int i = 0; i < 300 && !App.dataReady; i++) Thread.sleep(10);
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // Advancing the main looper by 5 s runs any delayed start still queued; none may fire
        // after the splash is gone.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void unreadableAssetIsNullAndEmptyNameIsEmpty() {
        assertNull(AssetReader.readAsset("missing.json"));
        // An unreadable asset gives null, while an empty name gives an empty string;
        // App.loadData's isEmpty check treats both the same way.
        assertEquals("", AssetReader.readAsset(""));
    }

    @Test
    public void transitionsPlayUnlessTheAnimationScaleIsZero() {
        Activity moving = Robolectric.setupActivity(SplashScreenActivity.class);
        ActivityTransitions.playForwardTransition(moving);
        assertEquals(R.anim.slide_right, shadowOf(moving).getPendingTransitionExitAnimationResourceId());

        Activity still = Robolectric.setupActivity(SplashScreenActivity.class);
        Settings.Global.putFloat(still.getContentResolver(), Settings.Global.TRANSITION_ANIMATION_SCALE, 0f);
        ActivityTransitions.playBackTransition(still);
        // -1 means no enter animation was queued, because the scale setting was set to 0 before
        // the back transition played.
        assertEquals(-1, shadowOf(still).getPendingTransitionEnterAnimationResourceId());
    }
}
