/*
 * Holds the shared layout for a banner: the constructor adds a RelativeLayout wrap view to the
 * given root, placed bottom-center and hidden, and subclasses add their ad view into it. show
 * calls the createAdView hook, deleteAdView and hide set the wrap view GONE, and destroy removes
 * it from the root and drops the root and context, so an instance cannot be used after destroy. A
 * static reference to the latest constructed wrap view lets getAdScreenRect report that banner's
 * rectangle, falling back to a position computed from the screen size before it has been laid out.
 */
package com.jalladex.ane.AdANE.Banner;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.adobe.fre.FREContext;
import com.jalladex.ane.AdANE.Logger;
import com.google.android.gms.ads.AdSize;

import java.util.Locale;

public abstract class BannerBase
{
    private ViewGroup mAdWrapView;
    /**
     * Rule-based params from the latest setPosition call; the constructor adds the wrap view with
     * them.
     */
    private RelativeLayout.LayoutParams mLayoutParams;
    /**
     * Shared by all instances; each constructor overwrites it, and destroy clears it only if it
     * still points at that instance's view.
     */
    private static ViewGroup sAdWrapView;
    private ViewGroup mAdRootLayout;
    private String mAdName;
    protected FREContext mContext;
    
    public BannerBase( FREContext context, String instanceId, ViewGroup root )
    {
    	Logger.d();
    	mContext = context;
        mAdName = instanceId;
    	mAdRootLayout = root;
        mAdWrapView = new RelativeLayout( context.getActivity() );
        // Must run before addView so mLayoutParams is set; the wrap view already exists, so it
        // also receives the params here.
        setPosition("CENTER", "BOTTOM");
    	mAdRootLayout.addView( mAdWrapView, mLayoutParams );
        sAdWrapView = mAdWrapView;
    	sAdWrapView.setVisibility( View.GONE );
    }

    public String getAdName()
    {
        return mAdName;
    }

    public ViewGroup getAdWrapView()
    {
    	return mAdWrapView;
    }

    /**
     * Screen height in dp, e.g. 1920 px at density 3.0 gives 640.
     */
    protected static float getScreenHeightDP(Activity activity)
    {
    	DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
    	return metrics.heightPixels / metrics.density;
    }

    /**
     * Rounds to the nearest dp, e.g. 150 px at density 3.0 gives 50.
     */
    protected static int getAdHeightDP(Activity activity)
    {
    	int h = AdSize.SMART_BANNER.getHeightInPixels(activity);
    	DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		return (int)(h / metrics.density + 0.5f);
    }
    
    /**
     * Computes absolute margins instead of rules; each token sets left or top, a later horizontal
     * token overrides an earlier one, and unknown tokens set top 0. Example: root 1080x1920 at
     * density 3.0 gives a 960x150 ad, so ("center","bottom") yields left 60 and top 1770.
     */
    private static RelativeLayout.LayoutParams getRelativeParams(String p1, String p2, Activity activity)
    {
        String[] positionType = {p1.toUpperCase(Locale.getDefault()), p2.toUpperCase(Locale.getDefault())};
        Logger.d( String.format( "param1:%s param2:%s", positionType[0], positionType[1] ) );
    	// Uses the measured size of the content view's first child, which is 0 before the first
    	// layout pass.
    	ViewGroup rootlayout = (ViewGroup) ((ViewGroup) (activity.findViewById( android.R.id.content ))).getChildAt( 0 );
    	int dw = rootlayout.getWidth();
    	int dh = rootlayout.getHeight();
    	int aw = dp2px(320, activity );
    	int ah = dp2px(50, activity );
        int left = 0;
        int top = 0;
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        for( int i=0; i < 2; i++ )
        {
            if( positionType[i].equals( "LEFT" ) ) {
                left = 0;
            }
            else if( positionType[i].equals( "RIGHT" ) ) {
                left = dw - aw;
                relativeParams.leftMargin = 0;
            }
            else if( positionType[i].equals( "CENTER" ) ) {
                left = (dw - aw) / 2;
            }
            else if( positionType[i].equals( "BOTTOM" ) ) {
                top = dh - ah;
            }
            else if( positionType[i].equals( "MIDDLE" ) ) {
                top = (dh - ah) / 2;
            }
            else {
                // "TOP" and anything unknown
                top = 0;
            }
        }
        relativeParams.leftMargin = left;
        relativeParams.topMargin = top;
		return relativeParams;
    }
    /**
     * Each of the two tokens adds one rule, e.g. ("center","bottom") adds CENTER_HORIZONTAL and
     * ALIGN_PARENT_BOTTOM; two horizontal tokens add both rules.
     */
    protected RelativeLayout.LayoutParams getRelativeRuleParams(String p1, String p2)
    {
        String[] positionType = {p1.toUpperCase(Locale.getDefault()), p2.toUpperCase(Locale.getDefault())};
        Logger.d( String.format( "param1:%s param2:%s", positionType[0], positionType[1] ) );
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        for( int i=0; i < 2; i++ )
        {
            int layout;
            if( positionType[i].equals( "LEFT" ) ) {
                layout = RelativeLayout.ALIGN_PARENT_LEFT;
            }
            else if( positionType[i].equals( "RIGHT" ) ) {
                layout = RelativeLayout.ALIGN_PARENT_RIGHT;
            }
            else if( positionType[i].equals( "CENTER" ) ) {
                layout = RelativeLayout.CENTER_HORIZONTAL;
            }
            else if( positionType[i].equals( "BOTTOM" ) ) {
                layout = RelativeLayout.ALIGN_PARENT_BOTTOM;
            }
            else if( positionType[i].equals( "MIDDLE" ) ) {
                layout = RelativeLayout.CENTER_VERTICAL;
            }
            else {
                // "TOP" and anything unknown
                layout = RelativeLayout.ALIGN_PARENT_TOP;
            }
            relativeParams.addRule(layout, RelativeLayout.TRUE );
        }
        return relativeParams;
    }

