// Stand-in for the Google Mobile Ads SDK: only the members this extension calls; loads answer on
// the main looper and fail for an empty ad unit id.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;

public class NativeContentAdView extends NativeAdView
{
	public NativeContentAdView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
