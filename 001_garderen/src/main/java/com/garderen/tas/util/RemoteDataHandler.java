package com.garderen.tas.util;

import com.garderen.as.tas.TASMsg;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletContext;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 *
 *         This class is responsible for getting the remote data and returns it to the HttpServletResponse
 */
public class RemoteDataHandler {

	private static final ContextLogger LOG = LoggingManager.getContextLogger(RemoteDataHandler.class);
	
	private static final String INVALIDATE_TAS_SESSION = "invalidateTASSession";
	private static final String USER_NAME_PARAMETER = "username";
	private static final String TAS_PROXY_REQUEST_SESSION_ID = "com.garderen.tas.proxy.request.session.id";
	
	private static final String SUPPRESS_EXPECT_HEADER_PROP_KEY = "com.garderen.tas.suppressExpectHeader";
	private static final String EXPECT_HEADER_NAME = "expect";

	private static RemoteDataHandler instance = null;

	private RemoteDataConfig remoteDataConfig = null;

	private ServletContext servletContext = null;

	private RemoteDataHandler() {
		
	}

	public synchronized static RemoteDataHandler getInstance() {
		if (instance == null) {
			instance = new RemoteDataHandler();
		}
		return instance;
	}

	private boolean isRequestForTASInvalid(HttpServletRequest request) {
		
		if (LOG.isTraceEnabled()) {
			LOG.trace("Entered the method isRequestForTASInvalid() with request URL : "+request.getRequestURL().toString() );
		}
		
		if (!SSOUsersListHandler.getInstance().checkUserValidity(request)) {
			return false;
		}

		String queryString = request.getQueryString();
		boolean invalidate = false;
		if (queryString != null && queryString.indexOf(INVALIDATE_TAS_SESSION) != -1) {
			invalidate = true;

			// get username request param
			String userNameToInvalidate = request.getParameter(USER_NAME_PARAMETER);

			if (LOG.isDebugEnabled()) {
				LOG.debug("Adding user name : "+userNameToInvalidate+", to the Invalid user names list");
			}
			
			// put an entry indicating the sso user is not valid
			SSOUsersListHandler.getInstance().addInvalidSSOUser(userNameToInvalidate);
		}
		
		if (LOG.isTraceEnabled()) {
			LOG.trace("Exit method isRequestForTASInvalid() for request URL : "+request.getRequestURL().toString() );
		}
		
		return invalidate;
	}

	public PostFormDataHandler getPostFormDataHandler(HttpServletRequest request) throws IOException {
		return new PostFormDataHandler(request.getInputStream(), request.getContentType());
	}

	public Set getAuthenticatedUserData(HttpServletRequest request,
										HttpServletResponse response,
										String userName) throws RemoteDataException {
		
		if (LOG.isTraceEnabled()) {
			LOG.trace("Entered the method getAuthenticatedUserData() with user name : "+userName+", for URL : "+request.getRequestURL().toString());
		}
		
		Set cookies = getAuthenticator().authenticateUser(request, userName);
		if (RemoteDataUtils.isNullOrEmpty(cookies)) {
			LOG.debug("VCM Cookies are not available; the user may not be given SSO access");
			return cookies;
		}

		SessionUtils.setCookieCache(cookies, request);
		request.setAttribute("com.garderen.portal.attribute.portlet.VgnCPSPortlet.vgn.tas.session.sso.user.name", userName);
		SessionUtils.postDataToRemoteSessionRequest(request, response);
		SSOUsersListHandler.getInstance().clearSSOUser(userName, request);

		if (LOG.isTraceEnabled()) {
			LOG.trace("Exit method getAuthenticatedUserData() for URL : "+request.getRequestURL().toString());
		}
		
		return cookies;
	}

	public Authenticator getAuthenticator() {
		return Authenticator.getInstance(getRemoteDataConfig());
	}

