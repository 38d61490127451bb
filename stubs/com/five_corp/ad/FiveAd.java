// Stand-in for the LINE Ads (Five) SDK: only the members this extension calls.
package com.five_corp.ad;

import android.content.Context;
import android.text.TextUtils;

public class FiveAd
{
	private static FiveAdConfig sConfig;

	public static void initialize(Context context, FiveAdConfig config)
	{
		if (TextUtils.isEmpty(config.appId)) throw new IllegalArgumentException("Empty app id");
		sConfig = config;
	}
	public static boolean isInitialized()
	{
		return sConfig != null;
	}
}
