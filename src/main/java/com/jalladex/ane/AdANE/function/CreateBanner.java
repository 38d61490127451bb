/*
 * FRE entry point that logs the call, then forwards the context and raw arguments to AdManager to
 * create a banner.
 */
package com.jalladex.ane.AdANE.function;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.jalladex.ane.AdANE.AdManager;
import com.jalladex.ane.AdANE.Logger;

public class CreateBanner implements FREFunction
{
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		Logger.d();
		return AdManager.i().createBanner(context, args);
	}
}
