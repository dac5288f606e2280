/*
 * Tests the listing screen against the bundled jokes. Read marks survive a reopen, a tapped title
 * opens DetailActivity on the right joke, and a Category with nested sub-categories round-trips
 * through a Parcel.
 */
package com.welravex.jokestory.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welravex.jokestory.App;
import com.welravex.jokestory.R;
import com.welravex.jokestory.Screens;
import com.welravex.jokestory.common.Preferences;
import com.welravex.jokestory.model.Category;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ListingActivityTest {

    private static ListingActivity openListing(MainActivity main, Category category) {
        Intent intent = new Intent(main, ListingActivity.class).putExtra(BaseActivity.EXTRA_CATEGORY, category);
        // Builds the listing directly from an intent shaped like the one openActivity sends,
        // instead of tapping the main grid.
        return Robolectric.buildActivity(ListingActivity.class, intent).setup().get();
    }

    private static TextView title(ListingActivity listing, int position) {
        RecyclerView list = listing.findViewById(R.id.rv_listing);
        // setup() has already laid out the list, so a holder exists for a visible position; a
        // position off screen would give null.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_listing_item);
    }

    private static boolean bold(TextView title) {
        // An unread title is drawn bold, and a null typeface counts as not bold.
        return title.getTypeface() != null && title.getTypeface().getStyle() == Typeface.BOLD;
    }

    @Test
    public void titleOpensTheJokeAndStaysMarkedRead() throws Exception {
        MainActivity main = Screens.launch();
        // Index 1 of the loaded categories is Vova, whose id is 3.
        Category vova = App.categories.get(1);
        ListingActivity listing = openListing(main, vova);
        assertEquals("Bài văn tả chó", title(listing, 1).getText().toString());
        // Nothing has been read yet, so position 1 starts out bold.
        assertTrue(bold(title(listing, 1)));

        ((View) title(listing, 1).getParent()).performClick();
        Intent intent = shadowOf(listing).getNextStartedActivity();
        // DetailActivity is built from the intent the listing started, so its title and content
        // come from the Category that the click packed.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        assertEquals("Bài văn tả chó", ((TextView) detail.findViewById(R.id.tv_detail_title)).getText().toString());
        // Position 1 in the list is index 1 of topic 3's jokes, which shows that list order and
        // joke order agree.
        assertEquals(App.jokeTopics.get(3).getJokes().get(1).getContent(),
                ((TextView) detail.findViewById(R.id.tv_detail_content)).getText().toString());

        // A fresh instance reads the marks back from Preferences, which shows they outlive the
        // first screen.
        ListingActivity again = openListing(main, vova);
        // Read titles switch to the accent colour and lose bold, while unread position 0 stays
        // bold.
        assertEquals(listing.getResources().getColor(R.color.colorAccent), title(again, 1).getCurrentTextColor());
        assertFalse(bold(title(again, 1)));
        assertTrue(bold(title(again, 0)));

        // The set that preferences hold stays as saved, so that the new mark is written out.
        Set<String> saved = Preferences.getStringSet("READ_LIST_POSITION", "3");
        ((View) title(again, 0).getParent()).performClick();
        assertEquals(Collections.singleton("1"), saved);
        // After the click, the stored set holds both positions as strings.
        assertEquals(new HashSet<>(Arrays.asList("0", "1")), Preferences.getStringSet("READ_LIST_POSITION", "3"));
    }

    @Test
    public void categoryWithSubCategoriesSurvivesAParcel() {
        Category dan = new Category();
        dan.setCategoryId(0);
        dan.setName("Dân gian");
        dan.setCount(4);
        Category sub = new Category();
        sub.setName("Ngụ ngôn");
        dan.getSubCategories().add(sub);

        Parcel parcel = Parcel.obtain();
        dan.writeToParcel(parcel, 0);
        // Writing moved the parcel's position to its end; rewinding to 0 lets createFromParcel
        // read from the start.
        parcel.setDataPosition(0);
        Category read = Category.CREATOR.createFromParcel(parcel);
        assertEquals("Dân gian", read.getName());
        assertEquals(4, read.getCount());
        // Shows that the nested sub-category list is written and read along with its parent.
        assertEquals("Ngụ ngôn", read.getSubCategories().get(0).getName());
    }
}
