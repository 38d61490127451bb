// Stand-in for the Google Mobile Ads SDK: only the members this extension calls; loads answer on
// the main looper and fail for an empty ad unit id.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize
{
	public static final int FULL_WIDTH = -1;
	public static final int AUTO_HEIGHT = -2;
	public static final AdSize BANNER = new AdSize(320, 50);
	/** Full screen width; 32, 50 or 90 dp high for screens up to 400 dp, up to 720 dp, or taller. */
	public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, AUTO_HEIGHT);

	private final int mWidth;
	private final int mHeight;

	public AdSize(int width, int height)
	{
		mWidth = width;
		mHeight = height;
	}
	public int getWidthInPixels(Context context)
	{
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return mWidth == FULL_WIDTH ? metrics.widthPixels : (int) (mWidth * metrics.density + 0.5f);
	}
	public int getHeightInPixels(Context context)
	{
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		float screenHeight = metrics.heightPixels / metrics.density;
		int height = mHeight != AUTO_HEIGHT ? mHeight : screenHeight <= 400 ? 32 : screenHeight <= 720 ? 50 : 90;
		return (int) (height * metrics.density + 0.5f);
	}
}
