/*
 * Builds a NendAdView for the spot and key in createAdView, adds it to the base wrapper, hooks the
 * listener and starts loading. The listener reveals the wrapper when an ad arrives and reports
 * failures with the Nend error code, both as asynchronous status events keyed by the ad name. hide
 * tears the view down through deleteAdView, so the next createAdView builds and loads a fresh one.
 */
package com.jalladex.ane.AdANE.Banner;

import android.view.View;
import android.view.ViewGroup;

import com.adobe.fre.FREContext;

import net.nend.android.NendAdListener;
import net.nend.android.NendAdView;

/**
 * Nend banner: one NendAdView for the spot and api key is created inside the wrapper on show and
 * removed on hide.
 */
public class NendBanner extends BannerBase
{
	//-- 変数
	private String mApiKey;
	private String mSpotId;
	/**
	 * Null whenever no ad view exists; createAdView uses this to skip repeat creation, and
	 * deleteAdView to know there is something to remove.
	 */
	private NendAdView mNendAdView;
	//------------------------------
	// コンストラクタ
	//------------------------------
	public NendBanner(final FREContext context, final String adName ,final ViewGroup root, final String nendApiKey, final String nendSpotId)
	{
		super(context, adName, root);
		mSpotId = nendSpotId;
		mApiKey = nendApiKey;
	}
	//------------------------------
	// イベントリスナー群をセット
	//------------------------------
	private void setEventListener()
	{
		mNendAdView.setListener(new NendAdListener() {
			@Override
			public void onReceiveAd(NendAdView adView)
			{
				getAdWrapView().setVisibility(View.VISIBLE);
				mContext.dispatchStatusEventAsync("onReceiveAd", getAdName());
			}
			@Override
			public void onFailedToReceiveAd(NendAdView adView)
			{
				// Failure detail is the ad name, a tab, then the numeric Nend error code.
				String errorStr = getAdName() + "\t" + adView.getNendError().getCode();
				mContext.dispatchStatusEventAsync("onFailedToReceiveAd", errorStr);
			}
		});
	}
	//---------------------------------------
	// 広告ビューのインスタンスを生成
	//---------------------------------------
	@Override
	protected void createAdView()
	{
		// 作成済みの場合、スキップ
		if(null != mNendAdView)	return;
		super.createAdView();
		// The spot id is kept as a string and parsed here; a non-numeric id throws
		// NumberFormatException before any view is added.
		mNendAdView = new NendAdView(mContext.getActivity(), Integer.parseInt(mSpotId), mApiKey);
		getAdWrapView().addView(mNendAdView);
		// Attached before loadAd, so the callback for this load reaches this banner.
		setEventListener();
		mNendAdView.loadAd();
	}
	//----------------------------
	// 広告ビューを削除
	//----------------------------
	@Override
	protected void deleteAdView()
	{
		super.deleteAdView();
		if(null != mNendAdView)
		{
			// Detaches this banner's callbacks before the view is removed and the reference
			// dropped.
			mNendAdView.setListener(null);
			getAdWrapView().removeView(mNendAdView);
			mNendAdView = null;
		}
	}
	//--------------------------------------------
	// 破棄
	//--------------------------------------------
	@Override
	public boolean destroy()
	{
		super.destroy();
		return true;
	}
	//------------------------------
	// 非表示
	//------------------------------
	@Override
	public boolean hide()
	{
		super.hide();
		// Since the view is removed on hide, the next createAdView builds a new view and loads
		// again.
		deleteAdView();
		return true;
	}
	//-------------------------------
	// サスペンド
	//-------------------------------
	@Override
	public boolean pause()
	{
		return true;
	}
	//--------------------------------
	// サスペンドから復帰
	//--------------------------------
	@Override
	public boolean resume()
	{
		super.resume();
		return true;
	}
	//----------------------
	// 表示
	//----------------------
	@Override
	public boolean show()
	{
		super.show();

		return true;
	}
}
