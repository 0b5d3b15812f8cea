package com.example.lockscreen.screen;

import android.content.Context;

/**
 * Screen size in pixels, from the display metrics.
 */
public final class ScreenSizeUtils {
	public static int getScreenWidth(Context context)
	{
		// Pixels for the current orientation, so width and height swap when the device rotates.
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context)
	{
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
