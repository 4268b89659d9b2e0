package com.garderen.soap.server;

/*
 * The default SOAP service logging class.  Used when the ISOAPContext
 * can't provide a better alternative.
 */
public class DefaultSOAPLogger implements IServiceLogger {

    /**
     * Package-private, so only classes in this package can create one; VgnSOAPEnv builds one
     * lazily when no context is set.
     */
    DefaultSOAPLogger() { }


    /**
     * Adds data to the debug service log.  Debugging data may either fall into
     * the category of diagnostic information or context.
     */
    public synchronized void debug(String msg) { 
	System.err.println("VGNSOAP DEBUG: " + msg); 
    }

    /**
     * Adds data to the debug log that helps reveal conditions that have the
     * potential of resulting in service failure.  This might include developer
     * entered wrong or out-of-range parameters for a service method or invalid
     * state detected within a service method.
     */
    public synchronized void warning(String message) {
	System.err.println("VGNSOAP WARNING: " + message); 
    }

    /**
     * Adds data to the debug log that assists in tracking down and correcting
     * condtions that have resulted in service failure.
     */
    public synchronized void error(String message) {
	System.err.println("VGNSOAP ERROR: " + message); 
    }

    /**
     * Adds data to the debug log that assists in tracking down and corrrecting 
     * condtions that have resulted in service failure.
     */
    public synchronized void error(String message, Throwable throwable) {
	// The method is synchronized, so the message line and exception line stay together relative to
	// other calls on this same logger.
	System.err.println("VGNSOAP ERROR: " + message); 
	// Only the exception's toString is printed, not its stack trace; a null throwable throws
	// NullPointerException here.
	System.err.println(throwable.toString());
    }
}
