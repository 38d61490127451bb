// Stand-in for the nend SDK: only the members this extension calls; a load answers on the main
// looper and fails for an empty api key or a spot id below 1.
package net.nend.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

public class NendAdView extends TextView
{
	public enum NendError
	{
		INVALID_INPUT_DATA(340);

		private final int mCode;

		NendError(int code)
		{
			mCode = code;
		}
		public int getCode()
		{
			return mCode;
		}
	}

	private final int mSpotId;
	private final String mApiKey;
	private NendAdListener mListener;
	private NendError mNendError;

	public NendAdView(Context context, int spotId, String apiKey)
	{
		super(context);
		mSpotId = spotId;
		mApiKey = apiKey;
	}
	public void setListener(NendAdListener listener)
	{
		mListener = listener;
	}
	public void loadAd()
	{
		new Handler(Looper.getMainLooper()).post(() -> {
			if (mListener == null) return;
			if (mSpotId < 1 || TextUtils.isEmpty(mApiKey)) {
				mNendError = NendError.INVALID_INPUT_DATA;
				mListener.onFailedToReceiveAd(this);
			} else {
				// Shows plain text, where the SDK view shows the received banner.
				setText("nend " + mSpotId);
				mListener.onReceiveAd(this);
			}
		});
	}
	public NendError getNendError()
	{
		return mNendError;
	}
}
