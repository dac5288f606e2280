package com.welravex.jokestory.common;

import android.os.Handler;
import android.os.Looper;

public class Scheduler
{
	/**
	 * Runs the runnable on the main thread after delayMs milliseconds.
	 */
	public static void postDelayed(Runnable runnable, long delayMs)
	{
		new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMs);
	}
}
