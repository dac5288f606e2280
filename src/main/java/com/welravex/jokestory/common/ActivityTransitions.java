/*
 * Plays slide animations for forward and back navigation only when the app's animation setting
 * allows it; otherwise the system's default transition is kept.
 */
package com.welravex.jokestory.common;

import android.app.Activity;

import com.welravex.jokestory.App;
import com.welravex.jokestory.R;

public class ActivityTransitions
{
	public static void playForwardTransition(Activity activity)
	{
		if(App.isAnimationEnabled(activity)) activity.overridePendingTransition(R.anim.no_change, R.anim.slide_right);
	}

	public static void playBackTransition(Activity activity)
	{
		if(App.isAnimationEnabled(activity)) activity.overridePendingTransition(R.anim.slide_left, R.anim.no_change);
	}
}
