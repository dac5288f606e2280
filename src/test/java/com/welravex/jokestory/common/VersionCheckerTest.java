/*
 * Drives VersionChecker with a fixed store version instead of a fetch, and checks when the update
 * dialog appears and where its positive button leads.
 */
package com.welravex.jokestory.common;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.welravex.jokestory.view.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckerTest {

    private static void check(Activity activity, final String storeVersion) throws Exception {
        // Overriding fetchStoreVersion keeps the test off the network, and get() blocks until the
        // background step has ended.
        new VersionChecker(activity) {
            @Override
            protected String fetchStoreVersion(String... params) {
                return storeVersion;
            }
        }.execute().get();
        // The result step runs on the main looper, so idling it is what lets the dialog show.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void otherStoreVersionShowsTheUpdateDialogSameInAnotherCaseDoesNot() throws Exception {
        Activity activity = Robolectric.setupActivity(SplashScreenActivity.class);
        // Sets the installed versionName that VersionChecker compares against the store version.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionName = "1.0b";

        check(activity, "1.0B");
        // 1.0B against 1.0b shows no dialog, so the comparison ignores case.
        assertNull(ShadowDialog.getLatestDialog());

        check(activity, "1.1");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link carries the package name as its id query parameter.
        assertEquals(activity.getPackageName(), store.getData().getQueryParameter("id"));
    }
}
