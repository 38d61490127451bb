/*
 * Drives each banner type through the same calls ActionScript would make, using AdANEHost, and
 * checks the answers, status events and views left in the layout. Several tests finish by
 * destroying their banners, because AdManager keeps every banner in one shared instance.
 */
package com.jalladex.ane.AdANE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.adobe.fre.FREObject;
import com.amazon.device.ads.AdRegistration;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import net.nend.android.NendAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerTest
{
	/**
	 * setUp starts this host, giving each test its own Activity and context.
	 */
	private final AdANEHost host = new AdANEHost();

	@Before
	public void setUp() throws Exception
	{
		host.start();
	}

	private ViewGroup content()
	{
		// The Activity's content frame holds both the host's stage view and AdManager's root
		// layout.
		return host.activity.findViewById(android.R.id.content);
	}

	/** The wrapper of the index-th banner built in the root layout over the stage. */
	private ViewGroup wrapper(int index)
	{
		// Child 0 of the content frame is the stage view set by the host, and child 1 is
		// AdManager's root layout. Within that layout, index counts banner wrappers in creation
		// order.
		return (ViewGroup) ((ViewGroup) content().getChildAt(1)).getChildAt(index);
	}

	private void assertShown(String name, Class<?> sdkView) throws Exception
	{
		// Show must answer true, send onReceiveAd with the banner name as level, leave the wrapper
		// visible and put the SDK's view first inside it.
		assertEquals("true", host.call("ShowBanner", name).toString());
		assertTrue(host.events.contains("event onReceiveAd " + name));
		ViewGroup wrapper = wrapper(0);
		assertEquals(View.VISIBLE, wrapper.getVisibility());
		assertTrue(sdkView.isInstance(wrapper.getChildAt(0)));
	}

	@Test
	public void adMobBannerShowsAndTearsDownAFailedLoad() throws Exception
	{
		assertEquals("true", host.call("CreateBanner", "AdMob", "admob", "unit").toString());
		assertShown("admob", AdView.class);
		host.call("CreateBanner", "AdMob", "admobEmpty", "");
		host.call("ShowBanner", "admobEmpty");
		// An empty unit id fails with code 1, reported after the banner name and a tab.
		assertTrue(host.events.contains("event onFailedToReceiveAd admobEmpty\t1"));
		// The failed load leaves the second banner's wrapper with no child view.
		assertEquals(0, wrapper(1).getChildCount());
	}

	@Test
	public void amazonAdMobBannerFallsBackToAdMobAndKeepsItsViewOnFailure() throws Exception
	{
		host.call("CreateBanner", "AmazonAdMob", "amazon", "appKey", "uuid", "unit", "unitOld", "live");
		assertShown("amazon", AdView.class);
		host.call("Pause");
		host.call("Resume");
		// Pause and resume keep the AdMob view inside the wrapper.
		assertTrue(wrapper(0).getChildAt(0) instanceof AdView);
		// A hidden banner stays hidden across a pause and resume.
		host.call("HideBanner", "amazon");
		host.call("Pause");
		host.call("Resume");
		assertEquals(View.GONE, wrapper(0).getVisibility());
		// Hiding empties the wrapper as well as hiding it.
		assertEquals(0, wrapper(0).getChildCount());
		host.call("Destroy", "amazon");
		// Sets an empty app key before the next AmazonAdMob banner is built; the final call of the
		// test puts the key back.
		AdRegistration.getInstance("", host.activity);
		host.call("CreateBanner", "AmazonAdMob", "amazonEmpty", "appKey", "uuid", "", "unitOld", "live");
		host.call("ShowBanner", "amazonEmpty");
		assertTrue(host.events.contains("event onFailedToReceiveAd amazonEmpty\t1"));
		// The AdMob view stays in the wrapper after the failure. wrapper(0) is this banner, since
		// the first was destroyed.
		assertTrue(wrapper(0).getChildAt(0) instanceof AdView);
		host.call("Destroy", "amazonEmpty");
		AdRegistration.getInstance("appKey", host.activity);
	}

	@Test
	public void iMobileBannerShowsAndReportsTheFailReason() throws Exception
	{
		host.call("CreateBanner", "IMobile", "imobile", "publisher", "media", "spot");
		assertShown("imobile", View.class);
		host.call("CreateBanner", "IMobile", "imobileEmpty", "publisher", "media", "");
		host.call("ShowBanner", "imobileEmpty");
		// An empty spot id fails with the reason PARAM in place of a numeric code.
		assertTrue(host.events.contains("event onFailedToReceiveAd imobileEmpty\tPARAM"));
		// Destroyed before its spot answers: the spot is stopped and nothing reaches the banner.
		host.call("CreateBanner", "IMobile", "imobileLate", "publisher", "media", "spotLate");
		// Called directly rather than through host.call, so the main looper is not idled and the
		// spot has not answered when Destroy runs.
		host.context.getFunctions().get("ShowBanner").call(host.context, new FREObject[]{FREObject.newObject("imobileLate")});
		assertEquals("true", host.call("Destroy", "imobileLate").toString());
		assertFalse(host.events.contains("event onReceiveAd imobileLate"));
	}

	@Test
	public void nendBannerShows() throws Exception
	{
		// The spot id goes in as an Integer because createBanner reads it with getAsInt.
		host.call("CreateBanner", "Nend", "nend", "apiKey", 3174);
		assertShown("nend", NendAdView.class);
	}

	@Test
	public void bannerControl() throws Exception
	{
		// An unknown type answers false and creates nothing, so showing that name answers false as
		// well.
		assertEquals("false", host.call("CreateBanner", "Unknown", "control", "unit").toString());
		assertEquals("false", host.call("ShowBanner", "control").toString());
		assertEquals("true", host.call("CreateBanner", "AdMob", "control", "unit").toString());
		// A second create under a name already in use answers false.
		assertEquals("false", host.call("CreateBanner", "AdMob", "control", "unit").toString());
		host.call("ShowBanner", "control");
		assertEquals("true", host.call("SetPosition", "control", "CENTER", "TOP").toString());
		// CENTER and TOP become CENTER_HORIZONTAL and ALIGN_PARENT_TOP on the wrapper, with no
		// bottom rule left.
		int[] rules = ((RelativeLayout.LayoutParams) wrapper(0).getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_TOP]);
		assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals("true", host.call("Pause").toString());
		assertEquals("true", host.call("Resume").toString());
		assertEquals("true", host.call("HideBanner", "control").toString());
		assertEquals(View.GONE, wrapper(0).getVisibility());
		assertEquals("true", host.call("Destroy", "control").toString());
		// Destroy removes the wrapper, leaving the root layout empty.
		assertNull(wrapper(0));
		assertEquals("false", host.call("ShowBanner", "control").toString());
		// The name can be used again after destroy.
		assertEquals("true", host.call("CreateBanner", "AdMob", "control", "unit").toString());
		host.call("Destroy", "control");
	}

	@Test
	public void screenRects() throws Exception
	{
		int width = host.activity.getResources().getDisplayMetrics().widthPixels;
		int height = host.activity.getResources().getDisplayMetrics().heightPixels;
		assertEquals("[0, 0, " + width + ", " + height + "]", host.call("GetScreenRect").toString());
		// Before the wrapper is laid out the rectangle is estimated from the stage and a 320x50 dp ad.
		host.call("CreateBanner", "AdMob", "rect", "unit");
		View stage = content().getChildAt(0);
		AdSize size = AdSize.SMART_BANNER;
		// Expects the ad at the bottom right: x is the stage width minus 320, y the stage height
		// minus 50, and the size is the smart banner's pixel size. A 480 by 800 stage would give x
		// 160 and y 750.
		assertEquals("[" + (stage.getWidth() - 320) + ", " + (stage.getHeight() - 50) + ", "
				+ size.getWidthInPixels(host.activity) + ", " + size.getHeightInPixels(host.activity) + "]",
			host.call("GetAdScreenRect", "RIGHT", "BOTTOM").toString());
		host.call("Destroy", "rect");
	}

	@Test
	public void adMobConfigureSetsTheTestDevice() throws Exception
	{
		assertEquals("true", host.call("AdMobConfigure").toString());
		// Checks that, after AdMobConfigure, the request configuration lists this test device id.
		assertTrue(MobileAds.getRequestConfiguration().getTestDeviceIds().contains("33A9E5AF8486614CD50F6176BAA61EDF"));
	}
}
