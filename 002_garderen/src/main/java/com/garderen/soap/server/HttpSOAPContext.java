package com.garderen.soap.server;

import java.util.HashMap;
import java.util.Locale;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/*
 * The HttpSOAPContext is a complete implementation of the ISOAPContext
 * interface.  Intended for use in SOAP services running in a servlet
 * engine under HTTP transports.
 */
public class HttpSOAPContext implements ISOAPContext {

    /**
     * Expected keys: HTTP_REQUEST maps to the HttpServletRequest and HTTP_SRVCONTEXT to the
     * ServletContext.
     */
    private HashMap context_ = null;
    private IServiceLogger logger_ = null;

    static final String DEFAULT_LOGGER = "soap.soapcontext.service.logger";
    static final String HTTP_REQUEST = "soap.transport.http.request";
    static final String HTTP_SRVCONTEXT = "soap.transport.http.application";
    static final String WARNING = "WARNING: ";

    /**
     * The map is held by reference, so later changes to it are seen by every method here.
     */
    HttpSOAPContext(HashMap context) {
	context_ = context;
    }


    /**
     * Gets user session data item.
     *
     * @arg    name  Data item identifier.
     * @return Value object associated with name.
     */
    public Object getSessionAttribute(String name) {
	// A missing request throws NullPointerException. The no-argument getSession creates a session
	// when none exists, so this call may start one.
	HttpServletRequest request = (HttpServletRequest) context_.get(HTTP_REQUEST);
	HttpSession session = request.getSession();
	if (session == null) {
	    log(WARNING + getIdentity() + " tried to get session data, but there's no session.");
	    return null;
	}
	else {
	    return (session.getAttribute(name));
	}
    }


    /**
     * Sets user session data item.
     *
     * @arg    name  Data item identifier.
     * @arg    value Value object associated with name.
     */
    public void setSessionAttribute(String name, Object value) {
	HttpServletRequest request = (HttpServletRequest) context_.get(HTTP_REQUEST);
	HttpSession session = request.getSession();
	if (session == null) {
	    log(WARNING + getIdentity() + " tried to set session data, but there's no session.");
	    return;
	}
	session.setAttribute(name, value);
    }


    /**
     * Clears user session data item.
     *
     * @arg    name  Data item identifier.
     */
    public void removeSessionAttribute(String name) {
	HttpServletRequest request = (HttpServletRequest) context_.get(HTTP_REQUEST);
	HttpSession session = request.getSession();
	if (session == null) {
	    log(WARNING + getIdentity() + " tried to remove session data, but there's no session.");
	    return;
	}
	session.removeAttribute(name);       
    }


    /**
     * Gets application data item that is available to multiple HTTP sessions.
     * This method employs the servlet AppContext named by HTTP_SRVCONTEXT in
     * this class. 
     *
     * @arg    name  Data item identifier.
     * @return Value object associated with name.
     */
    public Object getApplicationAttribute(String name) {
	ServletContext srvCtx = (ServletContext) context_.get(HTTP_SRVCONTEXT);
	// With no application context a warning is logged and null returned, the same result as an
	// absent attribute.
	if (srvCtx == null) {
	    log(WARNING + getIdentity() + " tried to get application data, but there's no application context.");
	    return null;
	}
	return srvCtx.getAttribute(name);
    }


    /**
     * Sets application data item that is available to multiple HTTP sessions.
     * This method employs the servlet AppContext named by HTTP_SRVCONTEXT in
     * this class. 
     *
     * @arg    name  Data item identifier.
     * @arg    value Value object associated with name.
     */
    public void setApplicationAttribute(String name, Object value) {
	ServletContext srvCtx = (ServletContext) context_.get(HTTP_SRVCONTEXT);
	if (srvCtx == null) {
	    log(WARNING + getIdentity() + " tried to set application data, but there's no application context.");
	    return;
	}
	srvCtx.setAttribute(name, value);
    }


    /**
     * Clears application data item that is available to multiple HTTP
     * sessions.  This method employs the servlet AppContext named by
     * HTTP_SRVCONTEXT in this class.
     *
     * @arg    name  Data item identifier.
     */
    public void removeApplicationAttribute(String name) {
	ServletContext srvCtx = (ServletContext) context_.get(HTTP_SRVCONTEXT);
	if (srvCtx == null) {
	    log(WARNING + getIdentity() + " tried to remove application data, but there's no application context.");
	    return;
	}
	srvCtx.removeAttribute(name);
    }