	public String getRemoteURLString(HttpServletRequest request) throws RemoteDataException, UnsupportedEncodingException {
		
		if (LOG.isTraceEnabled()) {
			LOG.trace("Entered the method getRemoteURLString() with request URL : "+request.getRequestURL());
		}
		
		// Get the request url and query parameters and make this as the URL string
		StringBuffer relativeRequestUrl = request.getRequestURL();
		// the protocol part is of the form http:// or https://, search for / after this
		int contextPathIndex = relativeRequestUrl.indexOf("/", relativeRequestUrl.indexOf("://") + 3);
		relativeRequestUrl = relativeRequestUrl.delete(0, contextPathIndex);

		if (LOG.isTraceEnabled()) {
			LOG.trace("URL without protocol://host:port="+relativeRequestUrl);
		}
		
		// host and ports of the remote server come from the configuration
		String host = getRemoteDataConfig().getHost();
		String port = getRemoteDataConfig().getPort();
		String sslPort = getRemoteDataConfig().getSSLPort();
		String header = "http://";

		if (getRemoteDataConfig().isEnableSSLForProxy()) {
			if (LOG.isTraceEnabled()) {
				LOG.trace("isEnableSSLForProxy = true, requesting VCM over https");
			}
			String contentType = request.getContentType();
			if (contentType == null) {
				header = "https://";
				port = sslPort;
			} else if (contentType.indexOf("image") == -1) {
				header = "https://";
				port = sslPort;
			}
			if (LOG.isTraceEnabled()) {
				LOG.trace("Header : " + header + ", SSL port : " + sslPort);
			}
		}
		// place back the host
		String urlBase = header + host + ":" + port;
		StringBuilder urlString = new StringBuilder(urlBase);

		if (LOG.isTraceEnabled()) {
			LOG.trace("URL base : " + urlBase);
		}
		// check to see if the remoteParams is being set
		String relativeURL = (String) request.getAttribute("vgn_proxy_pageName");
		if (LOG.isTraceEnabled()) {
			LOG.trace("Relative URL, exists when the request is an include from VAP : " + relativeURL);
		}

		if (relativeURL == null) {
			urlString.append(relativeRequestUrl.toString());
			if (LOG.isTraceEnabled()) {
				LOG.trace("URL string : " + (urlString.toString()));
			}
		} else {
			urlString = new StringBuilder(urlBase);
			urlString.append(relativeURL);
		}

		// Assemble the query string
		String queryString = (String) request.getAttribute("vgn_proxy_remoteParams");
		if (queryString == null) {
			queryString = request.getQueryString();
		}

		if (LOG.isTraceEnabled()) {
			LOG.trace("Query string : " + queryString);
		}

		if (queryString != null) {
			urlString.append("?").append(queryString);
		}
		
		if (LOG.isTraceEnabled()) {
			LOG.trace("Exit method getRemoteURLString() with urlString : "+urlString.toString() );
		}
		
		return urlString.toString();
	}

	public void getRemoteData(HttpServletRequest request, HttpServletResponse response) {
		
		if (LOG.isTraceEnabled()) {
			LOG.trace("Entered the method getRemoteData() with request URL : "+request.getRequestURL().toString());
		}
		
		long startTime = System.currentTimeMillis();
		Locale locale = null;
		boolean inlineCall = false;
		URLConnection connection = null;
		try {
			
			LOG.trace("Get the user name call back handler");
			UserNameCallback userNameCallback = RemoteDataUtils.getUserNameCallback();
			locale = userNameCallback.getLocale(request);
			if (isRequestForTASInvalid(request)) {
				if (LOG.isDebugEnabled()) {
					LOG.debug("TAS session of URL : "+request.getRequestURL().toString()+", Invalid. Return");
				}
				return;
			}
			
			
			if (RemoteDataUtils.isWebsphereNonDefault()) {

				String requestURI = request.getRequestURI();
				if (requestURI.equals("/help")) {
					response.sendRedirect(requestURI + "/");
					return;
				}
			}

			if (!RemoteDataUtils.isTomcat41NonDefault() && SessionUtils.isSessionSetRequest(request)) {
				inlineCall = true;
				SessionUtils.postDataToRemoteSessionRequest(request, response);
				return;
			} else if (SessionUtils.isSessionSetImage(request)) {
				SessionUtils.postDataToSessionFromImage(request, response);
				return;
			} else {
				if (!RemoteDataUtils.isTomcat41NonDefault()) {
					LOG.trace("Pull the data from the default session to be placed in the request attributes");
					SessionUtils.pullDataFromDefaultSession(request, response);	
					
					if (SessionUtils.isSessionRetrievalRequest(request)) {
						inlineCall = true;
						return;
					}
				}
			}
			if (RemoteDataUtils.isTomcatSunNonDefault() || RemoteDataUtils.isWildfly()) {
				// In case the VCM session data is not set, due to some
				// appserver specific issues, try to get the
				// data from session cookies
				LOG.debug("In case the VCM session data is not set, due to some appserver specific issues, try to get the data from session cookies");
				CookieHandler.setVCMSessionDataFromVGNProxyCookies(request);
			}

			if (LOG.isDebugEnabled()) {
				LOG.debug("Constructing the remote URL string from the TAS request URL : " + request.getRequestURL());
			}
			if (!userNameCallback.isProxyRequest(request)) {
				inlineCall = true;
				userNameCallback.doNonProxyActivity(request, response);
				return;
			}

			Set cookies = null;
			String userName = null;
			boolean needsUserAuth = userNameCallback.needsAuthentication(request, response);
			if (needsUserAuth) {
				userName = userNameCallback.getUserName(request, response);
				cookies = getAuthenticatedUserData(request, response, userName);
			} else {
				cookies = SessionUtils.getCookieCache(request);
			}

			String urlString = null;
			// without SSO cookies for the authenticated user, go to the login URL
			if (needsUserAuth && RemoteDataUtils.isNullOrEmpty(cookies)) {
				String protocol = getRemoteDataConfig().isEnableSSLForProxy()? "https://" : "http://";
				urlString = RemoteDataUtils.getLoginURL(protocol);
			}else {
				urlString = getRemoteURLString(request);
			}
			
			if (LOG.isDebugEnabled()) {
				LOG.debug("Connecting to remote url " + urlString);
			}	
			URL url = new URL(urlString);
			// the connection is logged in the getConnection method...
			connection = getConnection(url, request, response, cookies);
			
			// in 304 or in redirection scenario connection will be null.
			if(connection == null){
				return;
			}

			LOG.trace("Sending the data from VCM down to the client");
			// write contents of the connection to the output stream of the
			// response
			postRemoteData(connection, response, null);

			if (LOG.isDebugEnabled()) {
				LOG.debug("Disconnecting from the remote URL : " + urlString);
			}
			if (connection != null) {
				if (connection instanceof HttpURLConnection) {
					//call disconnect on the HttpURLConnection object to clear the keep-alive connection
					((HttpURLConnection)connection).disconnect();
				}
			}
		} catch (RemoteDataException re) {

			Throwable se = re.getRootCause();
			if (se != null && se instanceof SocketException) {
				String errorText = locale != null ? re.getLocalizedValue(locale) : "Ignoring SocketException";
				if (LOG.isDebugEnabled()) {
					LOG.debug(errorText + ":" + se.getMessage());
				}
			} else {
				handleCMAError(re, request, response, locale, inlineCall);
			}
		} catch (Throwable e) {
			handleCMAError(e, request, response, locale, inlineCall);
		} finally {
			if (LOG.isDebugEnabled()) {
				LOG.debug("End RemoteDatahandler - time " + (System.currentTimeMillis() - startTime));
			}
			if (connection != null) {
				try {
					connection.getInputStream().close();
				} catch (Exception e) {
					// try to get the error stream in case of 404 and close the
					// stream
					try {
						if(connection instanceof HttpURLConnection){
							((HttpURLConnection)connection).getErrorStream().close();
						}
					} catch (Exception ex) {
					}

				}
			}
		}

		if (LOG.isTraceEnabled()) {
			LOG.trace("Exit method getRemoteData() with request URL : "+request.getRequestURL().toString());
		}
	}

