/*
 * Prints debug, warning and error lines with a level prefix to standard error. The methods
 * synchronize on the class, so an error message and its stack trace stay together among these
 * calls.
 */
package com.garderen.translate;

public class TranslatorLog
{
    public static synchronized void debug( String msg )
    {
        System.err.println( "DEBUG: " + msg );
    }

    public static synchronized void warning( String msg )
    {
        System.err.println( "WARNING: " + msg );
    }
    
    public static synchronized void error( String msg )
    {
        System.err.println( "ERROR: " + msg );
    }

    public static synchronized void error( String msg, Throwable t )
    {
        System.err.println( "ERROR: " + msg );
        t.printStackTrace();
    }
}