    /** 
     * Gets a service logger that can be used to write debug data.
     *
     * @return  A service logger
     */
    public IServiceLogger getLogger() {
	// The lookup result is cached in this context. The logger itself is shared through an
	// application attribute, so every context in the same servlet application reuses one instance.
	if (logger_ == null) {
	    Object lock = getApplicationContextLock();
	    if (lock == null) {
		System.err.println(getIdentity() + " could not create default logger, ServletContext not found.");
		return null;
	    }
	    // Locking the ServletContext makes the lookup and the store below one step across threads,
	    // so only one ServletContextLogger is stored.
	    synchronized (lock) {
		IServiceLogger logger = (IServiceLogger) getApplicationAttribute(DEFAULT_LOGGER);
		if (logger == null) {
		    ServletContext sc = (ServletContext) context_.get(HTTP_SRVCONTEXT);
		    if (sc == null) {
			System.err.println(getIdentity() + " could not create default logger, ServletContext not found.");
			// logger_ stays null here, so the next call tries again.
			return null;
		    }
		    logger = new ServletContextLogger(sc);
		    setApplicationAttribute(DEFAULT_LOGGER, logger);
		}
		logger_ = logger;
	    }
	}
	return logger_;
    }


    /**
     * Gets the user's locale.
     *
     * @return User locale for which to provide localized response data.
     */
    public Locale getLocale() {
	// Per the servlet API, this is the preferred locale from the Accept-Language header, or the
	// server default when the header is absent.
	HttpServletRequest request = (HttpServletRequest) context_.get(HTTP_REQUEST);
	return request.getLocale();
    }
    
    
    /**
     * Each call returns a new cachlet; nothing is cached or reused.
     */
    public ICachlet getCachlet(ICapsule cap) {
	return new HttpCachlet(cap);
    }


    
    /**
     * Writes a diagnostic message to a destination appropriate for HTTP applications
     * in a servlet engine.
     *
     * @arg   message A message to log
     */
    public void log(String message) {
	// Falls back to System.err when no ServletContext is in the map, so messages are never
	// dropped.
	ServletContext sc = (ServletContext)context_.get(HTTP_SRVCONTEXT);
	if (sc == null) {
	    System.err.println(getIdentity() + " could not find ServletContext. Must use System.err for logging.");
	    System.err.println(message);
	}
	else {
	    sc.log(message);
	}
    }


    /**
     * Writes a diagnostic message to a destination appropriate for HTTP applications
     * in a servlet engine.
     *
     * @arg   message   	A message to log
     * @arg   throwable 	An exception to log
     */
     public void log(String message, Throwable throwable) {
	ServletContext sc = (ServletContext)context_.get(HTTP_SRVCONTEXT);
	if (sc == null) {
	    System.err.println(getIdentity() + " could not find ServletContext. Must use System.err for logging.");
	    // Only the exception's toString is printed, not its stack trace. The message is joined to
	    // "Exception: " with no separator.
	    System.err.println(message + "Exception: " + throwable.toString());
	}
	else {
	    sc.log(message, throwable);
	}
     }


    /**
     * Gets a locking object for synchronization. This object is associated with
     * the user's session context and can be used to synchronize access to server
     * functions.
     *
     * @return Session context lock object.
     */
    public Object getSessionContextLock() {
	// Like getSessionAttribute, this may create a session, so the lock is never null while a
	// request is present.
	HttpServletRequest request = (HttpServletRequest) context_.get(HTTP_REQUEST);
	return request.getSession();
    }


    /**
     * Gets a locking object for synchronization. This object is associated with
     * the servlet application context and can be used to synchronize access to 
     * server functions.
     *
     * @return Application context lock object.
     */
    public Object getApplicationContextLock() {
	// Null when no ServletContext is in the map; synchronizing on that null result throws
	// NullPointerException.
	return (ServletContext) context_.get(HTTP_SRVCONTEXT);
    }


    /**
     * Uses the runtime class name, so subclasses are named correctly in warnings.
     */
    protected String getIdentity() {
	return getClass().getName();
    }


}
