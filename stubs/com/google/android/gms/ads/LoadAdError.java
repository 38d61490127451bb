// Stand-in for the Google Mobile Ads SDK: only the members this extension calls; loads answer on
// the main looper and fail for an empty ad unit id.
package com.google.android.gms.ads;

public class LoadAdError
{
	private final int mCode;

	public LoadAdError(int code)
	{
		mCode = code;
	}
	public int getCode()
	{
		return mCode;
	}
}
