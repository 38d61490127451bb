// Stand-in for the Amazon APS SDK: only the members this extension calls; bids answer on the main
// looper and fail for an empty app key or slot UUID.
package com.amazon.device.ads;

public class DTBLoadException extends Exception
{
	DTBLoadException(String message)
	{
		super(message);
	}
}
