// Stand-in for the Facebook Audience Network SDK: only the members this extension calls; a load
// answers on the main looper and fails for an empty placement id.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdChoicesView extends TextView
{
	public AdChoicesView(Context context, NativeAd ad, boolean expandable)
	{
		super(context);
		setText("AdChoices");
	}
}
