// Stand-in for the LINE Ads (Five) SDK: only the members this extension calls.
package com.five_corp.ad;

public class FiveAdConfig
{
	public final String appId;

	public FiveAdConfig(String appId)
	{
		this.appId = appId;
	}
}
