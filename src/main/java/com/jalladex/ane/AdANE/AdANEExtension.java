package com.jalladex.ane.AdANE;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * The initializer that extension.xml names: the AIR runtime creates it and asks it for the
 * context.
 */
public class AdANEExtension implements FREExtension
{
	@Override
	public void initialize()
	{
		Logger.d();
	}

	@Override
	public FREContext createContext(String contextType)
	{
		Logger.d();
		// Every call returns a new context, and contextType is ignored.
		return new AdANEContext();
	}

	@Override
	public void dispose()
	{
		Logger.d();
	}
}
