// Stand-in for the i-mobile SDK: only the members this extension calls; a started spot answers on
// the main looper and fails for an empty publisher, media or spot id.
package jp.co.imobile.sdkads.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class ImobileSdkAd
{
	private static final Map<String, Spot> sSpots = new HashMap<>();

	private static class Spot
	{
		final String mPublisherId;
		final String mMediaId;
		ImobileSdkAdListener mListener;
		boolean mStarted, mPending, mReady;

		Spot(String publisherId, String mediaId)
		{
			mPublisherId = publisherId;
			mMediaId = mediaId;
		}
	}

	public static void registerSpotInline(Activity activity, String publisherId, String mediaId, String spotId)
	{
		sSpots.put(spotId, new Spot(publisherId, mediaId));
	}
	public static void setImobileSdkAdListener(String spotId, ImobileSdkAdListener listener)
	{
		sSpots.get(spotId).mListener = listener;
	}
	/** Starts the spot; one that has no ad yet loads one. */
	public static void start(final String spotId)
	{
		final Spot spot = sSpots.get(spotId);
		if (spot == null) return;
		spot.mStarted = true;
		if (spot.mReady || spot.mPending) return;
		spot.mPending = true;
		new Handler(Looper.getMainLooper()).post(() -> {
			spot.mPending = false;
			if (!spot.mStarted || spot.mListener == null) return;
			if (TextUtils.isEmpty(spot.mPublisherId) || TextUtils.isEmpty(spot.mMediaId) || TextUtils.isEmpty(spotId)) {
				spot.mListener.onFailed(FailNotificationReason.PARAM);
			} else {
				spot.mReady = true;
				spot.mListener.onAdReadyCompleted();
			}
		});
	}
	public static void stop(String spotId)
	{
		Spot spot = sSpots.get(spotId);
		if (spot != null) spot.mStarted = false;
	}
	/** Puts the spot's ad view into the given ViewGroup. */
	public static void showAd(Activity activity, String spotId, ViewGroup parent)
	{
		// A text view stands in for the ad, where the SDK shows the loaded creative.
		TextView view = new TextView(activity);
		view.setText("i-mobile " + spotId);
		parent.addView(view);
	}
	public static void activityDestory()
	{
		sSpots.clear();
	}
}
