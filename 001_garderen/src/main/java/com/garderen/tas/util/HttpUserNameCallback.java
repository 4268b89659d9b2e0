package com.garderen.tas.util;

import com.garderen.as.tas.TASMsg;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Enumeration;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class is the implementation of UserNameCallback interface for
 * Http Authenticaion
 * 
 */
public class HttpUserNameCallback implements UserNameCallback {

	private static final ContextLogger LOG = LoggingManager
			.getContextLogger(HttpUserNameCallback.class);

	private static final String DEFAULT_HTTP_USER_NAME_FIELD = "sm_user";

	private boolean useIdentifier = true;

	private static final String HTTP_USER_NAME_FIELD = "com.garderen.tas.sso.user.header.name";
	private static final String HTTP_IDENTIFIER_CHECK_PROP = "com.garderen.tas.sso.identifier.enable";
	private static final String HTTP_IDENTIFIER_NAME_FIELD_PROP = "com.garderen.tas.sso.identifier.header.name";
	private static final String HTTP_IDENTIFIER_VALUE_FIELD_PROP = "com.garderen.tas.sso.identifier.header.value";

	private static final String USER_NAME_HEADER = System.getProperty(
			HTTP_USER_NAME_FIELD, DEFAULT_HTTP_USER_NAME_FIELD);

	private static final String IDENTIFIER_HEADER_NAME = System
	.getProperty(HTTP_IDENTIFIER_NAME_FIELD_PROP);

	private static final String IDENTIFIER_HEADER_VALUE = System
	.getProperty(HTTP_IDENTIFIER_VALUE_FIELD_PROP);

	private static final String VGN_DO_NON_PROXY_ACTIVITY = "vgn_do_non_proxy_activity";

	public HttpUserNameCallback() {
		String useIdentifierString = System.getProperty(
				HTTP_IDENTIFIER_CHECK_PROP);
		if (useIdentifierString != null && "false".equals(useIdentifierString))
			useIdentifier = false;
	}

	/**
	 * This method returns whether the request needs authentication or not.
	 * 
	 * Interface method.
	 * 
	 * @param request -
	 *            Servlet request object
	 * @param response -
	 *            Servlet response object
	 * @return boolean - true if needs authentication, else false
	 * 
	 */
	@Override
	public boolean needsAuthentication(HttpServletRequest request,
			HttpServletResponse response) {
		if(LOG.isTraceEnabled()){
			LOG.trace("Entered the method needsAuthentication() with request URL : " + request.getRequestURL().toString());
		}
		
		if(LOG.isTraceEnabled()){
			Enumeration attrs = request.getSession().getAttributeNames();
			String attr = null;
					
			LOG.trace("Session Attributes:");
			while(attrs.hasMoreElements()){
				attr = (String)attrs.nextElement();
				LOG.trace(attr + " = " + request.getSession().getAttribute(attr));	
			}
			
			attrs = request.getAttributeNames();
			attr = null;
			
			LOG.trace("Request Attributes:");
			while(attrs.hasMoreElements()){
				attr = (String)attrs.nextElement();
				LOG.trace(attr + " = " + request.getAttribute(attr));		
			}
		}
		
		if(SessionUtils.getCookieCache(request) != null){
			return false;
		}
	
		Object cookieCache = request.getSession()
		.getAttribute("com.garderen.portal.attribute.portlet.VgnCPSPortlet.vgn.tas.session.cookie.cache");
		
		if(cookieCache != null){
			return false;
		}		
		
		if(RemoteDataUtils.isLogOutPage(request)){
			//if the request is a logout page, then NO need to do any authentication
			LOG.debug("Request for Logout page, NO need of authentication");
			return false;
		}
		
		String userName = null;
		
		try{
			userName = getUserName(request, response);
		}catch(Exception e){			
			MsgObject msg = TASMsg.getMsgObject("1");
			LOG.error(msg, e);	
		}
		
		if(userName==null){
			return false;
		}

		if (LOG.isTraceEnabled()) {
			LOG.trace("Exit method needsAuthentication() with request URL : " + request.getRequestURL().toString());
		}
		
		return true;
	}

