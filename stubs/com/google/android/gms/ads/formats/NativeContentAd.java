// Stand-in for the Google Mobile Ads SDK: only the members this extension calls; loads answer on
// the main looper and fail for an empty ad unit id.
package com.google.android.gms.ads.formats;

import java.util.Collections;
import java.util.List;

public class NativeContentAd extends NativeAd
{
	public interface OnContentAdLoadedListener
	{
		void onContentAdLoaded(NativeContentAd ad);
	}

	public NativeContentAd()
	{
		super("Test content ad", "Open");
	}
	public List<Image> getImages()
	{
		return Collections.singletonList(new Image(0xFFEF6C00));
	}
	public Image getLogo()
	{
		return new Image(0xFF1565C0);
	}
}
