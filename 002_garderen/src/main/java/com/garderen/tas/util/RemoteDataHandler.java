/*
 * Proxies an incoming servlet request to a remote server and streams the remote answer back to the
 * client. getRemoteData drives the flow: it screens invalidation and session-transfer requests,
 * gets cookies either by authenticating the user or from the session cache, builds the remote URL
 * with getRemoteURLString, then opens the connection through getConnection. getConnection sends
 * headers, cookies and any POST body, stores returned cookies, and copies the status and chosen
 * headers into the response. It returns null when the response is already finished, and
 * postRemoteData then copies the body; failures end in handleCMAError. One shared instance holds a
 * lazily created RemoteDataConfig.
 */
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
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class RemoteDataHandler {
    private static final ContextLogger LOG = LoggingManager.getContextLogger(RemoteDataHandler.class);
    /**
     * Query-string marker that turns a request into a user invalidation request.
     */
    private static final String INVALIDATE_TAS_SESSION = "invalidateTASSession";
    private static final String USER_NAME_PARAMETER = "username";
    /**
     * Header name under which the local session id is forwarded to the remote server; an empty
     * value is sent when the request has no session.
     */
    private static final String TAS_PROXY_REQUEST_SESSION_ID = "com.garderen.tas.proxy.request.session.id";

    /**
     * Shared instance, created on the first getInstance call; the synchronized getter keeps
     * concurrent first calls from creating two instances, and with them two configs.
     */
    private static RemoteDataHandler instance = null;

    private RemoteDataConfig remoteDataConfig = null;
    private ServletContext servletContext = null;

    /**
     * Private so that instances come only from getInstance.
     */
    private RemoteDataHandler() {
    }

    public synchronized static RemoteDataHandler getInstance() {
        if (instance == null) {
            instance = new RemoteDataHandler();
        }

        return instance;
    }

    /**
     * Returns true only when the requester passes the SSO validity check and the query string
     * contains the invalidate marker. In that case, as a side effect, the user named by the
     * username parameter is added to the invalid list. Any other request returns false, so the
     * caller goes on to proxy it.
     */
    private boolean isRequestForTASInvalid(HttpServletRequest request) {
    	
    	if(LOG.isTraceEnabled()) {
    		LOG.trace("Entered the method isRequestForTASInvalid() with request URL : "
    				+ request.getRequestURL().toString()); 
		}
    	
        // A request that fails the validity check is never treated as an invalidation, even when
        // it carries the marker.
        if (!SSOUsersListHandler.getInstance().checkUserValidity(request)) {
            return false;
        }
        
        // The marker is looked up as a substring of the raw query string, so its position and any
        // value given with it do not matter.
        String queryString = request.getQueryString();
        boolean invalidate = false;
        // A request carrying the invalidate flag marks the named user as invalid.
        if (queryString != null && queryString.indexOf(INVALIDATE_TAS_SESSION) != -1) {
            invalidate = true;
            // When the username parameter is absent, null is what gets passed to
            // addInvalidSSOUser.
            String userNameToInvalidate = request.getParameter(USER_NAME_PARAMETER);
        
            if(LOG.isDebugEnabled()) {
            	LOG.debug("Adding user name : " + userNameToInvalidate + ", to the Invalid user names list");
            }
            
            SSOUsersListHandler.getInstance().addInvalidSSOUser(userNameToInvalidate);
        }
        
        if(LOG.isTraceEnabled()) {
        	LOG.trace("Exit method isRequestForTASInvalid() for request URL : "
        			+ request.getRequestURL().toString());
        }
        
        return invalidate;
    }

    /**
     * Wraps the request body stream together with its content type; setUpParametersAndConnect
     * calls this once per POST to copy the body to the remote server.
     */
    public PostFormDataHandler getPostFormDataHandler(HttpServletRequest request) throws IOException {
        return new PostFormDataHandler(request.getInputStream(), request.getContentType());
    }

    /**
     * Authenticates userName. When cookies come back, it caches them in the session, records the
     * SSO user name as a request attribute, pushes session data to the remote session request and
     * clears the user from the SSO list. A null or empty cookie set is returned without any of
     * these steps, and getRemoteData then switches to the login URL.
     */
    public Set getAuthenticatedUserData(HttpServletRequest request,
			HttpServletResponse response, String userName) throws RemoteDataException {
    	
    	if(LOG.isTraceEnabled()) {
    		LOG.trace("Entered the method getAuthenticatedUserData() with user name : "
    				+ userName + ", for URL : " + request.getRequestURL().toString());
    	}
        
    	Set cookies = getAuthenticator().authenticateUser(request, userName);
    	
    	// If cookies are null then VCM may not have given access to TAS.
		if (RemoteDataUtils.isNullOrEmpty(cookies)) {
			LOG.debug("VCM Cookies are not available; the user may not be given SSO access");
			return cookies;
		}

		SessionUtils.setCookieCache(cookies, request);
		request.setAttribute("com.garderen.portal.attribute.portlet.VgnCPSPortlet.vgn.tas.session.sso.user.name", userName);
		SessionUtils.postDataToRemoteSessionRequest(request, response);
		SSOUsersListHandler.getInstance().clearSSOUser(userName, request);
		
    	if(LOG.isTraceEnabled()) {
    		LOG.trace("Exit method getAuthenticatedUserData() for URL : " 
    					+ request.getRequestURL().toString());
    	}
    	
    	return cookies;
	}

    /**
     * The authenticator is looked up on every call, and the lazily created config is passed in
     * each time.
     */
    public Authenticator getAuthenticator() {
        return Authenticator.getInstance(getRemoteDataConfig());
    }

    /**
     * Builds the remote URL from the configured host and port, then the path, then a query. The
     * path is the page-name attribute when it is set, otherwise the path of the incoming URL. The
     * query is the remote-params attribute, or failing that the incoming query string.
     */
    public String getRemoteURLString(HttpServletRequest request) throws RemoteDataException, UnsupportedEncodingException {
        
    	if(LOG.isTraceEnabled()) {
    		LOG.trace("Entered the method getRemoteURLString() with request URL : " + request.getRequestURL());
    	}
    	
    	StringBuffer relativeRequestUrl = request.getRequestURL();
        int contextPathIndex = relativeRequestUrl.indexOf("/", relativeRequestUrl.indexOf("://") + 3);
        relativeRequestUrl = relativeRequestUrl.delete(0, contextPathIndex);
        
        if(LOG.isTraceEnabled()) {
            LOG.trace("URL without protocol://host:port=" + relativeRequestUrl);
        }
        
        String host = getRemoteDataConfig().getHost();
        String port = getRemoteDataConfig().getPort();
        String sslPort = getRemoteDataConfig().getSSLPort();
        // Plain http and the normal port are the default, and the SSL setting may switch both.
        String header = "http://";

        if (getRemoteDataConfig().isEnableSSLForProxy()) {
        	if(LOG.isTraceEnabled()) {
        		LOG.trace("isEnableSSLForProxy = true, requesting VCM over https");
        	}
        	
            String contentType = request.getContentType();
            if (contentType != null) {
                if (contentType.indexOf("image") == -1) {
                    header = "https://";
                    port = sslPort;
                }
            }
            else {
                header = "https://";
                port = sslPort;
            }
            
            if(LOG.isTraceEnabled()) {
            	LOG.trace("Header : " + header + ", SSL port : " + sslPort);
            }
        }

        String urlBase = header + host + ":" + port;
        String urlString = urlBase;
        
        if(LOG.isTraceEnabled()) {
        	LOG.trace("URL base : " + urlBase);
        }
        
        // When this attribute is set, it replaces the incoming path entirely; the base URL is
        // kept.
        String relativeURL = (String) request.getAttribute("vgn_proxy_pageName");
        
        if(LOG.isTraceEnabled()) {
        	LOG.trace("Relative URL, exists when the request is an include from VAP : " + relativeURL);
        }
        
        if (relativeURL == null) {
            urlString += relativeRequestUrl.toString();
            if(LOG.isTraceEnabled()) {
                LOG.trace("URL string : " + urlString);
            }
        }
        else {
            urlString = urlBase + relativeURL;
        }

        // The remote-params attribute takes precedence over the incoming query string; only one of
        // the two is appended, after a '?'.
        String queryString = (String) request.getAttribute("vgn_proxy_remoteParams");

        if (queryString == null) {
            queryString = request.getQueryString();
        }
        
        if(LOG.isTraceEnabled()) {
            LOG.trace("Query string : " + queryString);
        }

        if (queryString != null) {
            urlString += ("?" + queryString);
        }
        
        if(LOG.isTraceEnabled()) {
        	LOG.trace("Exit method getRemoteURLString() with urlString : " + urlString);
        }
        
        return urlString;
    }

    /**
     * Entry point for one proxied request. Checks run in a fixed order, and several end the call
     * early: invalidation, the /help redirect, session-set and session-set-image requests, session
     * retrieval, and non-proxy requests. inlineCall marks the paths where the response belongs to
     * an inline session call. An exception thrown inside those steps is logged, but no error
     * status is sent.
     */
    public void getRemoteData(HttpServletRequest request, HttpServletResponse response) {
    	
    	if(LOG.isTraceEnabled()) {
    		LOG.trace("Entered the method getRemoteData() with request URL : " 
    					+ request.getRequestURL().toString());
    	}
    	
    	long startTime = System.currentTimeMillis();
		// Stays null if the callback lookup fails, and handleCMAError then proceeds without a
		// locale.
		Locale locale = null;
		boolean inlineCall = false;
		URLConnection connection = null;
		
		try {
			LOG.trace("Get the user name call back handler");
			UserNameCallback userNameCallback = RemoteDataUtils.getUserNameCallback();
			locale = userNameCallback.getLocale(request);
			if (isRequestForTASInvalid(request)) {
				if (LOG.isDebugEnabled()) {
					LOG.debug("TAS session of URL : " + request.getRequestURL().toString() + ", Invalid. Return");
				}

				return;
			}
            
			// Under this server setup, a bare /help is redirected to /help/ and nothing is
			// proxied.
			if (RemoteDataUtils.isWebsphereNonDefault()) {
				String requestURI = request.getRequestURI();
                if (requestURI.equals("/help")) {
                	response.sendRedirect(requestURI + "/");
                    return;
                }
            }
			
            // Session-set requests are handled only when the isTomcat41NonDefault check is false;
            // session-set-image requests are handled in either case.
            if (!RemoteDataUtils.isTomcat41NonDefault()
                    && SessionUtils.isSessionSetRequest(request)) {
            	
                inlineCall = true;
				SessionUtils.postDataToRemoteSessionRequest(request, response);
				
                return;
            } else if (SessionUtils.isSessionSetImage(request)) {
				SessionUtils.postDataToSessionFromImage(request, response);

                return;
            } 

            if (!RemoteDataUtils.isTomcat41NonDefault()) {
            	LOG.trace("Pull the data from the default session to be placed in the request attributes");
				// Copies default-session data into request attributes; a session retrieval request
				// is complete after this step.
				SessionUtils.pullDataFromDefaultSession(request, response);
                if (SessionUtils.isSessionRetrievalRequest(request)) {
                    inlineCall = true;
					return;
                }
            }

            // Only under this server setup is VCM session data restored from the proxy cookies
            // carried by the request.
            if (RemoteDataUtils.isTomcatSunNonDefault()) {
            	LOG.debug("In case the VCM session data is not set, due to some appserver specific issues, try to get the data from session cookies");
            	CookieHandler.setVCMSessionDataFromVGNProxyCookies(request);
            }
            
    		if(LOG.isDebugEnabled()) {
    			LOG.debug("Constructing the remote URL string from the TAS request URL : " + request.getRequestURL());
    		}
    		
			// Requests that the callback does not treat as proxied are served by the callback
			// itself and never reach the remote server.
			if (userNameCallback.isProxyRequest(request) == false) {
                inlineCall = true;
				userNameCallback.doNonProxyActivity(request, response);
                return;
			} 
			
			Set cookies = null;
			String userName = null;
			// Either authenticate now, which also caches the returned cookies, or reuse the
			// cookies cached in the session by an earlier request.
			boolean needsUserAuth = userNameCallback.needsAuthentication(request, response);
			if(needsUserAuth) {
				userName = userNameCallback.getUserName(request, response);
				cookies = getAuthenticatedUserData(request, response, userName);
			} else {
				cookies = SessionUtils.getCookieCache(request);
			}
			
            String urlString = null;
            // When authentication produced no cookies, the request is sent to the login URL
            // instead of the requested page. The protocol here follows only the SSL setting,
            // whereas getRemoteURLString also looks at the content type.
            if (needsUserAuth && RemoteDataUtils.isNullOrEmpty(cookies)) {
                String protocol = getRemoteDataConfig().isEnableSSLForProxy() ? "https://" : "http://";
                urlString = RemoteDataUtils.getLoginURL(protocol);
            } else {
				urlString = getRemoteURLString(request);
	        }

            if(LOG.isDebugEnabled()) {
            	LOG.debug("Connecting to remote url " + urlString);
            }
            
			URL url = new URL(urlString);
			connection = getConnection(url, request, response,cookies);
            
			// A null connection means getConnection already finished the response with an error
			// status, a redirect or a 304, so there is no body to copy.
			if (connection == null) {
				return;
            }
            
			LOG.trace("Sending the data from VCM down to the client");
			// Any session-set image markup is written after the remote body by doPost.
			postRemoteData(connection, response, SessionUtils.getSessionSetImage(request, cookies));

            if (LOG.isDebugEnabled()) {
                LOG.debug("Disconnecting from the remote URL : " + urlString);
			}

            if (connection != null && connection instanceof HttpURLConnection) {
				((HttpURLConnection) connection).disconnect();
            }
		} 
		catch (RemoteDataException re) {
			// Failures whose root cause is a SocketException are only logged at debug level, and
			// no error response is attempted.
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
        } 
		finally {
            if (LOG.isDebugEnabled()) {
				LOG.debug("End RemoteDatahandler - time " + (System.currentTimeMillis() - startTime));
            }

            // Runs after early returns and failures too. If getInputStream throws, as
            // HttpURLConnection does for error statuses, the error stream is closed instead, and
            // any failure there is swallowed.
            if (connection != null) {
                try {
					connection.getInputStream().close();
				} catch (Exception e) {
                    try {
						if (connection instanceof HttpURLConnection) {
							((HttpURLConnection) connection).getErrorStream().close();
                        }
					} catch (Exception ex) {
                        // Ignore
                    }
                }
            }
        }

        if(LOG.isTraceEnabled()) {
    		LOG.trace("Exit method getRemoteData() with request URL : "
    				+ request.getRequestURL().toString()); 
	    }
	}

    /**
     * Turns a failure into a log entry and, when allowed, an error response. A RemoteDataException
     * supplies its own message object and text, localized when a locale is known and otherwise its
     * default value. Other exceptions are wrapped in a TASMsg object, keyed "2" for a
     * SocketException and "1" otherwise. The request is flagged with remote_data_handler_exception
     * in every case.
     */
    private void handleCMAError(Throwable e, HttpServletRequest request, HttpServletResponse response, Locale locale, boolean inlineCall) {
    	
    	if(LOG.isTraceEnabled()) {
    		LOG.trace("Entered method handleCMAError() with request URL : "
    				+ request.getRequestURL().toString());
    	}
    	
    	String errorText = null;
    	MsgObject msgObject = null;
    	
        if (e instanceof RemoteDataException) {
        	RemoteDataException cmaE = (RemoteDataException) e;
        	msgObject = cmaE.getMsgObject();
        	if (locale != null) {
            	errorText = cmaE.getLocalizedValue(locale);
            }
        	
        	if (RemoteDataUtils.isNullOrEmpty(errorText)) {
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
		// Nothing is sent for inline calls or once the response is committed, since sendError on a
		// committed response throws IllegalStateException.
		if (!inlineCall && !response.isCommitted()) {
            try {
                // Connection and socket failures map to 504 and everything else to 500. A
                // RemoteDataException always gets 500, even when its root cause is a socket error,
                // because only the exception itself is tested.
                if (!(e instanceof ConnectException || e instanceof SocketException)) {
                    response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, errorText);
                } else {
                    response.sendError(HttpServletResponse.SC_GATEWAY_TIMEOUT, errorText);
                }
            } catch (IOException e2) {
                // Ignore
            }
		}
        
        if(LOG.isTraceEnabled()) {
        	LOG.trace("Exit method handleCMAError() with request URL : " + request.getRequestURL().toString());
        }
	}
    
    /**
     * Disables caching, enables input and output for POST, copies headers and cookies, connects,
     * and then streams the request body. The properties must all be set before connect(), because
     * URLConnection rejects setRequestProperty once it is connected.
     */
    private void setUpParametersAndConnect(URLConnection urlConnection, HttpServletRequest request, Set cookies) throws IOException {
    	
    	if(LOG.isTraceEnabled()) {
    		LOG.trace("Entered the method setUpParametersAndConnect() with URL connection : " 
                      + urlConnection.getURL().toString());
    	}
    	
    	LOG.trace("The setup parameters required for the connection are being set");
    	// With caching off, every proxied request goes through to the remote server.
    	urlConnection.setUseCaches(false);
    	
    	if ("POST".equals(request.getMethod())) {
    		urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
        }
    	
    	LOG.trace("Setting the request headers and cookies in the URL connection");
        setRequestHeadersAndCookies(request, urlConnection, cookies);
        
        LOG.trace("Calling the URLConnection.connect() method");
        urlConnection.connect();

        if ("POST".equals(request.getMethod())) {
            PostFormDataHandler postStream = getPostFormDataHandler(request);
            OutputStream outputStream = urlConnection.getOutputStream();
            postStream.writeContents(outputStream);
            // Closing the stream completes the body before getConnection reads the remote status.
            outputStream.close();
        }
        
        if(LOG.isTraceEnabled()) {
        	LOG.trace("Exit method setUpParametersAndConnect() for URL connection : "
        				+ urlConnection.getURL().toString());
        }
    }

    /**
     * Opens the connection to url, sends the request, and applies the remote cookies, status and
     * headers to the client response. It disconnects and returns null when setResponseStatusCode
     * or setHeaderFieldsInResponse report the response as complete. Any exception disconnects the
     * HTTP connection and is rethrown to getRemoteData.
     */
    private URLConnection getConnection(URL url, HttpServletRequest request, HttpServletResponse response,Set cookies) throws Exception {
        
        if(LOG.isTraceEnabled()) {
        	LOG.trace("Entered the method getConnection() with cookie count : " + (cookies != null ? cookies.size() : 0));
			LOG.trace("Opening a URL connection to the remote URL " + url.toString());
        }
        
        URLConnection urlConnection = null;
        urlConnection =  url.openConnection();
		
		HttpURLConnection httpConnection = null;

        if (urlConnection instanceof HttpURLConnection) {
			httpConnection = (HttpURLConnection) urlConnection;

            // For server type 3, the httpConnection used afterwards for redirects, the method, the
            // status check and disconnects is the object returned by WLSJSSEFactory.
            if (ServerTypes.getServerType() == 3){
                WLSJSSEFactory wlsjsseFactory = WLSJSSEFactory.getInstance();
                httpConnection = wlsjsseFactory.getCertiComHttpsURLConnection(httpConnection);
        	}

			// Redirects are not followed, so a Location header reaches setHeaderFieldsInResponse
			// and is passed to the client; the remote request uses the incoming HTTP method.
			httpConnection.setInstanceFollowRedirects(false);
			httpConnection.setRequestMethod(request.getMethod());
        }

       if(LOG.isDebugEnabled()) { 
    	   LOG.debug("Opening a URL connection to URL : " + url);
       } 
	    
       try {
       setUpParametersAndConnect(urlConnection, request,cookies);
		
       if(LOG.isDebugEnabled()) {
    	   LOG.debug("Storing the cookies from the remote URL : " + url);
       }
       
       // Cookies are stored before the status is checked, so remote session cookies are kept even
       // when the status then ends the request as an error.
       storeCookiesFromRemoteConnection(request, response,urlConnection,cookies);
		
		if (httpConnection != null) {
			// Only an HTTP connection has a status code to check.
			boolean exitMethod = setResponseStatusCode(httpConnection, url, request, response);
			if (exitMethod) {
				httpConnection.disconnect();
				return null;
			}
		}
		
		LOG.trace("Setting the header fields from remote (VCM) server in the response sent to the client");
		boolean exitMethod = setHeaderFieldsInResponse(urlConnection, request, response);
		if (exitMethod) {
			LOG.debug("Closing the connection that we opened in this method");
			
			httpConnection.disconnect();
			
			return null;
		}

       } catch (Exception e) {
    	   if (httpConnection != null) {
    		   httpConnection.disconnect();
    	   }
    	   throw e;
       }

        if(LOG.isTraceEnabled()) {
        	LOG.trace("Exit method getConnection for remote URL " + url.toString());
		}
        
        return urlConnection;
	}

	/**
	 * Copies a fixed set of remote headers, plus those listed by CustomHeadersUtil, into the
	 * response, and logs every other header as skipped. Returns true when the caller must stop:
	 * after a redirect has been sent, or when the remote status is 304, which has no body.
	 */
	@SuppressWarnings("deprecation")
	private boolean setHeaderFieldsInResponse(URLConnection urlConnection, HttpServletRequest request, HttpServletResponse response) 
	                                          throws IOException {
		
		if(LOG.isTraceEnabled()) {
			LOG.trace("Entered the method setHeaderFieldsInResponse() with request URL : "
			          + request.getRequestURL().toString());
		}
		
		Map responseHeaderFields = urlConnection.getHeaderFields();
		String redirectTo = null;
		boolean redirect = false;
		boolean exitCaller = false;
		List responseHeadersList = CustomHeadersUtil.getResponseHeaderNames();
		boolean hasResponseHeaders = !RemoteDataUtils.isNullOrEmpty(responseHeadersList);
		String key;
		
		Iterator headerFieldsItr = responseHeaderFields.keySet().iterator();
		
		while (headerFieldsItr.hasNext()) {
			key = (String) headerFieldsItr.next();

            // HttpURLConnection reports the status line under a null key, and that entry is
            // skipped here.
            if (RemoteDataUtils.isNullOrEmpty(key)) {
				continue;
            }
            
            if(LOG.isTraceEnabled()) {
            	LOG.trace("Received the header " + key + "=" + urlConnection.getHeaderField(key) + " from VCM");
            }

			// Location is not copied as a header; it is kept and sent as a redirect after the
			// loop.
			if (key.equalsIgnoreCase("location")) {
                redirectTo = urlConnection.getHeaderField(key);
                redirect = true;
			} else if (key.equalsIgnoreCase("Content-Type")) {
				response.addHeader("Content-Type", urlConnection.getHeaderField(key));
            } else if (key.equalsIgnoreCase("Content-Disposition")) {
				response.addHeader("Content-Disposition", urlConnection.getHeaderField(key));
			} else if (key.equalsIgnoreCase("Date")) {
				response.addHeader("Date", urlConnection.getHeaderField(key));
			} else if (key.equalsIgnoreCase("Last-Modified")) {
				response.addHeader("Last-Modified", urlConnection.getHeaderField(key));
			}
            else if (key.equalsIgnoreCase("Content-Encoding")) {
                response.addHeader("Content-Encoding", urlConnection.getHeaderField(key));
            }
            else if (key.equalsIgnoreCase("Cache-Control")) {
                response.addHeader("Cache-Control", urlConnection.getHeaderField(key));
            }
            else if (key.equalsIgnoreCase("Expires")) {
                response.addHeader("Expires", urlConnection.getHeaderField(key));
            }
            else if (key.equalsIgnoreCase("ETag")) {
                response.addHeader("ETag", urlConnection.getHeaderField(key));
            }
            else if(hasResponseHeaders && responseHeadersList.contains(key)) {
                response.addHeader(key, urlConnection.getHeaderField(key));
                
                if(LOG.isDebugEnabled()) {
                	LOG.debug("Added " + key + "=" + urlConnection.getHeaderField(key) + ", from Remote VCM server to Response");
                }
            } 
            else {
                if(LOG.isDebugEnabled()) {
                	LOG.debug("Skipping the response header : " + key + "=" + urlConnection.getHeaderField(key) 
                              + ", from VCM server");
                }
            }
        }

        if (redirect) {
        	redirectTo = request.isSecure() ? 
        				StringUtil.replace(redirectTo, "http://", "https://") : 
        				StringUtil.replace(redirectTo, "https://", "http://");
			if(LOG.isDebugEnabled()) {
				LOG.debug("Redirect to " + redirectTo);
			}
			response.sendRedirect(redirectTo);
			exitCaller = true;
        }

        // Return from here
        if (((HttpURLConnection) urlConnection).getResponseCode() == HttpServletResponse.SC_NOT_MODIFIED) {
            LOG.debug("Response code : 304, no InputStream available from remote server");
            exitCaller = true;
        }
        
        // Only for Tomcat Sun server, For logout request delete all the VGN proxy cookies
        if (RemoteDataUtils.isTomcatSunNonDefault() && RemoteDataUtils.isLogOutPage(request)) {
        	LOG.debug("Request for Logout, expiring all the VGN proxy cookies");
        	CookieHandler.expireAllVGNProxyCookies(request, response);
        }
        
        if(LOG.isTraceEnabled()) {
        	LOG.trace("Exit method setHeaderFieldsInResponse() with request URL : "
        			  + request.getRequestURL().toString());
        }
        
        return exitCaller;
	}

	/**
	 * Reads the Set-Cookie lines of the remote response, builds the session cookie set from them
	 * and the existing cookies, and forwards custom cookies straight to the client. When session
	 * cookies are found, they go to the session cache and the remote session request. Under one
	 * server setup they are also written as proxy cookies on the response.
	 */
	private void storeCookiesFromRemoteConnection(HttpServletRequest request, HttpServletResponse response, URLConnection urlConnection, Set existingcookies) throws RemoteDataException {
		
		if(LOG.isTraceEnabled()) {
			LOG.trace("Entered the method storeCookiesFromRemoteConnection() for request URL : "
					+ request.getRequestURL());
		}
		
		String[] cookieHeaderLines = CookieHandler.getCookieHeaderLinesFromRemoteRequest(urlConnection);
		
		if(LOG.isDebugEnabled()) {
			LOG.debug(" Cookie header lines received from the remote connection : " + cookieHeaderLines.length);
		}
		
		Set cookies = CookieHandler.getSessionCookiesFromRemoteRequest(cookieHeaderLines,existingcookies);
		
		if(LOG.isDebugEnabled()) {
			LOG.debug(" Session Cookies received from the remote connection : " + cookies.size());
		}
		
		// Custom cookies reach the client whether or not any session cookies were found.
		CookieHandler.setCustomCookiesIntoResponse(cookieHeaderLines, response);
		
		if (!RemoteDataUtils.isNullOrEmpty(cookies)) {

			// Same condition as in getRemoteData: under the isTomcat41NonDefault setup, the
			// session cache is not updated.
			if (!RemoteDataUtils.isTomcat41NonDefault()) {
				SessionUtils.setCookieCache(cookies, request);
				SessionUtils.postDataToRemoteSessionRequest(request, response);
			}

			if (RemoteDataUtils.isTomcatSunNonDefault()) {
				LOG.debug("Appserver specific issues, Store the vcm data in cookies");
				CookieHandler.writeVGNProxyCookiesToResponse(response, cookies);
			}
		}
		
		if(LOG.isTraceEnabled()) {
			LOG.trace("Exit method storeCookiesFromRemoteConnection() for request URL : "
					+ request.getRequestURL());
		}
	}

	/**
	 * Builds the outgoing request headers. Custom cookies from the request join the cookie set,
	 * which becomes the only Cookie header. Every other non-empty incoming header is copied, then
	 * the referer override and two proxy markers are added.
	 */
	private void setRequestHeadersAndCookies(HttpServletRequest request, URLConnection urlConnection, Set cookies) {
		
		if (LOG.isTraceEnabled()) {
			LOG.trace("Entered method setRequestHeadersAndCookies() for request URL : " + request.getRequestURL());
			LOG.trace("Set the cookies in urlConnection ");
		}

		// Runs before the emptiness check, so whatever it adds to the set counts toward that
		// check.
		CustomHeadersUtil.updateCustomCookiesIntoExistingCookieSet(request,cookies);
		
		if (!RemoteDataUtils.isNullOrEmpty(cookies)) {

			String cookieRequest = CookieHandler.buildCookieString(cookies);
			urlConnection.setRequestProperty("Cookie", cookieRequest);
			
		}

		LOG.trace("Set the request headers in urlConnection ");
		
		Enumeration e = request.getHeaderNames();
		String name;
		String value;

		while (e.hasMoreElements()) {
			name = (String) e.nextElement();
			value = request.getHeader(name);
			
			// The incoming Cookie header is replaced by the cookie set built above.
			if ("Cookie".equalsIgnoreCase(name)) {
				continue;
			}
			
			if (LOG.isTraceEnabled()) {
				LOG.trace("Request header Name:" + name + ", Value: " + value);
			}
						
			// A Host header without a port gets the default port for the client's scheme. Example:
			// host portal becomes portal:443 on a secure request and portal:80 on a plain one.
			if (name.equalsIgnoreCase("host") && value.indexOf(":")==-1) {
				String defaultPort = request.isSecure() ? "443" : "80";
				value = value + ":" + defaultPort;
				if(LOG.isDebugEnabled()) {
					LOG.debug(" Using default port from TAS : " + value);
				}				
			}
			// Headers with empty values are not forwarded.
			if (!RemoteDataUtils.isNullOrEmpty(value)) {
				urlConnection.setRequestProperty(name, value);
			}
		}

		// A vgn_proxy_referer attribute replaces the referer copied from the incoming headers.
		String referer = (String) request.getAttribute("vgn_proxy_referer");
		if (!RemoteDataUtils.isNullOrEmpty(referer)) {
			if (LOG.isDebugEnabled()) {
				LOG.debug("Overriding the original request referer : " + request.getHeader("referer")
						+ ", with the Request referrer : " + referer);
			}

			urlConnection.setRequestProperty("referer", referer);
		}

		// Marks the request as proxied, using the value from the class returned by
		// RemoteDataUtils.
		urlConnection.setRequestProperty("com.garderen.tas.proxy.request",RemoteDataUtils.getTASProxyValueClass().getProxyValue());

		// getSession(false) avoids creating a session just to fill this header.
		urlConnection.setRequestProperty(TAS_PROXY_REQUEST_SESSION_ID,
				request.getSession(false) != null ? request.getSession(false).getId() : "");

    	if(LOG.isTraceEnabled()) {
    		LOG.trace("Exit method setRequestHeadersAndCookies() for request URL : " + request.getRequestURL());
    	}
	}

	/**
	 * Mirrors the remote status on the response and returns true when the response is finished.
	 * 404 and 503 are sent as errors, and so is a 403, which ends the caller. A 403 on a
	 * j_security_check URL redirects to the login failure page instead. 302 and all other codes
	 * are only set as the status, and processing continues.
	 */
	private boolean setResponseStatusCode(HttpURLConnection httpURLConnection, URL url, HttpServletRequest request, HttpServletResponse response) throws IOException {
		
		if(LOG.isTraceEnabled()) {
			LOG.trace("Entered the method setResponseStatusCode() with URL " + url.toString());
		}
		
		int responseStatusCode = httpURLConnection.getResponseCode();
		String responseStatusMessage = httpURLConnection.getResponseMessage();
		boolean exitCaller = false;

		if(LOG.isDebugEnabled()) {
			LOG.debug("Response code " + responseStatusCode + " from the remote server");
		}
		
		switch(responseStatusCode) {
			case HttpServletResponse.SC_MOVED_TEMPORARILY: {

                // For server type 4 with SSL enabled, a remote 302 is set as 200 on the client
                // response.
                if (ServerTypes.getServerType() == 4 && getRemoteDataConfig().isEnableSSLForProxy()){
                    LOG.debug("Request on https and Server type websphere, change the 302 response code to 200");
                    response.setStatus(HttpServletResponse.SC_OK);
                }
                else{
	                response.setStatus(responseStatusCode);
                }
				exitCaller = false;
			} break;
			case HttpServletResponse.SC_NOT_FOUND : {// 404
				response.sendError(responseStatusCode, responseStatusMessage);
				exitCaller = true;
			} break;
			case HttpServletResponse.SC_SERVICE_UNAVAILABLE : {
				response.sendError(responseStatusCode, responseStatusMessage);
				exitCaller = true;
			} break;
			case HttpServletResponse.SC_FORBIDDEN : {// 403
				if(url.toExternalForm().indexOf("/j_security_check") > -1) {
					response.sendRedirect("/AppConsole/common/login_failure.jsp");
					exitCaller = true;
				}
				else {
					response.sendError(responseStatusCode, responseStatusMessage);
					exitCaller = true;
				}
			} break;
			default : {
				response.setStatus(responseStatusCode);
				exitCaller = false;
			} break;
		}
		
		if(LOG.isTraceEnabled()) {
			LOG.trace("Exit method setResponseStatusCode() for URL : " + url.toString());
		}
		
		return exitCaller;
	}
	
	/**
	 * Copies the remote body to the client. If getInputStream fails on an HTTP connection, the
	 * error stream is read instead; when that is null, no handler is built and only the session
	 * image is written. Length and type are set only when known (length not -1), before doPost
	 * writes, since headers cannot change once the body is sent.
	 */
	public void postRemoteData(URLConnection connection, HttpServletResponse response, String sessionSetImage) throws RemoteDataException {
		
		if(LOG.isTraceEnabled()) {
			LOG.trace("Entered the method postRemoteData() for URL : " 
					  + connection.getURL().toString());
		}
		
        try {
            InputStream stream = null;
            try {
				stream = connection.getInputStream();
            } catch (Exception e) {
				if (connection instanceof HttpURLConnection) {
					stream = ((HttpURLConnection) connection).getErrorStream();
                }
                else {
                    throw e;
                }
            }

            String contentType = connection.getContentType();
            PostFormDataHandler handler = stream != null ? new PostFormDataHandler(stream, contentType) : null;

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

		if(LOG.isTraceEnabled()) {
			LOG.trace("Exit method postRemoteData() for URL : " 
					  + connection.getURL().toString());
		}
	}

	/**
	 * Writes only the session image, with no remote body.
	 */
	public void doPost(HttpServletResponse response, String sessionSetImage) throws RemoteDataException {
		doPost(response, sessionSetImage, null);
	}

	/**
	 * Writes the remote body and then the session image markup to the response output stream, and
	 * closes it. If the response's writer is already in use, getOutputStream throws
	 * IllegalStateException and the same content goes through the writer, which is flushed but not
	 * closed. A SocketException becomes a RemoteDataException with key "10"; other failures are
	 * logged and wrapped with key "1".
	 */
	public void doPost(HttpServletResponse response, String sessionSetImage, PostFormDataHandler handler)
			throws RemoteDataException {
		
		if(LOG.isTraceEnabled()) {
			LOG.trace("Entered the method doPost() with image tag : " + sessionSetImage);
		}
		
		try {
			try {
				OutputStream out = response.getOutputStream();
				if (handler != null) {
					handler.writeContents(out);
				}
				if (sessionSetImage != null) {
					// getBytes with no argument encodes using the platform default charset.
					out.write(sessionSetImage.getBytes());
				}
				out.close();
			} catch (IllegalStateException illState) {
				// The response writer is already in use, fall back to it.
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
		
		if(LOG.isTraceEnabled()) {
			LOG.trace("Exit method doPost()");
		}
	}

    /**
     * Created on first use and then reused by every caller of this shared instance.
     */
    public RemoteDataConfig getRemoteDataConfig() {
        if (remoteDataConfig == null) {
            remoteDataConfig = new RemoteDataConfig();
        }

        return remoteDataConfig;
    }

	public ServletContext getServletContext() {
		return this.servletContext;
	}

	public void setServletContext(ServletContext servletContext) {
		this.servletContext = servletContext;
	}
}
