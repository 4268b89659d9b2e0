package com.garderen.soap.server;

import com.garderen.soap.VgnSOAPException;

import java.util.Locale;

/**
 * Base class for services. All per-request state is reached through the current thread's
 * environment, not through instance fields.
 */
public abstract class SOAPService implements ISOAPService {

    // One environment per thread.
    private static transient ThreadLocal threadLocal_ = new ThreadLocal() {
	    // Runs on the first get in each thread. initialValue cannot throw checked exceptions, so
	    // VgnSOAPException is wrapped, keeping only its text and not the cause.
	    protected Object initialValue() {
		try {
		    return new VgnSOAPEnv();
		}
		catch (VgnSOAPException e) {
		    throw new RuntimeException(e.toString());
		}
	    }
	};


    protected String getIdentity() {
	return getClass().getName();
    }


    /**
     * Static, so every service instance on a thread shares one environment. A context set by one
     * service is seen by the others, and it stays on a pooled thread until replaced.
     */
    static ISOAPEnv getEnv() {
	return (ISOAPEnv) threadLocal_.get();
    }


    public void setSoapContext(ISOAPContext context) {
        // Must run before any attribute, lock or locale method on this thread; otherwise the
        // context is null and those calls throw NullPointerException.
        getEnv().setSOAPContext(context);
    }


    /**
     * Gets a name for the service. This method is implemented in subclasses
     * and returns a string identifying the service.
     *
     * @return The service name
     */
    protected abstract String getServiceName();


    /**
     * Gets a service log for debug messages and diagnostic info.
     *
     * @return Service log
     */
    protected IServiceLogger getLogger() {
	// With no context set, the environment falls back to a logger that writes to System.err.
	return getEnv().getLogger();
    }


    /**
     * Gets the SOAP context from the current thread's environment.
     *
     * @return  SOAP context
     *
     */
    protected ISOAPContext getSOAPContext() {
	return getEnv().getSOAPContext();
    }


    /**
     * Convenience method for getting attribute from environment.
     *
     * @param	name	Data item identifier.
     * @return 		Value associated with name.
     *
     * @see ISOAPContext
     */
    protected Object getSessionAttribute( String name ) {
	// Throws NullPointerException if setSoapContext has not been called on this thread.
	return getEnv().getSOAPContext().getSessionAttribute(name);
    }


    /**
     * Convenience method for storing attribute in the environment.
     *
     * @param	name  Data item identifier.
     * @param	value Value associated with name.
     *
     * @see ISOAPContext
     */
    protected void setSessionAttribute( String name, Object value ) {
	getEnv().getSOAPContext().setSessionAttribute(name, value);
    }


    /**
     * Convenience method for removing attribute from the environment.
     *
     * @param	name  Data item identifier.
     *
     * @see ISOAPContext
     */
    protected void removeSessionAttribute( String name ) {
	getEnv().getSOAPContext().removeSessionAttribute(name);
    }


    /**
     * Convenience method for getting attribute from application context in
     * the environment.
     *
     * @param	name  Data item identifier.
     * @return Value associated with name.
     *
     * @see ISOAPContext
     */
    protected Object getApplicationAttribute( String name ) {
	return getEnv().getSOAPContext().getApplicationAttribute(name);
    }


    /**
     * Convenience method for storing attribute in application context in
     * the environment.
     *
     * @param	name  Data item identifier.
     * @param	value Value associated with name.
     *
     * @see ISOAPContext
     */
    public void setApplicationAttribute( String name, Object value ) {
	getEnv().getSOAPContext().setApplicationAttribute(name, value);
    }


    /**
     * Convenience method for removing attribute from application context in
     * the environment.
     *
     * @param	name	Data item identifier.
     *
     * @see ISOAPContext
     */
    protected void removeApplicationAttribute( String name ) {
	getEnv().getSOAPContext().removeApplicationAttribute(name);
    }


    /**
     * Convenience method for getting locking object for session synchronization.
     *
     * @see ISOAPContext
     */
    protected Object getSessionContextLock() {
	return getEnv().getSOAPContext().getSessionContextLock();
    }


    /**
     * Convenience method for getting locking object for application synchronization.
     *
     * @see ISOAPContext
     */
    protected Object getApplicationContextLock() {
	return getEnv().getSOAPContext().getApplicationContextLock();
    }


    /**
     * Writes a debug message to the service log.
     */
    protected void logDebug(String message) {
	getLogger().debug(message);
    }


    /**
     * Writes a warning message to the service log.
     */
    protected void logWarning(String message) {
	getLogger().warning(message);
    }


    /**
     * Writes an error message to the service log.
     */
    protected void logError(String message) {
	getLogger().error(message);
    }
    
    /**
     * Writes an error message and its exception to the service log.
     */
    protected void logError(String message, Throwable throwable) {
	getLogger().error(message, throwable);
    }


    /**
     * Gets a user's locale.
     *
     * @return User locale for which to provide localized response data.
     */
    protected Locale getUserLocale() {
	// Reads the locale from the current thread's context, so the result follows whichever request
	// last set it.
	return getSOAPContext().getLocale();
    }


}
