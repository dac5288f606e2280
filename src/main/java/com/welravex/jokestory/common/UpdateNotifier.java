/*
 * Builds the update dialog from string resources and shows it at once. It needs a live activity
 * and the main thread, since the dialog is attached to that activity.
 */
package com.welravex.jokestory.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.welravex.jokestory.R;

public class UpdateNotifier
{
	/**
	 * Tells that a newer version is in the store; one button opens the app's store page, the
	 * other closes the dialog.
	 */
	public static void showUpdate(final Activity activity)
	{
		new AlertDialog.Builder(activity)
				.setTitle(R.string.app_name)
				.setMessage(R.string.update_message)
				.setPositiveButton(R.string.update_open, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// The app's own package name goes into the id query parameter, so every
						// build opens its own store listing.
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
					}
				})
				.setNegativeButton(R.string.update_later, null)
				.show();
	}
}
