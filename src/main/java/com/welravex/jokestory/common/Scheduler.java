/*
 * Posts delayed work to the main thread through one shared Handler, so cancelAll reaches every
 * runnable that any caller posted through this class.
 */
package com.welravex.jokestory.common;

import android.os.Handler;
import android.os.Looper;

public class Scheduler
{
	/**
	 * Bound to the main looper when the class loads, so postDelayed can be called from any thread.
	 */
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Runs the runnable on the main thread after delayMs milliseconds.
	 */
	public static void postDelayed(Runnable runnable, long delayMs)
	{
		mainHandler.postDelayed(runnable, delayMs);
	}

	/**
	 * Drops every runnable posted here that has not run yet.
	 */
	public static void cancelAll()
	{
		mainHandler.removeCallbacksAndMessages(null);
	}
}