	/**
	 * This method returns the username that needs to be authenticated to the
	 * remote CMS system
	 * 
	 * Interface method.
	 * 
	 * @param request -
	 *            Servlet request object
	 * @param response -
	 *            Servlet response object
	 * @return userName to be authenticated
	 * @exception RemoteDataException
	 * 
	 */
	@Override
	public String getUserName(HttpServletRequest request,
			HttpServletResponse response) throws RemoteDataException {
		
		if(LOG.isTraceEnabled()){
			LOG.trace("Entered the method getUserName() with request URL : " + request.getRequestURL().toString());
		}
			
		if (useIdentifier) {
		 String identifierHeaderCheck =
			request.getHeader(IDENTIFIER_HEADER_NAME);

		 if ((identifierHeaderCheck == null)
			 || !identifierHeaderCheck.equals(IDENTIFIER_HEADER_VALUE))
		 throw new RemoteDataException ("3", "", "");

		 if (LOG.isDebugEnabled())
		 LOG.debug ("Identifier header passed security check");
		}

		String userName = request.getHeader(USER_NAME_HEADER);

		if (RemoteDataUtils.isNullOrEmpty(userName)) {
			userName = request.getRemoteUser();
		}
		
		if (LOG.isTraceEnabled()) {
			LOG.trace("Got " + userName + " from the request");
			LOG.trace("Exit method getUserName() with request URL : " + request.getRequestURL().toString());
		}

		return userName;
	}

	/**
	 * This method returns whether the request must be proxied for
	 * http authentication.
	 * 
	 * Interface method.
	 * 
	 * @param request -
	 *            Servlet request object
	 * @return true if must be proxied, else false
	 * @exception RemoteDataException
	 * 
	 */
	@Override
	public boolean isProxyRequest(HttpServletRequest request)
			throws RemoteDataException {

		if(LOG.isTraceEnabled()){
			LOG.trace("Entered the method isProxyRequest() with request URL : " + request.getRequestURL().toString());
		}
		
		if (RemoteDataUtils.isLogOutPage(request)) {
			LOG.debug("Logout request, so invalidating the session");
			request.getSession().invalidate();
			return true;
		}

		String doNonProxy = (String) request
				.getAttribute(VGN_DO_NON_PROXY_ACTIVITY);
		if (doNonProxy != null && (Boolean.valueOf(doNonProxy)).booleanValue()) {
			return false;
		} else {
			
			if(LOG.isTraceEnabled()){
				LOG.trace("Exit method isProxyRequest() with request URL : " + request.getRequestURL().toString());
			}
			return true;
		}
	}

	/**
	 * This method can be used to do any non-proxy activity needed for
	 * http authentication. 
	 * 
	 * Interface method.
	 * 
	 * @param request - Servlet request object
	 * @param response - Servlet response object
	 * @exception RemoteDataException
	 * 
	 */
	@Override
	public void doNonProxyActivity(HttpServletRequest request,
			HttpServletResponse response) throws RemoteDataException {
		
		if(LOG.isTraceEnabled()){
			LOG.trace("Entered the method doNonProxyActivity() with request URL : " + request.getRequestURL().toString());
		}
		
		String userName = getUserName(request, response);

		if (LOG.isDebugEnabled()) {
			LOG.debug("Doing a Non-Proxy Activity for the user : " + userName);
		}
		
		if(RemoteDataUtils.isNullOrEmpty(userName)){
			LOG.debug("User\tname from VAP is empty,\treturning without doing\tany\tNon-Proxy Activity");
			return;
		}

		Object cookieCache = request.getSession()
				.getAttribute("com.garderen.portal.attribute.portlet.VgnCPSPortlet.vgn.tas.session.cookie.cache");

		if (cookieCache == null) {
			// Get the cookies and data for the user through the
			// shared RemoteDataHandler's getAuthenticatedUserData
			// method.
			RemoteDataHandler.getInstance().getAuthenticatedUserData(request,
					response, userName);
		}
		
		if (LOG.isTraceEnabled()) {
			LOG.trace("Exit method doNonProxyActivity() with request URL : " + request.getRequestURL().toString());
		}
	}
	
	/** reads the locale from the request and returns the locale to the caller.
	 * @param request
	 * 
	 * @return the locale of the request
	 */
	@Override
	public Locale getLocale(HttpServletRequest request)
	{
		return request.getLocale();
	}
}
