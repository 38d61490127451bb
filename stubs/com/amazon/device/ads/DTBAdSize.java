// Stand-in for the Amazon APS SDK: only the members this extension calls; bids answer on the main
// looper and fail for an empty app key or slot UUID.
package com.amazon.device.ads;

public class DTBAdSize
{
	final int mWidth;
	final int mHeight;
	final String mSlotUUID;

	public DTBAdSize(int width, int height, String slotUUID)
	{
		mWidth = width;
		mHeight = height;
		mSlotUUID = slotUUID;
	}
}
