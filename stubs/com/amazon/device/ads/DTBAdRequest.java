// Stand-in for the Amazon APS SDK: only the members this extension calls; bids answer on the main
// looper and fail for an empty app key or slot UUID.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

public class DTBAdRequest
{
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private List<DTBAdSize> mSizes = Arrays.asList();
	private String mSlotGroup;
	private Runnable mPending;

	public void setSizes(DTBAdSize... sizes)
	{
		mSizes = Arrays.asList(sizes);
	}
	public void setSlotGroup(String slotGroup)
	{
		mSlotGroup = slotGroup;
	}
	public void loadAd(DTBAdCallback callback)
	{
		load(mSizes, callback);
	}
	/** Bids for the slots of the slot group registered under this request's slot group name. */
	public void loadSmartBanner(DTBAdCallback callback) throws DTBLoadException
	{
		AdRegistration.SlotGroup group = AdRegistration.getSlotGroup(mSlotGroup);
		if (group == null) throw new DTBLoadException("No slot group registered as " + mSlotGroup);
		load(group.mSlots, callback);
	}
	private void load(final List<DTBAdSize> sizes, final DTBAdCallback callback)
	{
		// Answers from the first size alone, unlike the APS SDK, which bids over the network.
		mPending = () -> {
			DTBAdSize size = sizes.isEmpty() ? null : sizes.get(0);
			if (TextUtils.isEmpty(AdRegistration.sAppKey) || size == null || TextUtils.isEmpty(size.mSlotUUID)) {
				callback.onFailure(new AdError("No bid: empty app key or slot UUID"));
			} else {
				callback.onSuccess(new DTBAdResponse(size));
			}
		};
		mHandler.post(mPending);
	}
	public void stop()
	{
		mHandler.removeCallbacks(mPending);
	}
}
