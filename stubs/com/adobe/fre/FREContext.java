// Stand-in for the AIR runtime's Java API (com.adobe.fre): only what this extension calls, plus
// setActivity and setStatusEventListener, by which a host playing the runtime hands the context its
// Activity and receives the status events.
package com.adobe.fre;

import android.app.Activity;

import java.util.Map;
import java.util.function.BiConsumer;

public abstract class FREContext
{
	private Activity mActivity;
	private BiConsumer<String, String> mStatusEventListener;

	public abstract Map<String, FREFunction> getFunctions();
	public abstract void dispose();

	public Activity getActivity()
	{
		return mActivity;
	}
	public void setActivity(Activity activity)
	{
		mActivity = activity;
	}
	public void setStatusEventListener(BiConsumer<String, String> listener)
	{
		mStatusEventListener = listener;
	}
	public void dispatchStatusEventAsync(String code, String level)
	{
		// Delivers at once; AIR queues the event.
		if (mStatusEventListener != null) mStatusEventListener.accept(code, level);
	}
}
