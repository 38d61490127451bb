/*
 * Rotates a banner in which an Amazon bid request runs before each AdMob load: on success the
 * bid's rendering bundle is passed to the AdMob request as custom event extras, and on failure
 * AdMob loads without it. show starts a Timer that fires at once and then every mAmazonRefreshTime
 * seconds; each tick is posted to a Handler and starts a new bid, and each bid result replaces the
 * current AdView with a new one. hide, pause and destroy stop the timer and tear down both the
 * pending bid and the view; resume restarts rotation only for a shown banner. SDK setup for both
 * libraries runs once per process through static flags.
 */
package com.jalladex.ane.AdANE.Banner;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.adobe.fre.FREContext;
import com.amazon.admob_adapter.APSAdMobCustomBannerEvent;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.DTBLoadException;
import com.jalladex.ane.AdANE.Logger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AmazonAdMobBanner extends BannerBase
{
	/**
	 * Group name registered in amazonInit and set on every bid request, so both places must agree.
	 */
	public static String AMAZON_SLOT_GROUP = "slotGroup";

    private AdView mAdMobView;

    private static boolean isAmazonInit = false;
    private String mAmazonUUId;
    private String mAdMobUnitId;
    private String mAdMobOldUnitId;
    /**
     * Chooses smart-banner bidding and the SMART_BANNER size, and also whether amazonInit
     * registers the slot group.
     */
    private static boolean useSmartBanner = true;
    /**
     * The pending bid request; each load stops the previous one first, so at most one is held.
     */
    private DTBAdRequest mAmazonLoader = null;
    /**
     * Seconds between rotations; 45 gives a timer period of 45000 ms.
     */
    private int mAmazonRefreshTime = 45;
    /**
     * Non-null while rotation runs; adRotationStart returns early when it is set, so repeated show
     * calls do not add timers.
     */
    private Timer mTimer = null;
    /** Set by show and cleared by hide, so resume restarts rotation only for a shown banner. */
    private boolean isShowing = false;
    /**
     * Hold the times of the last bid failure and the last AdMob load failure.
     */
    private Date mAmazonErrorDate = new Date();
    private Date mAdmobErrorDate = new Date();

    public AmazonAdMobBanner(FREContext context, String instanceId, ViewGroup rootLayer,
	    								String appKey, String uuid, String unitId, String unitIdOld, String mode )
    {
    	super( context, instanceId, rootLayer );
    	Logger.d();
    	// Shares AdMobBanner's once-per-process AdMob setup and its static flag.
    	AdMobBanner.adMobInit(context);
    	amazonInit( context, appKey, uuid, mode );

        mAmazonUUId = uuid;
        mAdMobUnitId	= unitId;
        mAdMobOldUnitId	= unitIdOld;
    	mAmazonRefreshTime = 45;
        mAdMobView = null;

        // Time 0 stands for no failure recorded yet.
        mAmazonErrorDate.setTime( 0 );
        mAdmobErrorDate.setTime( 0 );
    }

	/**
	 * Registers the app key with the Amazon SDK once per process; a null mode throws inside the
	 * try and, like any failure, is only printed, leaving isAmazonInit false so a later
	 * construction retries.
	 */
	public static void amazonInit(FREContext context, String appKey, String uuid, String mode)
	{
		if(isAmazonInit)
			return;

		try
		{
			boolean testFlag = mode.equals("testmode");
			AdRegistration.getInstance(appKey, context.getActivity());
			AdRegistration.enableLogging(true);
			if (testFlag) {
			    AdRegistration.enableTesting(true);
                // In test mode this list is set as the global AdMob request configuration,
                // replacing the one adMobInit set.
                List<String> testDeviceIds = Arrays.asList(
                "7DDF5038029530C19CDACFCD8E91D0EB",
                "0D141AEB46D5B4606DDD299CEB417D1C",
                "EBDE3B5D471C84CF2039BAFFCB651EAA",
                "33C0910A7651B76FA5FB05FC09D8EDDD"
                );

                RequestConfiguration configuration =
                        new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();

                MobileAds.setRequestConfiguration(configuration);
                Logger.e("Amazon test mode");
            } else {
			    Logger.e("Amazon no test mode");
            }
			// Smart requests set only the group name and no size, so they depend on this 320x50
			// slot registered under the group.
			if (useSmartBanner) {
				AdRegistration.SlotGroup slotGroup = new AdRegistration.SlotGroup(AMAZON_SLOT_GROUP);
				DTBAdSize adSize = new DTBAdSize( 320, 50, uuid );
				slotGroup.addSlot(adSize);
				AdRegistration.addSlotGroup(slotGroup);
			}
            isAmazonInit = true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * No-op when no request is pending, so it can run on every teardown path.
	 */
	private void deleteAmazonLoader() 
	{
		if( null != mAmazonLoader ){
			mAmazonLoader.stop();
			mAmazonLoader = null;
		}
	}

    /**
     * Also drops the pending bid, so one call cancels both halves of a rotation.
     */
    private void deleteAdMobView()
    {
    	deleteAmazonLoader();

		if( null != mAdMobView){
    		mAdMobView.pause();
    		mAdMobView.setAdListener(null);
    		getAdWrapView().removeView( mAdMobView );
    		mAdMobView.destroy();
    		mAdMobView = null;
		}
    }

    /**
     * Fixed-size bid path; both callbacks end in createAdMobView, so each tick yields a new AdView
     * whether or not the bid succeeded.
     */
    private void loadAmazon()
    {
		if( null != mAmazonLoader ){
			deleteAmazonLoader();
		}

		DTBAdRequest loader = new DTBAdRequest();
		DTBAdSize size = new DTBAdSize( 320, 50, mAmazonUUId );
		loader.setSizes( size );
		loader.setSlotGroup( AMAZON_SLOT_GROUP );

        mAmazonLoader = loader;

		loader.loadAd( new DTBAdCallback( ) {
		    @Override
            public void onFailure( AdError adError ) {
		        Logger.e( "Amazon Failed to load the ad" + adError.getMessage() );
		        mAmazonErrorDate = new Date();

                // Only the failure path clears the loader here; after success it stays set until
                // the next load or teardown.
                deleteAmazonLoader();

                createAdMobView(null);
		    }

		    @Override
            public void onSuccess(DTBAdResponse dtbAdResponse) {
		        Logger.e( "Amazon Success" );
                createAdMobView(dtbAdResponse.getRenderingBundle());
		    }
		} );
    }

    private void loadAmazonSmartBanner()
    {
		if( null != mAmazonLoader ){
			deleteAmazonLoader();
		}

		DTBAdRequest loader = new DTBAdRequest();
		loader.setSlotGroup( AMAZON_SLOT_GROUP );
		mAmazonLoader = loader;

		// If loadSmartBanner throws, the error is only logged: no AdView is built for that tick
		// and the loader stays set until the next tick replaces it.
		try
		{
			loader.loadSmartBanner(new DTBAdCallback() {
				@Override
				public void onFailure(AdError adError) {
					Logger.e( "Amazon Failed to load the ad smart " + adError.getMessage() );
					mAmazonErrorDate = new Date();

					deleteAmazonLoader();

					createAdMobView(null);
				}

				@Override
				public void onSuccess(DTBAdResponse dtbAdResponse) {
					Logger.e( "Amazon Success smart" );
					createAdMobView(dtbAdResponse.getRenderingBundle(true));
				}
			} );
		}
		catch( DTBLoadException e )
		{
			Logger.e("Failed to load the ad smart2" + e.getMessage());
		}
    }

    private void createAdViewInternal()
    {
		if (useSmartBanner) {
			loadAmazonSmartBanner();
		} else {
			loadAmazon();
		}
    }

    /**
     * Called from the bid callbacks; a null amazonExtras means the AdMob request carries no bid.
     */
    protected void createAdMobView(final Bundle amazonExtras)
    {
    	// already loaded
    	if( null != mAdMobView )
    	{
    		// Replacing an old view also stops and drops the current bid request through
    		// deleteAdMobView, though its callback has already run by now.
    		deleteAdMobView();
    	}
		// The base hook is empty; the wrap view is made visible only by onAdLoaded.
		super.createAdView();
    	mAdMobView = new AdView( mContext.getActivity() );
        mAdMobView.setAdUnitId( mAdMobUnitId );
    	mAdMobView.setAdSize( useSmartBanner ? AdSize.SMART_BANNER : AdSize.BANNER );
        mAdMobView.setBackgroundColor( Color.BLACK );
    	getAdWrapView().addView( mAdMobView );
        setEventListener();

		AdRequest request;
		// The bundle is attached for the APSAdMobCustomBannerEvent adapter class, which is how the
		// bid reaches the AdMob mediation chain.
		if (amazonExtras != null) {
			request =
				new AdRequest.Builder()
					.addCustomEventExtrasBundle(APSAdMobCustomBannerEvent.class, amazonExtras)
					.build();
		} else {
			request =
				new AdRequest.Builder()
					.build();
		}

    	mAdMobView.loadAd( request );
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
				// Unlike AdMobBanner, a failed load leaves the view attached; the next tick
				// replaces it.
				mAdmobErrorDate = new Date();
				String info = getAdName() + "\t" + error.getCode();
				mContext.dispatchStatusEventAsync( "onFailedToReceiveAd", info );
            }
            @Override public void onAdImpression()
            {
				mContext.dispatchStatusEventAsync( "onAdImpression", getAdName() );
            }
            @Override public void onAdLoaded()
            {
                getAdWrapView().setVisibility( View.VISIBLE );
                mContext.dispatchStatusEventAsync( "onReceiveAd", getAdName() );
            }
            @Override public void onAdOpened()
            {
                mContext.dispatchStatusEventAsync( "onAdOpened", getAdName() );
            }
        } );
    }

    private void adRotationStart()
    {
		if( null != mTimer )
		{
			return;
		}

		mTimer = new Timer();
		mTimer.schedule(new TimerTask() {
			// Built when the TimerTask is constructed, so it binds to the looper of the thread
			// calling adRotationStart; Timer runs run() on its own thread, and posting moves the
			// view work back to that looper.
			Handler mHandler = new Handler();
			@Override
			public void run() {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// A tick posted just before a stop finds mTimer null and skips the load.
						if( null != mTimer ) createAdViewInternal();
					}
				});
			}
		}, 0, mAmazonRefreshTime * 1000);
    }

    private void adRotationStop()
    {
		if( null != mTimer ){
			// Cancelling stops future ticks; a Runnable already posted to the Handler sees mTimer
			// null and does nothing.
			mTimer.cancel();
			mTimer = null;
		}

		// Runs even when no timer existed, so a stop always clears the view and any pending bid.
		deleteAdMobView();
    }

    /**
     * Starting rotation is all this hook does; the AdView itself comes from the bid callbacks.
     */
    @Override protected void createAdView()
    {
		adRotationStart();
    }

    /**
     * Hides the wrap view and drops the view and bid but leaves the timer running, so a live
     * rotation builds a new view on the next tick.
     */
    @Override protected void deleteAdView()
    {
    	super.deleteAdView();
        deleteAdMobView();
    }

	@Override public boolean show()
	{
		// Set before super.show, which calls createAdView and starts rotation.
		isShowing = true;
		super.show();
		return true;
	}
	@Override public boolean hide()
	{
		isShowing = false;
		// Rotation stops before teardown so no posted tick rebuilds the view; super.hide then
		// hides the wrap view again.
		adRotationStop();
		deleteAdView();
		super.hide();
        return true;
	}
	@Override public boolean pause()
	{
		// Pause tears down the view as well as the timer; resume restarts rotation of a shown
		// banner, which loads a new ad at once.
		adRotationStop();
        return super.pause();
	}
	@Override public boolean resume()
	{
		super.resume();
		// Rotation restarts only for a shown banner, so resuming a hidden one loads nothing.
		if( isShowing ) adRotationStart();
        return true;
	}
	@Override public boolean destroy()
	{
		// The timer stops before the base nulls the wrap view and context, which createAdMobView
		// would otherwise use on a later tick.
		adRotationStop();
		super.destroy();
		return true;
	}
}
