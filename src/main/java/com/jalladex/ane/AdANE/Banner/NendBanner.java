package com.jalladex.ane.AdANE.Banner;

import android.view.ViewGroup;

import com.adobe.fre.FREContext;

/**
 * Nend banner. The listener and createAdView bodies are empty, so no SDK view is ever created
 * here.
 */
public class NendBanner extends BannerBase
{
	//-- 変数
	private String mApiKey;
	private String mSpotId;
	//------------------------------
	// コンストラクタ
	//------------------------------
	public NendBanner(final FREContext context, final String adName ,final ViewGroup adWrapView, final String nendApiKey, final String nendSpotId)
	{
		super(context, adName, adWrapView);
		mSpotId = nendSpotId;
		mApiKey = nendApiKey;
	}
	//------------------------------
	// イベントリスナー群をセット
	//------------------------------
	private void setEventListenser()
	{
	}
	//---------------------------------------
	// 広告ビューのインスタンスを生成
	//---------------------------------------
	@Override
	protected void createAdView()
	{
	}
	//----------------------------
	// 広告ビューを削除
	//----------------------------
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
		// Hiding also deletes the ad view, so a later show starts from no view.
		deleteAdView();
		return true;
	}
	//-------------------------------
	// サスペンド
	//-------------------------------
	@Override
	public boolean pause()
	{
		// Returns without calling the base pause, unlike resume, which does call the base resume.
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
