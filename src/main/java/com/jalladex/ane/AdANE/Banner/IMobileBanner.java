/*
 * Wraps an i-mobile inline ad spot as a banner inside the wrapper view of BannerBase. createAdView
 * registers the spot once, attaches the listener, starts the spot and shows it inside the wrapper.
 * The listener turns each SDK callback into an asynchronous status event on the FRE context,
 * tagged with the ad name. The lifecycle calls (show, hide, pause, resume, destroy) pair the
 * base-class step with starting or stopping the spot. The receive flag lets show reveal the
 * wrapper only after an ad has loaded.
 */
package com.jalladex.ane.AdANE.Banner;

import android.view.View;
import android.view.ViewGroup;

import com.adobe.fre.FREContext;

import jp.co.imobile.sdkads.android.FailNotificationReason;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdListener;

public class IMobileBanner extends BannerBase
{
	//-- フラグ群
	private boolean isAdCreated, isRecvSuccessing;
	/**
	 * Static, so it is shared by every instance: the first destroy of any i-mobile banner in the
	 * process calls activityDestory, and later destroys skip it.
	 */
	private static boolean sIsDestroy;
	//-- 変数群
	private String mPublisherId;
	private String mMediaId;
	/**
	 * Key for every ImobileSdkAd call here: listener registration, start, stop and showAd.
	 */
	private String mSpotId;
	//------------------------------
	// コンストラクタ
	//------------------------------
	public IMobileBanner(final FREContext context, final String adName, final ViewGroup root, final String iMobilePublisherId, final String iMobileMediaId, final String iMobileSpotId)
	{
		super(context, adName, root);
		mPublisherId = iMobilePublisherId;
		mMediaId = iMobileMediaId;
		mSpotId = iMobileSpotId;
		isAdCreated = false;
		isRecvSuccessing = false;
	}
	//------------------------------
	// イベントリスナーをセット
	//------------------------------
	private void setEventListener()
	{
		// In createAdView this runs after registerSpotInline and before start, so the listener is
		// in place when the spot begins loading.
		ImobileSdkAd.setImobileSdkAdListener(mSpotId, new ImobileSdkAdListener() {
			//-- クリック後、オーバーレイで残っている広告をクローズした際に呼ばれる
			@Override
			public void onAdCliclkCompleted()
			{
				mContext.dispatchStatusEventAsync("onAdCliclkCompleted", getAdName());
			}
			//-- ユーザーが上部の「×」ボタンを押して終了した際に呼ばれる
			@Override
			public void onAdCloseCompleted()
			{
				mContext.dispatchStatusEventAsync("onAdCloseCompleted", getAdName());
			}
			//-- 広告読み込みに成功した際に呼ばれる
			@Override
			public void onAdReadyCompleted()
			{
				// Remembered so that a later show can make the wrapper visible again; onFailed
				// clears it.
				isRecvSuccessing = true;
				getAdWrapView().setVisibility(View.VISIBLE);
				mContext.dispatchStatusEventAsync("onReceiveAd", getAdName());
			}
			//-- 広告が実際に表示された際に呼ばれる
			@Override
			public void onAdShowCompleted()
			{
				mContext.dispatchStatusEventAsync("onAdShowCompleted", getAdName());					
			}
			//-- 広告の読み込みに失敗した際に呼ばれる
			@Override
			public void onFailed(FailNotificationReason reason)
			{
				isRecvSuccessing = false;
				// On failure the wrapper is removed, and the detail sent is the ad name, a tab,
				// then the reason's toString.
				deleteAdView();
				String errorStr = getAdName() + "\t" + reason.toString();
				mContext.dispatchStatusEventAsync("onFailedToReceiveAd", errorStr);
			}
		});
	}
	//------------------------------
	// 設定を反映
	//------------------------------
	@Override
	protected void createAdView()
	{
		// 作成済みの場合、スキップ
		if(isAdCreated)	return;
		//-- 親の処理(必須)
		super.createAdView();
		//-- 広告の設定
		ImobileSdkAd.registerSpotInline(mContext.getActivity(), mPublisherId, mMediaId, mSpotId);
		// Order in use: register the spot, attach the listener, start it, then place it in the
		// wrapper view.
		setEventListener();
		ImobileSdkAd.start(mSpotId);
		ImobileSdkAd.showAd(mContext.getActivity(), mSpotId, getAdWrapView());
		// Set only after the whole sequence, so a repeat createAdView returns early without
		// registering the spot again.
		isAdCreated = true;
	}
	//--------------------------------
	// 広告を削除
	//--------------------------------
	@Override
	protected void deleteAdView()
	{
		super.deleteAdView();
	}
	//--------------------------------------------
	// 破棄
	//--------------------------------------------
	@Override
	public boolean destroy()
	{
		// The spot is stopped before the base teardown runs.
		ImobileSdkAd.stop(mSpotId);
		super.destroy();
		if(!sIsDestroy)
		{
			ImobileSdkAd.activityDestory();
			sIsDestroy = true;
		}
		return true;
	}
	//----------------------------------------------
	// 非表示
	//----------------------------------------------
	@Override
	public boolean hide()
	{
		super.hide();
		ImobileSdkAd.stop(mSpotId);
		return true;
	}
	//---------------------------------------------------------------
	// サスペンド
	//---------------------------------------------------------------
	@Override
	public boolean pause()
	{
		// Pause stops the spot before the base pause; resume below reverses this, running the base
		// step first and then starting the spot.
		ImobileSdkAd.stop(mSpotId);
		super.pause();
		return true;
	}
	//---------------------------------------------------------------
	// サスペンドから復帰
	//--------------------------------------------------------------
	@Override
	public boolean resume()
	{
		super.resume();
		ImobileSdkAd.start(mSpotId);
		return true;
	}
	//--------------------------------------------------------------------
	// 表示
	//--------------------------------------------------------------------
	@Override
	public boolean show()
	{
		super.show();
		// Before any ad has been received, the wrapper stays as the base show leaves it;
		// onAdReadyCompleted makes it visible later.
		if(isRecvSuccessing)
		{
			getAdWrapView().setVisibility(View.VISIBLE);
		}
		// Started even when nothing has been received yet, so loading can go on while shown.
		ImobileSdkAd.start(mSpotId);		
		return true;
	}
}
