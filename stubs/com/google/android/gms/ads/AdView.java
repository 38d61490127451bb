// Stand-in for the Google Mobile Ads SDK: only the members this extension calls; loads answer on
// the main looper and fail for an empty ad unit id.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

public class AdView extends FrameLayout
{
	private String mAdUnitId;
	private AdSize mAdSize;
	private AdListener mAdListener;
	private boolean mDestroyed;

	public AdView(Context context)
	{
		super(context);
	}
	public void setAdUnitId(String adUnitId)
	{
		mAdUnitId = adUnitId;
	}
	public void setAdSize(AdSize adSize)
	{
		mAdSize = adSize;
	}
	public void setAdListener(AdListener listener)
	{
		mAdListener = listener;
	}
	public void loadAd(AdRequest request)
	{
		new Handler(Looper.getMainLooper()).post(() -> {
			if (mDestroyed || mAdListener == null) return;
			if (TextUtils.isEmpty(mAdUnitId)) {
				mAdListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST));
				return;
			}
			// The loaded banner: the view takes the size of its AdSize.
			setMinimumWidth(mAdSize.getWidthInPixels(getContext()));
			setMinimumHeight(mAdSize.getHeightInPixels(getContext()));
			mAdListener.onAdLoaded();
		});
	}
	/**
	 * Empty, unlike the SDK, where pause and resume stop and restart ad refresh.
	 */
	public void pause()
	{
	}
	public void resume()
	{
	}
	public void destroy()
	{
		mDestroyed = true;
	}
}
