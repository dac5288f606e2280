/*
 * Finds one joke in the loaded App data from the Category in its intent, and fills the title and
 * content views.
 */
package com.welravex.jokestory.view;

import android.os.Bundle;
import android.widget.TextView;

import com.welravex.jokestory.App;
import com.welravex.jokestory.R;
import com.welravex.jokestory.model.Category;
import com.welravex.jokestory.model.JokeTopic;

/**
 * Shows one joke: the Category carries its categoryId, its title as name and its list position
 * as count.
 */
public class DetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_activity);

        Category category = getIntent().getParcelableExtra(EXTRA_CATEGORY);
        // The topic is found by category id. With id 3 and count 1, the text shown is
        // jokeTopics.get(3).getJokes().get(1).getContent().
        JokeTopic topic = App.jokeTopics.get(category.getCategoryId());
        // The screen title is the topic name, while the heading view shows the joke title carried
        // as the category name.
        setTitle(topic.getTopic());
        ((TextView) findViewById(R.id.tv_detail_title)).setText(category.getName());
        ((TextView) findViewById(R.id.tv_detail_content)).setText(topic.getJokes().get(category.getCount()).getContent());
    }
}
