/*
 * Tests the main grid with the bundled categories. A tile with sub-categories toggles a panel
 * under its row, a sub-category name or a tile without a panel opens ListingActivity for that
 * category, and landscape puts three tiles in a row.
 */
package com.welravex.jokestory.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welravex.jokestory.R;
import com.welravex.jokestory.Screens;
import com.welravex.jokestory.model.Category;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static View panel(View tile) {
        // A tile's parent is the row container and its grandparent is the whole row, which holds
        // the sub-category panel.
        return ((View) tile.getParent().getParent()).findViewById(R.id.gridview_rowbtm_ll);
    }

    /** Clicks, then lets the panel animations and CustomAboveView's 500 ms click guard (real time) run out. */
    private static void click(View view) throws InterruptedException {
        view.performClick();
        // The looper advance covers the posted animation steps, and the sleep is needed because
        // the guard does not follow the looper clock.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        Thread.sleep(510);
    }

    private static Category openedCategory(MainActivity main) {
        // Consumes the next started intent, so each call sees only the screen opened since the
        // previous one.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ListingActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getParcelableExtra(BaseActivity.EXTRA_CATEGORY);
    }

    @Test
    public void tileOpensItsPanelAndNamesOrPlainTilesOpenTheListing() throws Exception {
        MainActivity main = Screens.launch();
        List<View> tiles = Screens.tiles(main);
        View panel = panel(tiles.get(0));
        // Panels stay GONE until their tile is tapped.
        assertEquals(View.GONE, panel.getVisibility());

        click(tiles.get(0));
        assertEquals(View.VISIBLE, panel.getVisibility());
        ViewGroup firstRow = (ViewGroup) ((ViewGroup) panel.findViewById(R.id.gridview_child_gridview)).getChildAt(0);
        TextView second = firstRow.getChildAt(1).findViewById(R.id.gridview_child_name_tv);
        // The first row of the child grid puts Ngụ ngôn second, which is the sub-category with id
        // 22.
        assertEquals("Ngụ ngôn", second.getText().toString());

        click(second);
        assertEquals(22, openedCategory(main).getCategoryId());

        click(tiles.get(1));
        // Tile 1, Vova, has no panel and opens its listing directly; doing so also closes the open
        // panel of tile 0.
        assertEquals(3, openedCategory(main).getCategoryId());
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void sameTileOrAnotherRowClosesThePanel() throws Exception {
        List<View> tiles = Screens.tiles(Screens.launch());
        click(tiles.get(0));
        // Tiles 0 and 3 lie in different rows, so opening the second panel closes the first.
        click(tiles.get(3));
        assertEquals(View.GONE, panel(tiles.get(0)).getVisibility());
        assertEquals(View.VISIBLE, panel(tiles.get(3)).getVisibility());

        click(tiles.get(3));
        // Tapping the tile whose panel is open closes that panel again.
        assertEquals(View.GONE, panel(tiles.get(3)).getVisibility());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeRowsHoldThreeTiles() throws Exception {
        List<View> tiles = Screens.tiles(Screens.launch());
        // In landscape the five tiles form a row of three and a row of two.
        assertEquals(tiles.get(0).getParent(), tiles.get(2).getParent());
        assertEquals(tiles.get(3).getParent(), tiles.get(4).getParent());
    }
}
