// Stand-in for the Google Mobile Ads SDK: only the members this extension calls; loads answer on
// the main looper and fail for an empty ad unit id.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds
{
	private static RequestConfiguration sRequestConfiguration = new RequestConfiguration.Builder().build();

	/**
	 * Empty, unlike the SDK, which starts the SDK before loads.
	 */
	public static void initialize(Context context)
	{
	}
	public static RequestConfiguration getRequestConfiguration()
	{
		return sRequestConfiguration;
	}
	public static void setRequestConfiguration(RequestConfiguration configuration)
	{
		sRequestConfiguration = configuration;
	}
}
