/*
 * Wraps android.util.Log, tagging each message with the calling class name and prefixing it with
 * the calling method name, both read from a fresh stack trace. Verbose and debug output depend on
 * the debug constant; info, warning and error always log.
 */
package com.jalladex.ane.AdANE;

import android.util.Log;

public class Logger 
{
    private static final boolean debug = true;
    /**
     * Frame 0 is the helper, frame 1 the public Logger method and frame 2 its caller, so the
     * helpers must be called directly from those public methods.
     */
    private static final int TRACE_CALLER_COUNT = 2;
    private static String getClassName()
    {
    	String className = "";
    	try
    	{
    		// If the trace is too short the exception is swallowed and the name stays empty.
    		className = (new Throwable()).getStackTrace()[TRACE_CALLER_COUNT].getClassName();
    	}
    	catch( java.lang.Exception e )
    	{
    	}
    	return className;
    }
    private static String getFunctionName()
    {
    	String methodName = "";
    	try
    	{
    		methodName = (new Throwable()).getStackTrace()[TRACE_CALLER_COUNT].getMethodName();
    	}
    	catch( java.lang.Exception e )
    	{
    	}
    	return methodName;
    }
    /**
     * Keeps a null message printing as "(null)" after the method name.
     */
    private static String nonNull( String s )
    {
    	return s != null ? s : "(null)";
    }
    
    // VERBOSE Level
    public static void v()
    {
        if (debug) Log.v( getClassName(), getFunctionName() );
    }
    public static void v( String text )
    {
        if (debug) Log.v( getClassName(), getFunctionName() + ", " + nonNull( text ) );
    }
    
    
    // DEBUG Level
    public static void d()
    {
        if (debug) Log.d( getClassName(), getFunctionName() );
    }
    public static void d( String text )
    {
        if (debug) Log.d( getClassName(), getFunctionName() + ", " + nonNull( text ) );
    }
    
    // INFO Level
    public static void i()
    {
        Log.i( getClassName(), getFunctionName() );
    }
    public static void i( String text )
    {
        Log.i( getClassName(), getFunctionName() + ", " + nonNull( text ) );
    }
    
    // ERROR Level
    public static void e( String text )
    {
        Log.e( getClassName(), getFunctionName() + ", " + nonNull( text ) );
    }
    public static void e( String text, Throwable throwable )
    {
        Log.e( getClassName(), getFunctionName() + ", " + nonNull( text ), throwable );
    }

    // WARNING Level
    public static void w( String text )
    {
        Log.w( getClassName(), getFunctionName() + ", " + nonNull( text ) );
    }
    public static void w( String text, Throwable throwable )
    {
        Log.w( getClassName(), getFunctionName() + ", " + nonNull( text ), throwable );
    }
}
