// Stand-in for the Google Mobile Ads SDK: only the members this extension calls; loads answer on
// the main looper and fail for an empty ad unit id.
// Both native formats are answered in turn when both are asked for.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

public class AdLoader
{
	private static int sLoadCount;
	private final String mAdUnitId;
	private NativeAppInstallAd.OnAppInstallAdLoadedListener mAppInstallListener;
	private NativeContentAd.OnContentAdLoadedListener mContentListener;
	private AdListener mAdListener;

	private AdLoader(String adUnitId)
	{
		mAdUnitId = adUnitId;
	}
	public void loadAd(AdRequest request)
	{
		new Handler(Looper.getMainLooper()).post(() -> {
			if (TextUtils.isEmpty(mAdUnitId)) {
				if (mAdListener != null) mAdListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST));
			} else if (mContentListener == null || (mAppInstallListener != null && sLoadCount++ % 2 == 0)) {
				mAppInstallListener.onAppInstallAdLoaded(new NativeAppInstallAd());
			} else {
				mContentListener.onContentAdLoaded(new NativeContentAd());
			}
		});
	}

	public static class Builder
	{
		private final AdLoader mLoader;

		public Builder(Context context, String adUnitId)
		{
			mLoader = new AdLoader(adUnitId);
		}
		public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener)
		{
			mLoader.mAppInstallListener = listener;
			return this;
		}
		public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener)
		{
			mLoader.mContentListener = listener;
			return this;
		}
		public Builder withAdListener(AdListener listener)
		{
			mLoader.mAdListener = listener;
			return this;
		}
		public AdLoader build()
		{
			return mLoader;
		}
	}
}
