/*
 * Shows the splash layout and, after a one-second delay, checks the App.dataReady flag. Until the
 * flag is true it checks again every second. Once it is true, it starts MainActivity and closes
 * itself 400 ms later. All checks go through Scheduler, and onDestroy cancels them. The overridden
 * startActivity and finish add transition animations.
 */
package com.welravex.jokestory.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.welravex.jokestory.App;
import com.welravex.jokestory.R;
import com.welravex.jokestory.common.ActivityTransitions;
import com.welravex.jokestory.common.Logger;
import com.welravex.jokestory.common.Scheduler;

public class SplashScreenActivity extends AppCompatActivity {

    /**
     * The delay before the first check and between retries.
     */
    private final int splashDelayMs = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen_activity);

        Scheduler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.logWarning("Data", "Truc tiep -> "+ App.dataReady);
                checkDataReady();
            }
        }, splashDelayMs);
    }

    /**
     * Polls App.dataReady every splashDelayMs. There is no retry limit, so the splash stays until
     * the flag turns true or the splash is destroyed.
     */
    public void checkDataReady() {
        if (App.dataReady) {
            startActivity(new Intent(SplashScreenActivity.this, MainActivity.class));
            // Closes 400 ms after MainActivity is started rather than at once. The close goes
            // through the overridden finish, so the forward transition plays.
            finishSplashDelayed();
            Logger.logWarning("Data", "Data init done -> " + App.dataReady);
        } else {
            scheduleRetry();
        }
    }

    /**
     * Each retry posts exactly one new check, and that check posts the next retry if the flag is
     * still false.
     */
    public void scheduleRetry() {
        Scheduler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.logWarning("Data", "Retry -> " + App.dataReady);
                checkDataReady();
            }
        }, splashDelayMs);
    }

    public void finishSplashDelayed() {
        Scheduler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 400);
    }

    @Override
    protected void onDestroy() {
        // Pending checks would keep this activity alive and open the main screen after it is gone.
        Scheduler.cancelAll();
        super.onDestroy();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        ActivityTransitions.playBackTransition(SplashScreenActivity.this);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityTransitions.playForwardTransition(SplashScreenActivity.this);
    }
}
