// Stand-in for the Google Mobile Ads SDK: only the members this extension calls; loads answer on
// the main looper and fail for an empty ad unit id.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest
{
	public static final int ERROR_CODE_INVALID_REQUEST = 1;

	public static class Builder
	{
		/** The stand-in has no mediation adapters to hand the extras to. */
		public Builder addCustomEventExtrasBundle(Class<?> adapterClass, Bundle extras)
		{
			return this;
		}
		public AdRequest build()
		{
			return new AdRequest();
		}
	}
}
