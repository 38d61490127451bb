/*
 * Keeps the extension's ad state in one process-wide instance and does the work behind each
 * function call. Banners live in a map under the name ActionScript gives them, while the AdMob and
 * Facebook native ads each have one slot, so a new load replaces the previous ad. Every view goes
 * into a single RelativeLayout laid over the Activity's content, and that layout is rebuilt when
 * calls arrive with a different Activity. Most calls run inside result, which turns any exception,
 * such as a missing argument or an unknown banner name, into a false answer. Ad loads answer true
 * as soon as they start and report arrival or failure later as status events.
 */
package com.jalladex.ane.AdANE;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAdListener;
import com.five_corp.ad.FiveAd;
import com.five_corp.ad.FiveAdConfig;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.NativeAdView;
import com.jalladex.ane.AdANE.Banner.AdMobBanner;
import com.jalladex.ane.AdANE.Banner.AmazonAdMobBanner;
import com.jalladex.ane.AdANE.Banner.BannerBase;
import com.jalladex.ane.AdANE.Banner.IMobileBanner;
import com.jalladex.ane.AdANE.Banner.NendBanner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Singleton behind the function classes: keeps the banners by name and the native ads, all in one
 * RelativeLayout laid over the Activity's content. Each call answers a Boolean, false where the
 * banner or ad does not exist or an argument is unusable.
 */
public class AdManager
{
	/**
	 * All state hangs off this one instance, so banners and native ads persist from one call to
	 * the next.
	 */
	private static final AdManager sInstance = new AdManager();
	/**
	 * Keyed by the banner name passed from ActionScript; createBanner refuses a name already
	 * present and destroy frees it.
	 */
	private final Map<String, BannerBase> mBanners = new HashMap<>();
	/**
	 * Each slot holds at most one ad view; loading again hides and destroys the ad already there.
	 */
	private final NativeAdSlot mAdMobNative = new NativeAdSlot();
	private final NativeAdSlot mFBNative = new NativeAdSlot();
	/**
	 * Null until the first banner or native ad is made; replaced when a call comes from a
	 * different Activity.
	 */
	private RelativeLayout mRootLayout;

	public static AdManager i()
	{
		return sInstance;
	}

