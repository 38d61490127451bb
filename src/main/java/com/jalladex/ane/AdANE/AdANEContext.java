/*
 * Registers the extension's function objects with the runtime, keyed by each object's simple class
 * name, so an ActionScript call by that name reaches the matching FREFunction; dispose only logs.
 */
package com.jalladex.ane.AdANE;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.jalladex.ane.AdANE.function.*;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands the AIR runtime every function, each under its own class name.
 */
public class AdANEContext extends FREContext
{
	@Override
	public Map<String, FREFunction> getFunctions()
	{
		FREFunction[] functions = {
			new CreateBanner(), new ShowBanner(), new HideBanner(), new SetPosition(),
			new Pause(), new Resume(), new Destroy(), new GetScreenRect(), new GetAdScreenRect(),
			new AdMobConfigure(), new AdMobNativeAdLoad(), new AdMobNativeAdShow(),
			new AdMobNativeAdHide(), new AdMobNativeAdSuppress(), new AdMobNativeAdResume(),
			new FBNativeAdLoad(), new FBNativeAdShow(), new FBNativeAdHide(),
			new FBNativeAdSuppress(), new FBNativeAdResume(), new InitLineAd(), new RateExecute()
		};
		Map<String, FREFunction> map = new HashMap<>();
		for (FREFunction function : functions)
		{
			// Renaming a function class changes the name ActionScript must call, and two classes
			// with the same simple name would leave only the later one.
			map.put(function.getClass().getSimpleName(), function);
		}
		return map;
	}

	@Override
	public void dispose()
	{
		Logger.d();
	}
}
