// Stand-in for the Google Mobile Ads SDK: only the members this extension calls; loads answer on
// the main looper and fail for an empty ad unit id.
package com.google.android.gms.ads;

public abstract class AdListener
{
	public void onAdClicked() {}
	public void onAdClosed() {}
	public void onAdFailedToLoad(LoadAdError error) {}
	public void onAdImpression() {}
	public void onAdLoaded() {}
	public void onAdOpened() {}
}
