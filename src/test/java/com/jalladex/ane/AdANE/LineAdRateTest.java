/*
 * Checks two calls that need only the Activity. InitLineAd answers false without an app id and
 * true with one, after which FiveAd is initialized. RateExecute with three arguments answers null
 * and shows no dialog, while with five it answers true and shows an AlertDialog titled with the
 * rate_dialog_title string.
 */
package com.jalladex.ane.AdANE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.five_corp.ad.FiveAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LineAdRateTest
{
	private final AdANEHost host = new AdANEHost();

	@Before
	public void setUp() throws Exception
	{
		host.start();
	}

	@Test
	public void initLineAdNeedsAnAppId() throws Exception
	{
		assertEquals("false", host.call("InitLineAd").toString());
		assertEquals("true", host.call("InitLineAd", "app").toString());
		assertTrue(FiveAd.isInitialized());
	}

	@Test
	public void rateExecuteShowsTheRateDialog() throws Exception
	{
		// This null is the function's own answer, not a false Boolean.
		assertNull(host.call("RateExecute", "rate", 0, 0));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("true", host.call("RateExecute", "rate", 0, 0, 1, 1).toString());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(host.activity.getString(R.string.rate_dialog_title), shadowOf(dialog).getTitle().toString());
	}
}