	private void handleCMAError(Throwable e, HttpServletRequest request, HttpServletResponse response, Locale locale, boolean inlineCall) {
		
		if (LOG.isTraceEnabled()) {
			LOG.trace("Entered method handleCMAError() with request URL : "+request.getRequestURL().toString());
		}
		
		String errorText = null;
		MsgObject msgObject = null;

		if (e instanceof RemoteDataException) {

			RemoteDataException cmaE = (RemoteDataException) e;

			msgObject = cmaE.getMsgObject();

			if (locale != null) {
				errorText = cmaE.getLocalizedValue(locale);
			}
			
			if(RemoteDataUtils.isNullOrEmpty(errorText)){
				errorText = cmaE.getDefaultValue();
			}

		} else if (e instanceof SocketException) {

			msgObject = TASMsg.getMsgObject("2", e.getMessage());
			errorText = msgObject.localize(locale);

		} else {

			msgObject = TASMsg.getMsgObject("1", e.getMessage());
			errorText = msgObject.localize(locale);
		}
		request.setAttribute("remote_data_handler_exception", Boolean.TRUE);
		LOG.error(msgObject, e);

		// this will send the 500 error status to the client, if it is not a
		// portal page request
		if (!inlineCall && !response.isCommitted()) {
			try {
				// send 504 error for connection exceptions. return status 504
				// for gateway/proxy errors. (504 should only be used in
				// connection with proxies)
				if ((e instanceof ConnectException) || (e instanceof SocketException)) {
					response.sendError(HttpServletResponse.SC_GATEWAY_TIMEOUT, errorText);
				} else {
					response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, errorText);
				}
			} catch (IOException e2) {
			}
		}
		
