// Stand-in for the Facebook Audience Network SDK: only the members this extension calls; a load
// answers on the main looper and fails for an empty placement id.
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd implements Ad
{
	private final String mPlacementId;
	private NativeAdListener mListener;

	public NativeAd(Context context, String placementId)
	{
		mPlacementId = placementId;
	}
	public void setAdListener(NativeAdListener listener)
	{
		mListener = listener;
	}
	public void loadAd()
	{
		new Handler(Looper.getMainLooper()).post(() -> {
			if (mListener == null) return;
			if (TextUtils.isEmpty(mPlacementId)) mListener.onError(this, new AdError(AdError.INTERNAL_ERROR_CODE));
			else mListener.onAdLoaded(this);
		});
	}
	/**
	 * Fixed texts, unlike the SDK, where they come from the loaded ad.
	 */
	public String getAdvertiserName()
	{
		return "Test advertiser";
	}
	public String getAdCallToAction()
	{
		return "Install";
	}
	/** Shows the ad's icon, a solid colour, and makes the given views clickable. */
	public void registerViewForInteraction(View view, ImageView iconView, List<View> clickableViews)
	{
		iconView.setImageDrawable(new ColorDrawable(0xFF1877F2));
		for (View clickable : clickableViews) clickable.setClickable(true);
	}
	@Override public void destroy()
	{
		mListener = null;
	}
}
