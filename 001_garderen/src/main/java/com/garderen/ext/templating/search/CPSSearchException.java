package com.garderen.ext.templating.search;

import java.io.Serializable;

/**
 * Main exception class for exceptions thrown by the search subsystem.
 */
public class CPSSearchException extends Throwable implements Serializable {
	
    /**
     * super() is called without a message, so the message is held here and returned by getMessage.
     * This class extends Throwable, not Exception.
     */
    private String messageStr;
    /**
     * Create a new serialized CPSSearchException with a message.
     * @param message String containing a descriptive message.
     */
    public CPSSearchException(String message) {	
        super();
        fillInStackTrace();
        messageStr = message; 
    }
    
    /**
     * Get the error message.
     */
    public String getMessage() {
    	return messageStr;
    }

}
