/*
 * Builds the list of joke titles for one topic from App.jokeTopics, hands it to ListingAdapter
 * together with the category id, and then restores the saved scroll position.
 */
package com.welravex.jokestory.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.welravex.jokestory.App;
import com.welravex.jokestory.R;
import com.welravex.jokestory.common.Preferences;
import com.welravex.jokestory.model.Category;
import com.welravex.jokestory.model.Joke;
import com.welravex.jokestory.model.JokeTopic;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the joke titles of the Category in the intent, scrolled to the title read last.
 */
public class ListingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listing_activity);

        Category category = getIntent().getParcelableExtra(EXTRA_CATEGORY);
        setTitle(category.getName());

        // A category with no jokes shows an empty list.
        List<String> titles = new ArrayList<>();
        JokeTopic topic = App.jokeTopics.get(category.getCategoryId());
        // A missing topic or a null jokes list both fall through to an empty list, so the screen
        // still opens.
        if (topic != null && topic.getJokes() != null) {
            // Titles keep the order of the topic's jokes, so an adapter position is also the index
            // of that joke in the list.
            for (Joke joke : topic.getJokes()) {
                titles.add(joke.getTitle());
            }
        }

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_listing);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ListingAdapter(this, titles, category.getCategoryId()));
        // The saved position comes from Preferences, using LAST_READ_POSITION and the category id
        // as text, and is parsed as an int. Set before the first layout, the scroll is applied
        // once the list lays out, so the list opens at that title.
        recyclerView.scrollToPosition(Integer.parseInt(Preferences.getString("LAST_READ_POSITION", String.valueOf(category.getCategoryId()))));
    }
}