    /**
     * Rounds to the nearest pixel, e.g. 50 dp at density 2.625 gives 131.25 + 0.5, truncated to
     * 131.
     */
    private static int dp2px(int dp, Activity activity)
    {
    	final float scale = activity.getResources().getDisplayMetrics().density;
    	return (int)(dp * scale + 0.5f);
    }
    
    /**
     * Returns left, top, width and height in pixels; the live view is used once its width is
     * positive, otherwise margins for a 320x50 dp ad are paired with the SMART_BANNER size.
     */
    public static int[] getAdScreenRect(String p1, String p2, Activity activity)
    {
    	if( sAdWrapView != null && sAdWrapView.getWidth() > 0 )
    	{
    		return new int[]{sAdWrapView.getLeft(),sAdWrapView.getTop(),sAdWrapView.getWidth(),sAdWrapView.getHeight()};
    	}
    	
        RelativeLayout.LayoutParams params = getRelativeParams( p1, p2, activity );
    	int w = AdSize.SMART_BANNER.getWidthInPixels(activity);
    	int h = AdSize.SMART_BANNER.getHeightInPixels(activity);
    	return new int[]{params.leftMargin,params.topMargin,w,h};
    }
    
    /**
     * Final because the constructor calls it; later calls reposition the live wrap view at once.
     */
    public final boolean setPosition(String p1, String p2)
    {
        mLayoutParams = getRelativeRuleParams( p1, p2 );
        if( mAdWrapView != null ) {
            mAdWrapView.setLayoutParams(mLayoutParams);
        }
    	return true;
    }

    /**
     * Default hook that show calls; subclasses build their ad view here.
     */
    protected void createAdView()
    {

    }
	protected void deleteAdView()
    {
    	mAdWrapView.setVisibility( View.GONE );
    }

    public boolean show()
	{
		createAdView();
        return true;
	}
	public boolean hide()
	{
        // Can be overridden
		mAdWrapView.setVisibility( View.GONE );
        return  true;
	}
	public boolean pause()
	{
        // Can be overridden
        return true;
	}
	public boolean resume()
	{
        // Can be overridden
        return true;
	}
    /**
     * Teardown order matters: the view is hidden and removed before the root and context
     * references are dropped.
     */
    public boolean destroy()
    {
        deleteAdView();
    	mAdRootLayout.removeView( mAdWrapView );
        if( sAdWrapView == mAdWrapView ) {
            sAdWrapView = null;
        }
        mAdWrapView = null;
        mAdRootLayout = null;
        mContext = null;
        return  true;
    }
}