		if (LOG.isTraceEnabled()) {
			LOG.trace("Exit method handleCMAError() with request URL : "+request.getRequestURL().toString());
		}
	}

	private void setUpParametersAndConnect(URLConnection urlConnection,
	                                               HttpServletRequest request, Set cookies) throws IOException {
		       
		      if (LOG.isTraceEnabled()) {
		           LOG.trace("Entered the method setUpParametersAndConnect() with URL connection : "+urlConnection.getURL().toString() );
		           LOG.trace("request.getMethod()=" + request.getMethod());
		      }
		       
		      LOG.trace("The setup parameters required for the connection are being set");
		      urlConnection.setUseCaches(false);
		                  
		      if ("POST".equals(request.getMethod())) {
		           urlConnection.setDoOutput(true);
		           urlConnection.setDoInput(true);
		      }
		     
		      LOG.trace("Setting the request headers and cookies in the URL connection");
		      setRequestHeadersAndCookies(request, urlConnection, cookies);
		     
		      LOG.trace("Calling the URLConnection.connect() method");
		      // connect
		      urlConnection.connect();
		     
		      if ("POST".equals(request.getMethod())) {
		           // handle remote data post, need to pass the POST form as request to connection
		           PostFormDataHandler postStream = getPostFormDataHandler(request);
		          
		           OutputStream outputStream = urlConnection.getOutputStream();
		           try {
		                            postStream.writeContents(outputStream);
		           } finally {
		           // close the output stream
		           outputStream.close();
		           }
		      }
		      
		      if (LOG.isTraceEnabled()) {
		           LOG.trace("Exit method setUpParametersAndConnect() for URL connection : "+urlConnection.getURL().toString());
		      }

		    } 

	/* returns the urlConnection for URL connection to the remote server */
	private URLConnection getConnection(URL url, HttpServletRequest request,
			HttpServletResponse response, Set cookies) throws Exception {

		if (LOG.isTraceEnabled()) {
			LOG.trace("Entered the method getConnection() with cookies : "+(cookies != null ? cookies.size() : 0));
			LOG.trace("Opening a URL connection to the remote URL "+url.toString());
		}
		
		URLConnection urlConnection = null;

		urlConnection = url.openConnection();

		HttpURLConnection httpConnection = null;
		if (urlConnection instanceof HttpURLConnection) {
			httpConnection = (HttpURLConnection) urlConnection;
			// for weblogic we need to set the custom socket factory for
			// connecting to HTTPS URL
			if (ServerTypes.getServerType() == ServerTypes.SERVER_TYPE_WEBLOGIC) {
				WLSJSSEFactory wlsjsseFactory = WLSJSSEFactory.getInstance();
				httpConnection = wlsjsseFactory.getCertiComHttpsURLConnection(httpConnection);
			}

			// redirects are followed manually
			httpConnection.setInstanceFollowRedirects(false);
			// set the request method i.e post or get. default is get
			// good place to set other http parameters
			httpConnection.setRequestMethod(request.getMethod());
		}

		if (LOG.isDebugEnabled()) {
			LOG.debug("Opening a URL connection to URL : " + url);
		}
		try {
			setUpParametersAndConnect(urlConnection, request, cookies);

			if (LOG.isDebugEnabled()) {
				LOG.debug("Storing the cookies from the remote URL : " + url);
			}
			// store the cookies set by the remote server
			storeCookiesFromRemoteConnection(request, response, urlConnection, cookies);

			//handle the 404, 503 errors here in case that the tas is pointing to a remote 
			//site which is not available; these errors are sent to the client
			//with the appropriate message
		
			//exitMethod is set to true when the response should be ignored
			boolean exitMethod = false;
			if(httpConnection != null){
				exitMethod = setResponseStatusCode(httpConnection, url, request, response);
				if(exitMethod){
					httpConnection.disconnect();
					return null;
				}
			}

			LOG.trace("Setting the header fields from remote (VCM) server in the response sent to the client");
			//Set the headers sent by VCM to the client, boolean will be set to true
			//if the flow is getting redirected to some other URL
			exitMethod = setHeaderFieldsInResponse(urlConnection, request, response);
			if(exitMethod){
				//If exitMethod is true that means there is a redirect or no content and we should not be 
				//opening the input stream, exit the method
				LOG.debug("Closing the connection that we opened in this method");
				httpConnection.disconnect();
				return null;
			}
		} catch (Exception e) {
			// The caller gets no connection to clean up, so it is disconnected here.
			if (httpConnection != null) {
				httpConnection.disconnect();
			}
			throw e;
		}
		

		if (LOG.isTraceEnabled()) {
			LOG.trace("Exit method getConnection for remote URL "+url.toString());
		}
		return urlConnection;
	}

	private boolean setHeaderFieldsInResponse(URLConnection urlConnection, HttpServletRequest request, HttpServletResponse response) throws IOException, RemoteDataException {
		
		if(LOG.isTraceEnabled()) {
			LOG.trace("Entered the method setHeaderFieldsInResponse() with request URL : "+request.getRequestURL().toString());
		}
		
		// copy selected headers of the remote response into the response
		Map responseHeaderFields = urlConnection.getHeaderFields();
		String redirectTo = null;
		boolean redirect = false;
		boolean exitCaller = false;

		List responseHeadersList = CustomHeadersUtil.getResponseHeaderNames();
		boolean hasResponseHeaders = (!RemoteDataUtils.isNullOrEmpty(responseHeadersList));

		Iterator headerFieldsItr = responseHeaderFields.keySet().iterator();
		while (headerFieldsItr.hasNext()) {

			String key = (String) headerFieldsItr.next();

			if (RemoteDataUtils.isNullOrEmpty(key)) {
				continue;
			}

			if(LOG.isTraceEnabled()) {
				LOG.trace("Received the header " + key + "=" + urlConnection.getHeaderField(key) + " from VCM");
			}
			
			if (key.equalsIgnoreCase("location")) {
				// the redirection from remote is done manually
				redirectTo = urlConnection.getHeaderField(key);
				redirect = true;
				continue;
			} else if (key.equalsIgnoreCase("Content-Type")) {
				response.addHeader("Content-Type", urlConnection.getHeaderField(key));
				continue;
			} else if (key.equalsIgnoreCase("Content-Disposition")) {
				response.addHeader("Content-Disposition", urlConnection.getHeaderField(key));
				continue;
			}else if (key.equalsIgnoreCase("Date")) {
				response.addHeader("Date", urlConnection.getHeaderField(key));
				continue;
			}else if (key.equalsIgnoreCase("Last-Modified")) {
				response.addHeader("Last-Modified", urlConnection.getHeaderField(key));
				continue;
			}else if (key.equalsIgnoreCase("Content-Encoding")) {
				response.addHeader("Content-Encoding", urlConnection.getHeaderField(key));
				continue;
			}else if (key.equalsIgnoreCase("Cache-Control")) {
				response.addHeader("Cache-Control", urlConnection.getHeaderField(key));
				continue;
			}else if (key.equalsIgnoreCase("Expires")) {
				response.addHeader("Expires", urlConnection.getHeaderField(key));
				continue;
			}else if (key.equalsIgnoreCase("ETag")) {
				response.addHeader("ETag", urlConnection.getHeaderField(key));
				continue;

			// VUI sync token being part of the header
			} else if (key.equalsIgnoreCase("VUI-Sync-Token")) {
				response.addHeader("VUI-Sync-Token", urlConnection.getHeaderField(key));
				continue;

			// security related headers
			} else if (key.equalsIgnoreCase("X-Content-Type-Options")) {
				response.addHeader("X-Content-Type-Options", urlConnection.getHeaderField(key));
				continue;
			} else if (key.equalsIgnoreCase("X-Frame-Options")) {
				response.addHeader("X-Frame-Options", urlConnection.getHeaderField(key));
				continue;
			} else if (key.equalsIgnoreCase("Content-Security-Policy")) {
				response.addHeader("Content-Security-Policy", urlConnection.getHeaderField(key));
				continue;
			} else if (key.equalsIgnoreCase("X-XSS-Protection")) {
				response.addHeader("X-XSS-Protection", urlConnection.getHeaderField(key));
				continue;

			} else if (hasResponseHeaders && responseHeadersList.contains(key)) {
				response.addHeader(key, urlConnection.getHeaderField(key));
				if (LOG.isDebugEnabled()) {
					LOG.debug("Added " + key + "=" + urlConnection.getHeaderField(key) +
					          ", from Remote VCM server to Response");
	            }
				continue;
			}

			if (LOG.isDebugEnabled()) {
				LOG.debug("Skipping the response header : "+key+"="+urlConnection.getHeaderField(key)+", from VCM server");
			}
		} // end while

		// if redirectTo is not null, set response with this value
		if (redirect) {
			// if https then replace all http:// with https:// and vice versa
			redirectTo = request.isSecure() ? StringUtil.replace(redirectTo, "http://", "https://")
			                                : StringUtil.replace(redirectTo, "https://", "http://");

			try {
				// create a new URL with the original host and port
				String previewServerHost = request.getServerName();
				int previewServerPort = request.getServerPort();
				// create URL with preview
				URL url = new URL(redirectTo);
				URL previewURL = new URL(url.getProtocol(), previewServerHost, previewServerPort, url.getFile());
				// get URL String
				redirectTo = previewURL.toString();
			} catch (Exception ex) {
			/*ignore any errors and use the original url*/
			}
			
			if (LOG.isDebugEnabled()) {
				LOG.debug("Redirect to "+redirectTo);
			}
			response.sendRedirect(redirectTo);
			// we don't have to read from the inputstream
			exitCaller = true;
		}

		// get the response code
		if ((((HttpURLConnection) urlConnection).getResponseCode()) == HttpURLConnection.HTTP_NOT_MODIFIED) {
			LOG.debug("Response code : 304, no InputStream available from remote server");
			exitCaller = true;
		}
		
		if(RemoteDataUtils.isLogOutPage(request)){
			if(RemoteDataUtils.isTomcatSunNonDefault() || RemoteDataUtils.isWildfly()){
				// if we are requesting for logout remove all the vgn proxy cookies
				if (LOG.isDebugEnabled()) {
					LOG.debug("Request for Logout, expiring all the VGN proxy cookies");
				}
				CookieHandler.expireAllVGNProxyCookies(request, response);
			}
			
			// If we are requesting for logout remove the otds cookie from the browser
			clearOTDSCookie(response);
			//clear the sso ticket cookie for TOMEE
			clearTomeeSSOCookie(request,response);
		}

		if(LOG.isTraceEnabled()) {
			LOG.trace("Exit method setHeaderFieldsInResponse() with request URL : "+request.getRequestURL().toString());
		}

		return exitCaller;
	}

	/**
	 *Clear the OTDS cookie from the client / browser during logout from the app
	 */
	private static void clearOTDSCookie(HttpServletResponse response) {
		if (LOG.isDebugEnabled()) {
			LOG.debug("Clearing OTDS cookie, if exist");
		}
		Cookie cookie = new Cookie("otdsticket", "");
		cookie.setPath("/");
		cookie.setMaxAge(0);
		response.addCookie(cookie);
	}

	/**
	 * Clear the tomee cookie in the application
	 */
	private static void clearTomeeSSOCookie(HttpServletRequest request, HttpServletResponse response)  throws RemoteDataException{
		if (LOG.isDebugEnabled()) {
			LOG.debug("Clearing Tomee cookie, if exist");
		}
		Set existingcookies = SessionUtils.getCookieCache(request);
		if (!RemoteDataUtils.isNullOrEmpty(existingcookies)) {
			if (LOG.isDebugEnabled()) {
				LOG.debug(" Checking existing cookies for "+RemoteDataConstants.TOMEE_SINGLE_SIGN_ON_COOKIE+"...");
			}
			String currentItem = "";
			for (Iterator ecItr = existingcookies.iterator(); ecItr.hasNext();) {
				currentItem = (String) ecItr.next();
				if (currentItem.startsWith(RemoteDataConstants.TOMEE_SINGLE_SIGN_ON_COOKIE)) {
					existingcookies.remove(currentItem);
					if (LOG.isDebugEnabled()) {
						LOG.debug(currentItem+" removed.");
					}					
					SessionUtils.setCookieCache(existingcookies, request);
					SessionUtils.postDataToRemoteSessionRequest(request, response);
					break;
				}
			}
		}
	}

	/**
	 * Store the cookies from the remote server response in the cookie cache for
	 * the session of the request.
	 */
	private void storeCookiesFromRemoteConnection(HttpServletRequest request, HttpServletResponse response,
			URLConnection urlConnection, Set existingcookies) throws RemoteDataException {

		if (LOG.isTraceEnabled()) {
			LOG.trace("Entered the method storeCookiesFromRemoteConnection() for request URL : "+request.getRequestURL());
		}
		// get the cookies from the URL connection
		String[] cookieHeaderLines = CookieHandler.getCookieHeaderLinesFromRemoteRequest(urlConnection);

		if (LOG.isDebugEnabled()) {
			LOG.debug(" Cookie header lines received from the remote connection : ");
			for (int counter = 0; counter < cookieHeaderLines.length; counter++) {
				// log only the cookie name, not its value
				String line = cookieHeaderLines[counter];
				LOG.debug(line.indexOf('=') == -1 ? line : line.substring(0, line.indexOf('=')));
			}
		}
		Set newCookies = new HashSet();
		Set cookies = CookieHandler.getSessionCookiesFromRemoteRequest(cookieHeaderLines, existingcookies, newCookies);

		if (LOG.isDebugEnabled()) {
			LOG.debug(" Session Cookies received from the remote connection : ");
			for (Iterator counter = newCookies.iterator(); counter.hasNext();) {
				String newCookie = String.valueOf(counter.next());
				LOG.debug(newCookie.indexOf('=') == -1 ? newCookie : newCookie.substring(0, newCookie.indexOf('=')));
			}
		}
		// this sets cookies which does not have a domain and path specified into
		// response
		// if cookie has a path or domain specified then the user should handle
		// the setting of cookie explicitly
		CookieHandler.setCustomCookiesIntoResponse(cookieHeaderLines, response);

		// if cookies are valid then store them in the session cookie cache
		if(!RemoteDataUtils.isNullOrEmpty(cookies)){
			if (!RemoteDataUtils.isTomcat41NonDefault()) {
				SessionUtils.setCookieCache(cookies, request);
				SessionUtils.postDataToRemoteSessionRequest(request, response);
			}

			if(!RemoteDataUtils.isNullOrEmpty(newCookies) && (RemoteDataUtils.isTomcatSunNonDefault() || RemoteDataUtils.isWildfly())) {
				// if the newly set cookies are not able to set the portal data properly
				// then at least we can post the data back to webContainer through cookie concept
				LOG.debug("Appserver specific issues, Store the vcm data in cookies");
				CookieHandler.writeVGNProxyCookiesToResponse( response, newCookies);
			}
		}

		if (LOG.isTraceEnabled()) {
			LOG.trace("Exit method storeCookiesFromRemoteConnection() for request URL : "+request.getRequestURL());
		}
		
	}

	/* sets the custom headers and cookie values to the URL Connection */
	private void setRequestHeadersAndCookies(HttpServletRequest request, URLConnection urlConnection, Set cookies) {
		if (LOG.isTraceEnabled()) {
			LOG.trace("Entered method setRequestHeadersAndCookies() for request URL : "+request.getRequestURL());
			LOG.trace("Set the cookies in urlConnection ");
		}
		// if any custom cookies are present in the request parameter may be
		// ticket add to the set of cookies
		CustomHeadersUtil.updateCustomCookiesIntoExistingCookieSet(request, cookies);
		if (!RemoteDataUtils.isNullOrEmpty(cookies)) {
			String cookieRequest = CookieHandler.buildCookieString(cookies);
			urlConnection.setRequestProperty("Cookie", cookieRequest);
		}
		
		LOG.trace("Set the request headers in urlConnection ");

		Enumeration e = request.getHeaderNames();
		while (e.hasMoreElements()) {
			String name = (String) e.nextElement();
			String value = request.getHeader(name);
			if (LOG.isTraceEnabled()) {
				LOG.trace("Request header Name:" + name + ", Value: "
						+ ("Cookie".equalsIgnoreCase(name) || "Authorization".equalsIgnoreCase(name) ? "****" : value));
			}

			// Custom cookie support : otds ticket
			if("Cookie".equalsIgnoreCase(name)){
				String cachedCookies = urlConnection.getRequestProperty(name);
				if((null != cachedCookies && cachedCookies.indexOf("otdsticket") != -1) || value.indexOf("otdsticket") == -1){
					// if we have a valid OTDS cookie in the session... there is nothing more to do...
					continue;
				}else{
					StringBuilder builder;
					if(null != cachedCookies && !cachedCookies.isEmpty()){
						builder = new StringBuilder(cachedCookies);
						if(!cachedCookies.endsWith("; ")){
							builder.append("; ");
						}
					} else {
						builder = new StringBuilder(512);
					}
					builder.append("otdsticket")
						.append("=")
						.append(CookieHandler.getOTDSCookie(request))
						.append("; ");
					value = builder.toString();
				}
			}
			
			String propText = System.getProperty(SUPPRESS_EXPECT_HEADER_PROP_KEY, "true");
			boolean suppressExpectHeader = Boolean.parseBoolean(propText);

			if (suppressExpectHeader && name.equalsIgnoreCase(EXPECT_HEADER_NAME)) {
				if (LOG.isDebugEnabled()) {
					LOG.debug("Suppressing expect header. Value: " + value);
				}
				continue;
			}

			if (name.equalsIgnoreCase("host") && (value.indexOf(":") == -1)) {
				// If no port defined on the incoming tome URL use default port
				// of http/https
				String defaultPort = request.isSecure() ? "443" : "80";
				value = value + ":" + defaultPort;
				if (LOG.isDebugEnabled()) {
					LOG.debug(" Using default port from TAS : " + value);
				}
			}
			if (!RemoteDataUtils.isNullOrEmpty(value)) {
				urlConnection.setRequestProperty(name, value);
			}
		}
		
		// Overwrite the 'referer' request header's value with the overridden
		// referer attribute value
		String referer = (String) request.getAttribute("vgn_proxy_referer");
		if (!RemoteDataUtils.isNullOrEmpty(referer)) {
			
			if (LOG.isDebugEnabled()) {
				LOG.debug("Overriding the original request referer : " + request.getHeader("referer") +
				          ", with the Request referrer : " + referer);
            }
			
			urlConnection.setRequestProperty("referer", referer);
		}

		// Set the proxy value, to indicate VCM that the request is from a TAS
		// proxy
		urlConnection.setRequestProperty("com.garderen.tas.proxy.request", 
		                                 RemoteDataUtils.getTASProxyValueClass().getProxyValue());
		// Set the session id of the tas to distinguish between multiple invocations
		// from the same instance of tas
		urlConnection.setRequestProperty(TAS_PROXY_REQUEST_SESSION_ID, 
		                                 request.getSession(false) != null ? request.getSession(false).getId() : "");

		if (LOG.isTraceEnabled()) {
			LOG.trace("Exit method setRequestHeadersAndCookies() for request URL : "+request.getRequestURL());
		}
	}

	/*
	 * sets the status code of the response, (i.e 500 Internal Error)
	 */
	private boolean setResponseStatusCode(HttpURLConnection httpURLConnection,
	                                      URL url,
	                                      HttpServletRequest request,
	                                      HttpServletResponse response) throws IOException {


		if (LOG.isTraceEnabled()) {
			LOG.trace("Entered the method setResponseStatusCode() with URL "+url.toString());
		}
		
		int responseStatusCode = httpURLConnection.getResponseCode();
		String responseStatusMessage = httpURLConnection.getResponseMessage();
		boolean exitCaller = false;
		
		if (LOG.isDebugEnabled()) {
			LOG.debug("Response code "+responseStatusCode+" from the remote server");
		}
		
		switch (responseStatusCode) {
		case HttpURLConnection.HTTP_MOVED_TEMP:

			if (ServerTypes.getServerType() == ServerTypes.SERVER_TYPE_WEBSPHERE && getRemoteDataConfig().isEnableSSLForProxy()) {
				//If server type is websphere and the request is https
				//then we should not be setting response status to 302
				LOG.debug("Request on https and Server type websphere, change the 302 response code to 200");
				response.setStatus(HttpServletResponse.SC_OK);
			} else {
				//Setting 302 responseStatusCode for every other server but
				//not for WebSphere on https
				response.setStatus(responseStatusCode);
			}
			break;
		case HttpURLConnection.HTTP_FORBIDDEN:
			// a 403 on j_security_check means the login failed, redirect the
			// user to the login failure page
			int i = url.toExternalForm().indexOf("/j_security_check");
			if (i > -1) {
				response.sendRedirect("/AppConsole/common/login_failure.jsp");
				exitCaller = true;
			} else {
				response.sendError(responseStatusCode, responseStatusMessage);
				exitCaller = true;
			}
			break;
		case HttpURLConnection.HTTP_NOT_FOUND:
		case HttpURLConnection.HTTP_UNAVAILABLE:
			response.sendError(responseStatusCode, responseStatusMessage);
			exitCaller = true;
			break;
		//In case of the code being 200, all the headers will get set
		default:
			response.setStatus(responseStatusCode);
			break;
		}
		
		if (LOG.isTraceEnabled()) {
			LOG.trace("Exit method setResponseStatusCode() for URL : "+url.toString());
		}
		
		return exitCaller;
	}

	/*
	 * writes the contents of the InputStream from the last connection to the stream of the HttpResponse object writes the
	 * value that is passed in postData to the output stream after sending data from inputstream of the connection
	 */
	public void postRemoteData(URLConnection connection, HttpServletResponse response, String sessionSetImage) throws RemoteDataException {
		
		if (LOG.isTraceEnabled()) {
			LOG.trace("Entered the method postRemoteData() for URL : "+connection.getURL().toString());
		}
		
		try {

			InputStream stream = null;
			try {
				stream = connection.getInputStream();

			} catch (Exception e) {
				if (connection instanceof HttpURLConnection) {
					stream = ((HttpURLConnection) connection).getErrorStream();
				} else {
					throw e;
				}
			}

			String contentType = connection.getContentType();

			PostFormDataHandler handler = (stream != null) ? new PostFormDataHandler(stream, contentType) : null;

			int contentLength = connection.getContentLength();

			if (contentLength > -1) {
				response.setContentLength(contentLength);
			}
			if (contentType != null) {
				response.setContentType(contentType);
			}

			doPost(response, sessionSetImage, handler);
			if (stream != null) {
				stream.close();
			}
		} catch (RemoteDataException e) {
			throw e;
		} catch (Exception e) {

			MsgObject msgObject = TASMsg.getMsgObject("1", e.getMessage());
			LOG.error(msgObject, e);
			throw new RemoteDataException("1", "", "", e);
		}

		if (LOG.isTraceEnabled()) {
			LOG.trace("Exit method postRemoteData() for URL : "+connection.getURL().toString());
		}
		
	}

	public void doPost(HttpServletResponse response, String sessionSetImage) throws RemoteDataException {
		this.doPost(response, sessionSetImage, null);
	}

	public void doPost(HttpServletResponse response, String sessionSetImage, PostFormDataHandler handler)
			throws RemoteDataException {
		if (LOG.isTraceEnabled()) {
			LOG.trace("Entered the method doPost() with image tag : "+sessionSetImage);
		}
		try {
			OutputStream out = null;
			try {
				out = response.getOutputStream();
				if (handler != null) {
					handler.writeContents(out);
				}

				if (sessionSetImage != null) {
					out.write(sessionSetImage.getBytes());
				}
				out.close();
			} catch (IllegalStateException illState) {
				PrintWriter writer = response.getWriter();

				if (handler != null) {
					handler.writeContents(writer);
				}
				if (sessionSetImage != null) {
					writer.print(sessionSetImage);
				}
				writer.flush();
			}

		} catch (SocketException e) {
			throw new RemoteDataException("10", "", "", e);
		} catch (Exception e) {

			MsgObject msgObject = TASMsg.getMsgObject("1", e.getMessage());
			LOG.error(msgObject, e);
			throw new RemoteDataException("1", "", "", e);
		}
		
		if (LOG.isTraceEnabled()) {
			LOG.trace("Exit method doPost()");
		}
		
	}

	public RemoteDataConfig getRemoteDataConfig() {
		if (remoteDataConfig == null) {
			remoteDataConfig = new RemoteDataConfig();
		}
		return remoteDataConfig;
	}

	public ServletContext getServletContext() {
		return servletContext;
	}

	public void setServletContext(ServletContext servletContext) {
		this.servletContext = servletContext;
	}

}
