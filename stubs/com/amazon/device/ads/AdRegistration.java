// Stand-in for the Amazon APS SDK: only the members this extension calls; bids answer on the main
// looper and fail for an empty app key or slot UUID.
package com.amazon.device.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdRegistration
{
	static String sAppKey;
	private static final Map<String, SlotGroup> sSlotGroups = new HashMap<>();

	public static AdRegistration getInstance(String appKey, Context context)
	{
		sAppKey = appKey;
		return new AdRegistration();
	}
	/**
	 * Ignored in this stub, unlike APS, which enables SDK logging.
	 */
	public static void enableLogging(boolean enable)
	{
	}
	public static void enableTesting(boolean enable)
	{
	}
	public static void addSlotGroup(SlotGroup slotGroup)
	{
		sSlotGroups.put(slotGroup.mName, slotGroup);
	}
	static SlotGroup getSlotGroup(String name)
	{
		return sSlotGroups.get(name);
	}

	public static class SlotGroup
	{
		private final String mName;
		final List<DTBAdSize> mSlots = new ArrayList<>();

		public SlotGroup(String name)
		{
			mName = name;
		}
		public void addSlot(DTBAdSize size)
		{
			mSlots.add(size);
		}
	}
}
