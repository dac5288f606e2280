/*
 * Converts dp to pixels and reports the screen width in pixels, both from the context's current
 * display metrics.
 */
package com.welravex.jokestory.common;

import android.content.Context;

public class DisplayUtils
{
	/**
	 * Scales by the display density, so 10 dp is 30 px on a density of 3.
	 */
	public static float dpToPx(Context context, float dp)
	{
		return dp * context.getResources().getDisplayMetrics().density;
	}

	public static int getScreenWidth(Context context)
	{
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
