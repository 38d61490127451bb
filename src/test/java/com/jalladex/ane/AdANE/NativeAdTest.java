/*
 * Loads, shows and removes the AdMob and Facebook native ads through AdANEHost, checking the ad
 * view's visibility, position and bound title in the layout. The AdMob test runs the whole cycle
 * twice, expecting the app-install layout the first time and the content layout the second. The
 * Facebook test checks that a failed load leaves nothing to show, and that a later successful load
 * can be shown and hidden.
 */
package com.jalladex.ane.AdANE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest
{
	private final AdANEHost host = new AdANEHost();

	@Before
	public void setUp() throws Exception
	{
		host.start();
	}

	/** Asserts that the ad view holding titleId is shown at the rect, its title bound; returns it. */
	private View assertShownAt(int titleId, int x, int y, int width, int height)
	{
		TextView title = host.activity.findViewById(titleId);
		// The title must differ from the layout's attribution placeholder text, which shows the
		// ad's headline was bound.
		assertNotEquals(host.activity.getString(R.string.title_attribution), title.getText().toString());
		View adView = title.getRootView().findViewById(titleId);
		while (!(adView.getLayoutParams() instanceof RelativeLayout.LayoutParams)) adView = (View) adView.getParent();
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adView.getLayoutParams();
		assertEquals(View.VISIBLE, adView.getVisibility());
		// Compared as one string, so a failure shows all four values together.
		assertEquals(x + " " + y + " " + width + " " + height,
			params.leftMargin + " " + params.topMargin + " " + params.width + " " + params.height);
		return adView;
	}

	@Test
	public void adMobNativeAdLoadsShowsSuppressesResumesAndHides() throws Exception
	{
		// Show before any load answers false.
		assertEquals("false", host.call("AdMobNativeAdShow", 0, 0, 100, 100).toString());
		int[] headlines = {R.id.appinstall_headline, R.id.contentad_headline};
		for (int headline : headlines)
		{
			assertEquals("true", host.call("AdMobNativeAdLoad", "unit").toString());
			// Removing the event makes the next pass require a fresh one.
			assertTrue(host.events.remove("event onReceiveAd AdMobNative"));
			assertEquals("true", host.call("AdMobNativeAdShow", 10, 20, 300, 100).toString());
			View adView = assertShownAt(headline, 10, 20, 300, 100);
			host.call("AdMobNativeAdSuppress");
			assertEquals(View.GONE, adView.getVisibility());
			host.call("AdMobNativeAdResume");
			assertEquals(View.VISIBLE, adView.getVisibility());
			assertEquals("true", host.call("AdMobNativeAdHide").toString());
			// Hide detaches the view from the layout.
			assertNull(adView.getParent());
		}
		// After hide the slot is empty, so suppress answers false.
		assertEquals("false", host.call("AdMobNativeAdSuppress").toString());
	}

	@Test
	public void fbNativeAdReportsAFailedLoadThenShows() throws Exception
	{
		host.call("FBNativeAdLoad", "");
		// An empty placement id fails with code 2001, tab-separated after the slot name.
		assertTrue(host.events.contains("event onFailedToReceiveAd FBNative\t2001"));
		// The failed load put no view in the slot.
		assertEquals("false", host.call("FBNativeAdShow", 0, 0, 100, 100).toString());
		host.call("FBNativeAdLoad", "placement");
		assertTrue(host.events.contains("event onReceiveAd FBNative"));
		assertEquals("true", host.call("FBNativeAdShow", 5, 6, 200, 80).toString());
		assertShownAt(R.id.native_ad_title, 5, 6, 200, 80);
		assertEquals("true", host.call("FBNativeAdHide").toString());
	}
}
