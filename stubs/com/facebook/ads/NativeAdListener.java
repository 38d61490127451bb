// Stand-in for the Facebook Audience Network SDK: only the members this extension calls; a load
// answers on the main looper and fails for an empty placement id.
package com.facebook.ads;

public interface NativeAdListener
{
	void onAdLoaded(Ad ad);
	void onError(Ad ad, AdError error);
}
