package com.garderen.tas.util;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * Class used to synchronize between logout and other TAS page requests
 */

public class SSOUsersListHandler {
	private static final ContextLogger LOG = LoggingManager
	.getContextLogger(SSOUsersListHandler.class);
	/** Single Instance of this Handler **/
	private static SSOUsersListHandler instance = null;
	/** the SSO user names pending clear */
	private Set clearUserNames = Collections.synchronizedSet(new HashSet());


	/** Constructor made private for singleton **/
	private SSOUsersListHandler() {
	}

	/**
	 * Synchronized on the class, so concurrent first calls create only one instance.
	 */
	protected synchronized static SSOUsersListHandler getInstance() {
		if (instance == null) {
			// create the singleton
			instance = new SSOUsersListHandler();
		} 
		return instance;
	}

	/**
	 * Set the SSO user name attribute in session
	 * @param ssoUser sso user name
	 * @param request HTTP request whose session gets the attribute
	 */
	protected void clearSSOUser( String ssoUser, HttpServletRequest request ) {
		if( LOG.isTraceEnabled() )  LOG.trace( "Entered the method clearSSOUser() with SSO user name : " + ssoUser );

		// Collections.synchronizedSet locks on the set itself, so this block shares one lock with
		// add and with the check in checkUserValidity. Removing the pending name and setting the
		// session attribute happen together, so a new sign-on after logout is valid again.
		synchronized( clearUserNames ) {
			clearUserNames.remove( ssoUser );
			request.getSession().setAttribute( RemoteDataConstants.SSO_USER_NAME, ssoUser );
		}
		if( LOG.isTraceEnabled() )    LOG.trace( "Exit method clearSSOUser() " );
	}

	/**
	 * Check the validity for the user
	 * @param request HTTP request
	 * @return  true if valid else false
	 */
	protected boolean checkUserValidity( HttpServletRequest request ) {
		if( LOG.isTraceEnabled() ) LOG.trace( "Entered the method checkUserValidity() with request URL : " + request.getRequestURL().toString() );

		boolean isUserValid = true;

		String ssoUserName = ( String ) request.getSession().getAttribute( RemoteDataConstants.SSO_USER_NAME );
        
		//gets the sso user name from cookie on non-default Tomcat/Sun deployments
        if( RemoteDataUtils.isTomcatSunNonDefault() ) {
        	LOG.debug("Retrieve the SSO data from cookies, not session");
        	// On these deployments the cookie value replaces the session value, even when the
        	// cookie yields null.
        	ssoUserName = CookieHandler.getSSOUserFromVGNProxyCookie( request );
        }
		// if the SSO user name is null, no entry in the request session so cannot be a SSO access of TAS, but rather VAP
		if( ssoUserName == null ) {
			isUserValid = true;
			if( LOG.isDebugEnabled() ) LOG.debug( "SSO user name attribute in session is null, so not a SSO access" );
		} else {
			synchronized( clearUserNames ) {
				// The name stays pending after invalidation, so every session for that user is
				// invalidated until clearSSOUser removes it.
				if( clearUserNames.contains( ssoUserName ) ) {
					request.getSession().invalidate();
					isUserValid = false;
				}
			}
			if( LOG.isDebugEnabled() ) LOG.debug( "The SSO user : " + ssoUserName + ", TAS session, valid : " + isUserValid );
		}
		if( LOG.isTraceEnabled() ) LOG.trace( "Exit method checkUserValidity() for request URL : " + request.getRequestURL().toString() );
		return isUserValid;
	}
	
	 /**
	 * Add the user pending the removal
	 * @param userNameToInvalidate The user name to add
	 * @return user name, added
	 */
	protected String addInvalidSSOUser( String userNameToInvalidate ) {
		if( LOG.isTraceEnabled() ) LOG.trace( "Entered the method addInvalidSSOUser() with user name : " + userNameToInvalidate );
		 // Null or empty names are not recorded and are returned unchanged. Adding a name that is
		 // already pending leaves the set as it was.
		 if( RemoteDataUtils.isNullOrEmpty( userNameToInvalidate ) ) {
			LOG.debug( "User name to the method is invalid" );
			return userNameToInvalidate;
		 }
		 clearUserNames.add( userNameToInvalidate );
		 if( LOG.isTraceEnabled() ) LOG.trace( "Exit method addInvalidSSOUser() with user name : " + userNameToInvalidate );
		 return userNameToInvalidate; 
		
	}
}
