/*
 * Base for the app's screens: it adds a transition to every start and finish, and a helper that
 * passes a Category on to the next screen.
 */
package com.welravex.jokestory.view;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.welravex.jokestory.common.ActivityTransitions;
import com.welravex.jokestory.model.Category;

/**
 * Plays the transitions the way SplashScreenActivity does, and opens a screen for a Category.
 */
public class BaseActivity extends AppCompatActivity {

    public static final String EXTRA_CATEGORY = "category";

    /**
     * Starts the given screen with the Category as the EXTRA_CATEGORY extra.
     */
    public void openActivity(Class<?> activityClass, Category category) {
        Intent intent = new Intent(this, activityClass);
        // The Category travels as a Parcelable, so the receiving screen reads it with
        // getParcelableExtra under this same key.
        intent.putExtra(EXTRA_CATEGORY, category);
        startActivity(intent);
    }

    @Override
    public void startActivity(Intent intent) {
        // Every start goes through here, openActivity included, so the transition is queued right
        // after the new screen is requested.
        super.startActivity(intent);
        ActivityTransitions.playBackTransition(this);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityTransitions.playForwardTransition(this);
    }
}
