/*
 * Compares the installed version name with the version shown on the app's Play Store page, and
 * asks UpdateNotifier to show an update prompt when the two differ. The installed version is read
 * in the constructor on the calling thread. The page is fetched in doInBackground, and the
 * comparison runs in onPostExecute on the UI thread.
 */
package com.welravex.jokestory.common;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import org.jsoup.Jsoup;

public class VersionChecker extends AsyncTask<String, String, String>
{
    private String installedVersion;
    private Activity activity;

    public VersionChecker(Activity activity)
    {
        this.activity = activity;
        // Read up front so that the background fallback and the UI-thread comparison use the same
        // value.
        this.installedVersion = readInstalledVersion();
    }

    @Override
    protected String doInBackground(String... params)
    {
        return fetchStoreVersion(params);
    }

    @Override
    protected void onPostExecute(String latestVersion)
    {
        onVersionResolved(latestVersion);
    }

    private String readInstalledVersion()
    {
        PackageManager pm = activity.getPackageManager();
        PackageInfo packageInfo = null;
        try
        {
            packageInfo = pm.getPackageInfo(activity.getPackageName(), 0);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        return packageInfo.versionName;
    }

    protected String fetchStoreVersion(String... params)
    {
        String newVersion;

        try
        {
            // Scrapes the text of the first element marked itemprop softwareVersion; if the
            // request fails or no such element exists, the exception is caught below.
            newVersion = Jsoup.connect("https://play.google.com/store/apps/details?id=" + activity.getPackageName() + "&hl=en")
                    .timeout(30000)
                    .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                    .referrer("http://www.google.com")
                    .get()
                    .select("div[itemprop=softwareVersion]")
                    .first()
                    .text();
        }
        catch (Exception e)
        {
        	// Falling back to the installed version makes the later comparison equal, so no update
        	// prompt appears.
        	newVersion = installedVersion;
            e.printStackTrace();
        }

        return newVersion;
    }

    protected void onVersionResolved(String latestVersion)
    {
        if (latestVersion != null)
        {
            if (!installedVersion.equalsIgnoreCase(latestVersion))
            {
                //Notify the user about the newer store version
                UpdateNotifier.showUpdate(activity);
            }
        }
        super.onPostExecute(latestVersion);
    }
}
