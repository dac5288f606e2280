/*
 * Wires up the main grid. A single listener sends both a tapped leaf category and a tapped
 * sub-category name to ListingActivity. The grid is filled from App.categories, and a store
 * version check starts.
 */
package com.welravex.jokestory.view;

import android.os.Bundle;

import com.welravex.jokestory.App;
import com.welravex.jokestory.R;
import com.welravex.jokestory.common.VersionChecker;
import com.welravex.jokestory.model.Category;
import com.welravex.jokestory.view.customview.CustomAboveView;
import com.welravex.jokestory.view.customview.CustomGroup;

/**
 * The grid of joke categories. A category without sub-categories, or a sub-category name in a
 * row's panel, opens its listing.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        CustomAboveView aboveView = ((CustomGroup) findViewById(R.id.custom_group)).getAboveView();
        aboveView.setGridViewClickListener(new CustomAboveView.CategorySelectListener() {
            @Override
            public void onChildCategoryClicked(Category cate) {
                // Receives the sub-category itself, so the listing uses the child's own id, such
                // as 22 for the second child of the first category.
                openActivity(ListingActivity.class, cate);
            }

            @Override
            public void onCategorySelected(Category cate) {
                openActivity(ListingActivity.class, cate);
            }
        });
        // Hands over whatever list App.categories refers to at this moment; loadData replaces the
        // field with a new list rather than filling the old one.
        aboveView.updateIconInfoList(App.categories);

        // Runs in the background and reports back on the main thread; a store version that differs
        // brings up the update dialog.
        new VersionChecker(this).execute();
    }
}
