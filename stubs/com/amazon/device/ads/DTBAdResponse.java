// Stand-in for the Amazon APS SDK: only the members this extension calls; bids answer on the main
// looper and fail for an empty app key or slot UUID.
package com.amazon.device.ads;

import android.os.Bundle;

public class DTBAdResponse
{
	private final DTBAdSize mSize;

	DTBAdResponse(DTBAdSize size)
	{
		mSize = size;
	}
	public Bundle getRenderingBundle()
	{
		return getRenderingBundle(false);
	}
	/** The bid's slot and size, for the AdMob adapter to render. */
	public Bundle getRenderingBundle(boolean smartBanner)
	{
		Bundle bundle = new Bundle();
		bundle.putString("amazon_custom_event_slot_uuid", mSize.mSlotUUID);
		bundle.putInt("amazon_custom_event_width", mSize.mWidth);
		bundle.putInt("amazon_custom_event_height", mSize.mHeight);
		bundle.putBoolean("amazon_custom_event_smart_banner", smartBanner);
		return bundle;
	}
}
