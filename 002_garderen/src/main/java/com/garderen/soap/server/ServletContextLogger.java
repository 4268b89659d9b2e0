package com.garderen.soap.server;

import javax.servlet.ServletContext;

/*
 * A IServiceLogger subclass that writes data to a default logging facility
 * appropriate for HTTP services running in a servlet engine.
 */
public class ServletContextLogger implements IServiceLogger {

    ServletContext context_ = null;

    /**
     * Package-private; HttpSOAPContext creates one per servlet application and stores it as an
     * application attribute.
     */
    ServletContextLogger(ServletContext context) {
	context_ = context;
    }


    /**
     * Adds data to the debug service log.  Debugging data may either fall into
     * the category of diagnostic information or context.
     */
    public synchronized void debug(String msg) {
	// Any Exception from the context, including NullPointerException when context_ is null, falls
	// back to System.err, so logging does not throw. Errors are not caught.
	try {
	    context_.log("VGNSOAP DEBUG: " + msg);
	}
	catch (Exception e) {
	    System.err.println("VGNSOAP DEBUG: " + msg);
	}
    }


    /**
     * Adds data to the debug log that helps reveal conditions that have the
     * potential of resulting in service failure.  This might include developer
     * entered wrong or out-of-range parameters for a service method or invalid
     * state detected within a service method.
     */
    public synchronized void warning(String message) {
	// synchronized serializes calls on this one shared instance; the fallback keeps the same
	// prefix as the normal path.
	try {
	    context_.log("VGNSOAP WARNING: " + message);
	}
	catch (Exception e) {
	    System.err.println("VGNSOAP WARNING: " + message);
	}
    }


    /**
     * Adds data to the debug log that assists in tracking down and correcting
     * condtions that have resulted in service failure.
     */
    public synchronized void error(String message) {
	try {
	    context_.log("VGNSOAP ERROR: " + message);
	}
	catch (Exception e) {
	    System.err.println("VGNSOAP ERROR: " + message);
	}
    }


    /**
     * Adds data to the debug log that assists in tracking down and corrrecting 
     * condtions that have resulted in service failure.
     */
    public synchronized void error(String message, Throwable throwable) {
	try {
	    context_.log("VGNSOAP ERROR: " + message, throwable);
	}
	catch (Exception e) {
	    // The fallback prints only the exception's toString, not its stack trace.
	    System.err.println("VGNSOAP ERROR: " + message);
	    System.err.println(throwable.toString());
	}
    }

}
