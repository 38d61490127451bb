// Stand-in for the AIR runtime's Java API (com.adobe.fre): an ActionScript value held as a Java
// Boolean, Integer or String. A getter of another type throws ClassCastException.
package com.adobe.fre;

public class FREObject
{
	private final Object mValue;

	FREObject(Object value)
	{
		mValue = value;
	}
	public static FREObject newObject(boolean value)
	{
		return new FREObject(value);
	}
	public static FREObject newObject(int value)
	{
		return new FREObject(value);
	}
	public static FREObject newObject(String value)
	{
		return new FREObject(value);
	}
	public int getAsInt()
	{
		return (Integer) mValue;
	}
	public String getAsString()
	{
		return (String) mValue;
	}
	@Override public String toString()
	{
		return String.valueOf(mValue);
	}
}
