// Stand-in for the Facebook Audience Network SDK: only the members this extension calls; a load
// answers on the main looper and fails for an empty placement id.
package com.facebook.ads;

public class AdError
{
	public static final int INTERNAL_ERROR_CODE = 2001;

	private final int mErrorCode;

	AdError(int errorCode)
	{
		mErrorCode = errorCode;
	}
	public int getErrorCode()
	{
		return mErrorCode;
	}
}
