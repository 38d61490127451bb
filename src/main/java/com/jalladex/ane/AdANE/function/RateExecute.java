package com.jalladex.ane.AdANE.function;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.jalladex.ane.AdANE.Logger;

import hotchemi.android.rate.AppRate;

public class RateExecute implements FREFunction
{

	public static FREContext freContext;

	@Override
	public FREObject call(FREContext context,FREObject[] args)
	{
		Logger.d();
		try
		{
			// Expects five arguments: a string, then install days, launch times, remind interval
			// and a debug flag. Any missing one throws, and the call returns null.
			args[0].getAsString();
			int param1 = args[1].getAsInt();
			int param2 = args[2].getAsInt();
			int param3 = args[3].getAsInt();
			int param4 = args[4].getAsInt();
			// Stored statically, so it is replaced by each later call.
			freContext = context;
			//-- AppRate
			AppRate.with(context.getActivity())
				.setInstallDays(param1)
			    .setLaunchTimes(param2)
				.setRemindInterval(param3)

			    .setShowLaterButton(true)

			    .setDebug(param4 == 0 ? false : true)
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
