/*
 * FRE function that sets up AppRate with install days, launch count, remind interval and a debug
 * flag, then shows the rating dialog if its conditions hold; it returns true, or null after
 * printing any exception.
 */
package com.jalladex.ane.AdANE.function;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.jalladex.ane.AdANE.Logger;

import hotchemi.android.rate.AppRate;

public class RateExecute implements FREFunction
{

	/**
	 * Static, so it holds the context of the latest call and is shared by all instances.
	 */
	public static FREContext freContext;

	@Override
	public FREObject call(FREContext context,FREObject[] args)
	{
		Logger.d();
		try
		{
			args[0].getAsString();
			int installDays = args[1].getAsInt();
			int launchTimes = args[2].getAsInt();
			int remindInterval = args[3].getAsInt();
			// Any nonzero value turns AppRate debug mode on.
			int debug = args[4].getAsInt();
			freContext = context;
			//-- AppRate
			AppRate.with(context.getActivity())
				.setInstallDays(installDays)
			    .setLaunchTimes(launchTimes)
				.setRemindInterval(remindInterval)

			    .setShowLaterButton(true)

			    .setDebug(debug != 0)
			    .monitor();

			// Show a dialog if meets conditions
			AppRate.showRateDialogIfMeetsConditions(context.getActivity());

			return FREObject.newObject(true);
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
	}
}
