// Stand-in for the Google Mobile Ads SDK: only the members this extension calls; loads answer on
// the main looper and fail for an empty ad unit id.
package com.google.android.gms.ads.formats;

public class NativeAppInstallAd extends NativeAd
{
	public interface OnAppInstallAdLoadedListener
	{
		void onAppInstallAdLoaded(NativeAppInstallAd ad);
	}

	public NativeAppInstallAd()
	{
		super("Test app-install ad", "Install");
	}
	public Image getIcon()
	{
		return new Image(0xFF2E7D32);
	}
}
