// Stand-in for the Google Mobile Ads SDK: only the members this extension calls; loads answer on
// the main looper and fail for an empty ad unit id.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public abstract class NativeAd
{
	private final String mHeadline;
	private final String mCallToAction;

	NativeAd(String headline, String callToAction)
	{
		mHeadline = headline;
		mCallToAction = callToAction;
	}
	public CharSequence getHeadline()
	{
		return mHeadline;
	}
	public CharSequence getCallToAction()
	{
		return mCallToAction;
	}
	/**
	 * Empty here, where the SDK's destroy releases the ad.
	 */
	public void destroy()
	{
	}

	/** The stand-in's images are solid colours. */
	public static class Image
	{
		private final int mColor;

		Image(int color)
		{
			mColor = color;
		}
		public Drawable getDrawable()
		{
			return new ColorDrawable(mColor);
		}
	}
}
