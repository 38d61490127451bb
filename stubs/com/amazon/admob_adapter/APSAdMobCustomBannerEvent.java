// Stand-in for Amazon's AdMob adapter: only its class is named, as the key of an AdMob request's
// custom event extras.
package com.amazon.admob_adapter;

public class APSAdMobCustomBannerEvent
{
}
