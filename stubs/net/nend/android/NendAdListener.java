// Stand-in for the nend SDK: only the members this extension calls; a load answers on the main
// looper and fails for an empty api key or a spot id below 1.
package net.nend.android;

public interface NendAdListener
{
	void onReceiveAd(NendAdView adView);
	void onFailedToReceiveAd(NendAdView adView);
}