	/** The layout over the Activity's content that holds every ad, added once per Activity. */
	private ViewGroup getRootLayout(Activity activity)
	{
		// Compares by identity with the calling Activity. After the Activity is recreated, a new
		// layout is added to it, while the old layout and its ads stay with the old Activity.
		if (mRootLayout == null || mRootLayout.getContext() != activity)
		{
			mRootLayout = new RelativeLayout(activity);
			activity.addContentView(mRootLayout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		return mRootLayout;
	}

	/** Runs a call, answering its result, or false where it throws. */
	private static FREObject result(Callable<Boolean> call)
	{
		try
		{
			// A call that returns normally answers with its own Boolean.
			return FREObject.newObject(call.call());
		}
		catch (Exception e)
		{
			// An exception is logged and answered as false rather than thrown to the runtime.
			// Examples are an index past the end when fewer arguments arrive than the call reads,
			// or a getter applied to a value of the wrong type.
			Logger.w("call failed", e);
			return FREObject.newObject(false);
		}
	}

	private BannerBase banner(FREObject[] args)
	{
		// For every per-banner call the first argument is the banner name; an unknown name throws,
		// so result answers false.
		BannerBase banner = mBanners.get(args[0].getAsString());
		if (banner == null) throw new IllegalArgumentException("no banner named " + args[0].getAsString());
		return banner;
	}

	public FREObject createBanner(final FREContext context, final FREObject[] args)
	{
		return result(() -> {
			// Arguments are the type, then the name, then the SDK's own ids from index 2 on. How
			// many ids are read depends on the type: AdMob reads one, AmazonAdMob five.
			String type = args[0].getAsString();
			String name = args[1].getAsString();
			// A duplicate name answers false before anything is built, leaving the existing banner
			// untouched.
			if (mBanners.containsKey(name)) return false;
			// The root layout is made before the type is checked, so even an unknown type adds it
			// to the Activity.
			ViewGroup root = getRootLayout(context.getActivity());
			BannerBase banner;
			if (type.equals("AdMob")) {
				banner = new AdMobBanner(context, name, root, args[2].getAsString());
			} else if (type.equals("AmazonAdMob")) {
				banner = new AmazonAdMobBanner(context, name, root, args[2].getAsString(), args[3].getAsString(),
					args[4].getAsString(), args[5].getAsString(), args[6].getAsString());
			} else if (type.equals("IMobile")) {
				banner = new IMobileBanner(context, name, root, args[2].getAsString(), args[3].getAsString(),
					args[4].getAsString());
			} else if (type.equals("Nend")) {
				// nend spot ids are numbers.
				banner = new NendBanner(context, name, root, args[2].getAsString(), String.valueOf(args[3].getAsInt()));
			} else {
				// Unknown types answer false and store nothing.
				return false;
			}
			// Stored only after the constructor returns, so a constructor that throws leaves the
			// name free.
			mBanners.put(name, banner);
			return true;
		});
	}

	public FREObject showAd(FREContext context, final FREObject[] args)
	{
		// Answers whatever the banner's show reports; the ad itself arrives later as an
		// onReceiveAd event whose level is the banner name.
		return result(() -> banner(args).show());
	}

	public FREObject hideAd(FREContext context, final FREObject[] args)
	{
		return result(() -> banner(args).hide());
	}

	public FREObject setPosition(FREContext context, final FREObject[] args)
	{
		// args[1] and args[2] are the horizontal and vertical placement strings, e.g. "CENTER" and
		// "TOP".
		return result(() -> banner(args).setPosition(args[1].getAsString(), args[2].getAsString()));
	}

	public FREObject pause(FREContext context, FREObject[] args)
	{
		return result(() -> {
			// Applies to every banner and reads no arguments, so it answers true even with no
			// banners and an empty argument list.
			for (BannerBase banner : mBanners.values()) banner.pause();
			return true;
		});
	}

	public FREObject resume(FREContext context, FREObject[] args)
	{
		return result(() -> {
			for (BannerBase banner : mBanners.values()) banner.resume();
			return true;
		});
	}

	public FREObject destroy(FREContext context, final FREObject[] args)
	{
		// Because of the &&, the banner leaves the map only when its destroy reports true; if
		// destroy reports false, the name stays taken.
		return result(() -> banner(args).destroy() && mBanners.remove(args[0].getAsString()) != null);
	}

	public FREObject getScreenRect(FREContext context, FREObject[] args)
	{
		DisplayMetrics metrics = context.getActivity().getResources().getDisplayMetrics();
		// Not wrapped in result, so an exception here reaches the caller. It answers [0, 0,
		// widthPixels, heightPixels], e.g. [0, 0, 1080, 1920] on a 1080 by 1920 display.
		return toArray(new int[]{0, 0, metrics.widthPixels, metrics.heightPixels});
	}

	public FREObject getAdScreenRect(final FREContext context, final FREObject[] args)
	{
		try
		{
			// Needs no banner: the rectangle comes from the two placement strings and the Activity
			// alone, so it can be asked before any banner exists. On failure the answer is false
			// instead of an array.
			return toArray(BannerBase.getAdScreenRect(args[0].getAsString(), args[1].getAsString(), context.getActivity()));
		}
		catch (Exception e)
		{
			Logger.w("call failed", e);
			return FREObject.newObject(false);
		}
	}

	private static FREArray toArray(int[] values)
	{
		// Each int becomes its own FREObject at the same index, so ActionScript receives [x, y,
		// width, height].
		FREArray array = FREArray.newArray(values.length);
		for (int i = 0; i < values.length; i++) array.setObjectAt(i, FREObject.newObject(values[i]));
		return array;
	}

	public FREObject adMobConfigure(FREContext context, FREObject[] args)
	{
		// Not wrapped in result; answers true whenever adMobInit returns.
		AdMobBanner.adMobInit(context);
		return FREObject.newObject(true);
	}

	public FREObject InitLineAd(final FREContext context, final FREObject[] args)
	{
		return result(() -> {
			String appId = args[0].getAsString();
			// The guard means a second call, with any app id, keeps the first configuration. A
			// missing id argument throws one line earlier, so the answer is false.
			if (!FiveAd.isInitialized()) FiveAd.initialize(context.getActivity(), new FiveAdConfig(appId));
			return true;
		});
	}

	//------------------------------
	// Native ads
	//------------------------------
	/** One native ad view in the root layout: loaded hidden, then shown, suppressed or removed. */
	private static class NativeAdSlot
	{
		/**
		 * Null when no ad is loaded; loaded() relies on this to reject show, hide, suppress and
		 * resume.
		 */
		private View mView;
		/**
		 * Releases the SDK ad; hide runs it when this view leaves the layout.
		 */
		private Runnable mDestroy;
		/**
		 * Records that show was called, so resume after suppress brings back only an ad that was
		 * actually on screen.
		 */
		private boolean mShown;

		void set(ViewGroup root, View view, Runnable destroy)
		{
			// Replacing an ad first removes and destroys the previous one, so the slot never holds
			// two views.
			if (mView != null) hide();
			mView = view;
			mDestroy = destroy;
			// Added hidden: the view sits in the layout but stays invisible until show gives it a
			// position and size.
			view.setVisibility(View.GONE);
			root.addView(view);
		}
		NativeAdSlot loaded()
		{
			// Every native call goes through here, so show, hide, suppress or resume with nothing
			// loaded throws, and result answers false.
			if (mView == null) throw new IllegalStateException("no native ad loaded");
			return this;
		}
		boolean show(FREObject[] args)
		{
			// Arguments are x, y, width and height in pixels. For example, show(10, 20, 300, 100)
			// places the view 10 from the left and 20 from the top, at 300 by 100.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(args[2].getAsInt(), args[3].getAsInt());
			params.leftMargin = args[0].getAsInt();
			params.topMargin = args[1].getAsInt();
			mView.setLayoutParams(params);
			mView.setVisibility(View.VISIBLE);
			mShown = true;
			return true;
		}
		boolean hide()
		{
			((ViewGroup) mView.getParent()).removeView(mView);
			// The SDK ad is destroyed once its view has left the layout, so showing again needs a
			// new load.
			mDestroy.run();
			// Clearing the view makes the slot empty, so later calls answer false through
			// loaded().
			mView = null;
			mShown = false;
			return true;
		}
		boolean suppress()
		{
			// Leaves mShown set, so resume can bring the view back.
			mView.setVisibility(View.GONE);
			return true;
		}
		boolean resume()
		{
			// A loaded ad that was never shown stays hidden on resume.
			if (mShown) mView.setVisibility(View.VISIBLE);
			return true;
		}
	}

	/**
	 * The id must name a TextView in the inflated layout.
	 */
	private static void setText(View adView, int id, CharSequence text)
	{
		((TextView) adView.findViewById(id)).setText(text);
	}

	private static void setImage(View adView, int id, com.google.android.gms.ads.formats.NativeAd.Image image)
	{
		((ImageView) adView.findViewById(id)).setImageDrawable(image.getDrawable());
	}

	public FREObject adMobNativeAdLoad(final FREContext context, final FREObject[] args)
	{
		return result(() -> {
			final Activity activity = context.getActivity();
			final ViewGroup root = getRootLayout(activity);
			// args[0] is the ad unit id. The loader accepts both app-install and content ads;
			// whichever arrives is bound to its own layout and put in the same slot.
			AdLoader loader = new AdLoader.Builder(activity, args[0].getAsString())
				.forAppInstallAd(ad -> {
					// Inflated against root only for its layout parameters and not attached; the
					// slot's set adds it.
					NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_app_install, root, false);
					setText(adView, R.id.appinstall_headline, ad.getHeadline());
					setImage(adView, R.id.appinstall_app_icon, ad.getIcon());
					setText(adView, R.id.appinstall_call_to_action, ad.getCallToAction());
					adView.setNativeAd(ad);
					// ad::destroy becomes the slot's destroy action, run when this view is hidden
					// or replaced.
					mAdMobNative.set(root, adView, ad::destroy);
					// Sent only after the view is in the slot, so a show issued on this event
					// finds the ad loaded.
					context.dispatchStatusEventAsync("onReceiveAd", "AdMobNative");
				})
				.forContentAd(ad -> {
					NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_content, root, false);
					setText(adView, R.id.contentad_headline, ad.getHeadline());
					// Only the first of the content ad's images is shown.
					setImage(adView, R.id.contentad_image, ad.getImages().get(0));
					setImage(adView, R.id.contentad_logo, ad.getLogo());
					setText(adView, R.id.contentad_call_to_action, ad.getCallToAction());
					adView.setNativeAd(ad);
					mAdMobNative.set(root, adView, ad::destroy);
					context.dispatchStatusEventAsync("onReceiveAd", "AdMobNative");
				})
				.withAdListener(new AdListener()
				{
					@Override public void onAdFailedToLoad(LoadAdError error)
					{
						// The level is the slot name and the error code separated by a tab, e.g.
						// "AdMobNative", a tab, then "3".
						context.dispatchStatusEventAsync("onFailedToReceiveAd", "AdMobNative\t" + error.getCode());
					}
				})
				.build();
			// True here only means the request was sent; the outcome arrives through the
			// listener's events.
			loader.loadAd(new AdRequest.Builder().build());
			return true;
		});
	}

