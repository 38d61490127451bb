/*
 * Shows one AdMob banner inside the wrap view that BannerBase adds to the root layout, and
 * forwards each ad event to the ActionScript side as a status event tagged with the instance name.
 * show reaches createAdView through BannerBase.show, which builds, attaches and loads an AdView
 * once. hide and a failed load go through deleteAdView, which detaches and destroys the view, so
 * the next show builds a fresh one. SDK setup in adMobInit runs once per process behind a static
 * flag, which AmazonAdMobBanner also relies on.
 */
package com.jalladex.ane.AdANE.Banner;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.adobe.fre.FREContext;
import com.jalladex.ane.AdANE.Logger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Arrays;
import java.util.List;

public class AdMobBanner extends BannerBase
{
	private AdView mAdMobView;
	private String mUnitId;
	/**
	 * Static, so setup is shared by every instance; it stays false if initialize throws, so the
	 * next construction tries again.
	 */
	private static boolean isAdMobInit = false;
    public AdMobBanner( FREContext context, String instanceId, ViewGroup root, String unitId )
    {
    	super( context, instanceId, root );
    	Logger.d();
    	adMobInit(context);
        mUnitId = unitId;
    	mAdMobView = null;
    }

	/**
	 * Exceptions are printed, not rethrown, so the banner is still constructed when SDK setup
	 * fails.
	 */
	public static void adMobInit(FREContext context)
	{
		if(isAdMobInit)
			return;
		try
        {
            MobileAds.initialize(context.getActivity());
            // Requests from the listed device are served as test ads.
            List<String> testDeviceIds = Arrays.asList("33A9E5AF8486614CD50F6176BAA61EDF");
            MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build());
            // Set only after both SDK calls return without throwing.
            isAdMobInit = true;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
	}
	
    private void setEventListener()
    {
        mAdMobView.setAdListener( new AdListener()
        {
            @Override public void onAdClicked()
            {
                mContext.dispatchStatusEventAsync( "onAdClicked", getAdName() );
            }
            @Override public void onAdClosed()
            {
                mContext.dispatchStatusEventAsync( "onAdClosed", getAdName() );
            }
            @Override public void onAdFailedToLoad( LoadAdError error )
            {
                // The view is torn down first so a later show builds and loads a new one; the info
                // string is the name, a tab, then the numeric code, e.g. "banner1\t3".
                deleteAdView();
                String info = getAdName() + "\t" + error.getCode();
                Logger.e("admob onAdFailedToLoad: level %d" + error.getCode() );
                mContext.dispatchStatusEventAsync( "onFailedToReceiveAd", info );
            }
            @Override public void onAdImpression()
            {
                mContext.dispatchStatusEventAsync( "onAdImpression", getAdName() );
            }
            @Override public void onAdLoaded()
            {
                // The wrap view starts GONE and becomes visible only here, so no empty frame shows
                // before an ad loads.
                getAdWrapView().setVisibility( View.VISIBLE );
                Logger.e("admob onAdLoaded");
                mContext.dispatchStatusEventAsync( "onReceiveAd", getAdName() );
            }
            @Override public void onAdOpened()
            {
                mContext.dispatchStatusEventAsync( "onAdOpened", getAdName() );
            }
        } );
    }
	
    @Override protected void createAdView()
    {
    	// already loaded
    	if( null != mAdMobView )
    	{
    		return;
    	}
    	// The base hook is empty; the view is attached and its listener set before loadAd, so no
    	// load callback is missed.
    	super.createAdView();
    	mAdMobView = new AdView( mContext.getActivity() );
        mAdMobView.setAdUnitId( mUnitId );
    	mAdMobView.setAdSize( AdSize.SMART_BANNER );
    	mAdMobView.setBackgroundColor( Color.BLUE );
    	getAdWrapView().addView( mAdMobView );
        setEventListener();
        AdRequest request =
            new AdRequest.Builder()
                .build();
    	mAdMobView.loadAd( request );
    }
    
    @Override protected void deleteAdView()
    {
    	// The base call hides the wrap view even when no AdView exists, so repeated calls only
    	// hide it again.
    	super.deleteAdView();
    	
    	if( null == mAdMobView )
    	{
    		return;
    	}
    	else
    	{
    		mAdMobView.pause();
    		
    		// Detaching the listener before destroy keeps later callbacks from this view from
    		// dispatching events.
    		mAdMobView.setAdListener(null);
    		
    		getAdWrapView().removeView( mAdMobView );
    		mAdMobView.destroy();
    		mAdMobView = null;
    	}
    }
    
	@Override public boolean show()
	{
		super.show();
		mAdMobView.resume();
		return true;
	}
	@Override public boolean hide()
	{
		super.hide();
		// hide destroys the view rather than keeping it, so each show requests a new ad.
		deleteAdView();
        return true;
	}
	@Override public boolean pause()
	{
        // The null check covers pause or resume after hide or a failed load, when no view exists.
        if( null != mAdMobView )
        {
        	mAdMobView.pause();
        }
        return super.pause();
	}
	@Override public boolean resume()
	{
		super.resume();
    	
        if( null != mAdMobView )
        {
            mAdMobView.resume();
        }
        return true;
	}
	@Override public boolean destroy()
	{
		super.destroy();
		return true;
	}
}
