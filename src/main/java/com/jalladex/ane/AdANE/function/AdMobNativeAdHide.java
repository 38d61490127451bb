/*
 * FRE entry point that logs the call, then passes the context and arguments to AdManager to hide
 * the AdMob native ad.
 */
package com.jalladex.ane.AdANE.function;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.jalladex.ane.AdANE.AdManager;
import com.jalladex.ane.AdANE.Logger;

public class AdMobNativeAdHide implements FREFunction
{

	@Override
	public FREObject call(FREContext context, FREObject[] args) 
	{
		Logger.d();
		return AdManager.i().adMobNativeAdHide(context, args);
	}

}
