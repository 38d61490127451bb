// Stand-in for the AIR runtime's Java API (com.adobe.fre): an ActionScript Array.
package com.adobe.fre;

import java.util.Arrays;

public class FREArray extends FREObject
{
	private final FREObject[] mItems;

	private FREArray(int length)
	{
		super(null);
		mItems = new FREObject[length];
	}
	public static FREArray newArray(int length)
	{
		return new FREArray(length);
	}
	public void setObjectAt(long index, FREObject value)
	{
		mItems[(int) index] = value;
	}
	@Override public String toString()
	{
		return Arrays.toString(mItems);
	}
}