	public FREObject adMobNativeAdShow(FREContext context, final FREObject[] args)
	{
		return result(() -> mAdMobNative.loaded().show(args));
	}

	public FREObject adMobNativeAdHide(FREContext context, FREObject[] args)
	{
		return result(() -> mAdMobNative.loaded().hide());
	}

	public FREObject adMobNativeAdSuppress(FREContext context, FREObject[] args)
	{
		return result(() -> mAdMobNative.loaded().suppress());
	}

	public FREObject adMobNativeAdResume(FREContext context, FREObject[] args)
	{
		return result(() -> mAdMobNative.loaded().resume());
	}

	public FREObject fbNativeAdLoad(final FREContext context, final FREObject[] args)
	{
		return result(() -> {
			final Activity activity = context.getActivity();
			final ViewGroup root = getRootLayout(activity);
			// args[0] is the placement id.
			final com.facebook.ads.NativeAd ad = new com.facebook.ads.NativeAd(activity, args[0].getAsString());
			ad.setAdListener(new NativeAdListener()
			{
				@Override public void onAdLoaded(Ad loaded)
				{
					// Built only once the ad has loaded, because the title and call to action come
					// from the loaded ad.
					View adView = activity.getLayoutInflater().inflate(R.layout.fb_native_ad_layout, root, false);
					setText(adView, R.id.native_ad_title, ad.getAdvertiserName());
					setText(adView, R.id.native_ad_call_to_action, ad.getAdCallToAction());
					((ViewGroup) adView.findViewById(R.id.ad_choices_container)).addView(new AdChoicesView(activity, ad, true));
					ad.registerViewForInteraction(adView, adView.findViewById(R.id.native_ad_icon),
						Arrays.asList(adView.findViewById(R.id.bg_view), adView.findViewById(R.id.native_ad_call_to_action)));
					// As in the AdMob case, the slot's destroy action becomes this ad's destroy.
					mFBNative.set(root, adView, ad::destroy);
					context.dispatchStatusEventAsync("onReceiveAd", "FBNative");
				}
				@Override public void onError(Ad failed, com.facebook.ads.AdError error)
				{
					// Uses the same tab-separated level as the AdMob case; NativeAdTest expects
					// code 2001 for an empty placement id.
					context.dispatchStatusEventAsync("onFailedToReceiveAd", "FBNative\t" + error.getErrorCode());
				}
			});
			// As with the AdMob load, the true answer only means the request started.
			ad.loadAd();
			return true;
		});
	}

	public FREObject fbNativeAdShow(FREContext context, final FREObject[] args)
	{
		return result(() -> mFBNative.loaded().show(args));
	}

	public FREObject fbNativeAdHide(FREContext context, FREObject[] args)
	{
		return result(() -> mFBNative.loaded().hide());
	}

	public FREObject fbNativeAdSuppress(FREContext context, FREObject[] args)
	{
		return result(() -> mFBNative.loaded().suppress());
	}

	public FREObject fbNativeAdResume(FREContext context, FREObject[] args)
	{
		return result(() -> mFBNative.loaded().resume());
	}
}
