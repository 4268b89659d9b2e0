/*
 * Logs a user into a remote SSO login page and returns the session cookies that page sends back.
 * authenticateUser gets a token from generateToken, which is built from the user name and the
 * configured shared secret. It sends the token as the vgn-auth-token header to /sso/login.jsp over
 * https or http, depending on the config. It then checks the status with isValidResponse and
 * extracts cookies through CookieHandler. One shared instance, created through getInstance, holds
 * the RemoteDataConfig that every call reads.
 */
package com.garderen.tas.util;

import com.garderen.as.common.util.StringUtil;
import com.garderen.as.tas.TASMsg;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.Cryptography;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

public class Authenticator {

	private static final ContextLogger LOG = LoggingManager.getContextLogger(Authenticator.class);
	
	/**
	 * Created lazily by getInstance; the config given on the first call is kept, and configs
	 * passed on later calls are ignored.
	 */
	private static Authenticator instance = null;
	
	private RemoteDataConfig remoteDataConfig = null;
	
	private Authenticator(RemoteDataConfig remoteDataConfig) {
		this.remoteDataConfig = remoteDataConfig;
	}
	
	/**
	 * Synchronized so that concurrent first calls still create only one instance.
	 */
	protected static synchronized Authenticator getInstance(RemoteDataConfig remoteDataConfig) {
		if (instance == null) {
			instance = new Authenticator(remoteDataConfig);
		} 
		return instance;
	}
	
	  /**
	   * Prefixes the name with "vgn_user_id=", then encrypts and encodes it with the shared
	   * secret. Throws code 9 for a null or empty name, and code 6 for a missing secret or any
	   * encryption failure.
	   */
	  private String generateToken(String userName)
	    throws RemoteDataException
	  {
	    if (LOG.isTraceEnabled()) {
	      LOG.trace("Entered the method generateToken() with user name : " + userName);
	    }
	    if (RemoteDataUtils.isNullOrEmpty(userName)) {
	      throw new RemoteDataException("9", "");
	    }
	    String tokenStr = "vgn_user_id=" + userName;

	    String sharedSecret = remoteDataConfig.getSharedSecret();
	    if (sharedSecret == null) {
	      throw new RemoteDataException("6", "");
	    }

	    String encoded = null;
	    try {
	      encoded = Cryptography.PB_EncryptEncode(tokenStr, sharedSecret);
	    }
	    catch (Exception e) {
	      MsgObject msg = TASMsg.getMsgObject("6");
	      LOG.error(msg, e);
	      throw new RemoteDataException("6", "", "", e);
	    }

	    // CR and LF are stripped because the result is sent as an HTTP header value, where line
	    // breaks would split the header.
	    encoded = StringUtil.replace(encoded, "\n", "");
	    encoded = StringUtil.replace(encoded, "\r", "");
	    if (LOG.isTraceEnabled()) {
	      LOG.trace("Exit method generateToken()");
	    }
	    return encoded;
	  }

	  /**
	   * Returns an empty set when the server answers with a status other than 200 or 202, and
	   * otherwise the session cookies parsed from the response. The request is used only in trace
	   * messages.
	   */
	  public Set authenticateUser(HttpServletRequest request, String userName)
	    throws RemoteDataException
	  {
	    if (LOG.isTraceEnabled()) {
	      LOG.trace("Entered the method authenticateUser() with user name  : " + userName + ", for request " + "URL : " + request.getRequestURL());
	    }

	    long startTime = System.currentTimeMillis();

	    LOG.trace("Collecting the remote server config properties : Name, Port, SSL Port");
	    String serverName = remoteDataConfig.getHost();
	    String serverPort = remoteDataConfig.getPort();
	    String serverSSLPort = remoteDataConfig.getSSLPort();

	    LOG.trace("Generating the SSO token, vgn-auth-token ");
	    // Called outside the try block, so token errors reach the caller with their own codes
	    // instead of becoming code 3.
	    String tokenStr = generateToken(userName);

	    Set cookies = new HashSet();

	    HttpURLConnection connection = null;
	    try {
	      String urlString = null;
	      if (remoteDataConfig.isEnableSSLForSSO()) {
	        LOG
			.debug("Using client certificates (two-way SSL)"
					+ " to Login");
	        urlString = "https://" + serverName + ":" + serverSSLPort + "/sso/login.jsp";
	      }
	      else {
	        LOG
			.debug("Using HttpURLConnection (non-SSL)"
					+ " to connect to the server to Login");
	        urlString = 
			"http://" + serverName + ":" + serverPort + "/sso/login.jsp";
	      }
	      URL loginURL = new URL(urlString);
	      connection = (HttpURLConnection)loginURL.openConnection();
	      // Server type 3 needs its connection wrapped by the WebLogic JSSE factory
	      if (ServerTypes.getServerType() == ServerTypes.SERVER_TYPE_WEBLOGIC) {
			WLSJSSEFactory wlsjsseFactory = 
					WLSJSSEFactory.getInstance();

			connection = wlsjsseFactory
					.getCertiComHttpsURLConnection(connection);
	      }
	      if (LOG.isDebugEnabled()) {
	        LOG.debug("Connection opened " + connection
				.getClass().getName() + 
				" to [ " + urlString + " ]");
	      }
	      LOG.trace("Set the token as request property and connect");
	      connection.setRequestProperty("vgn-auth-token", tokenStr);
	      connection.connect();
	      if (LOG.isDebugEnabled()) {
	        LOG.debug("Connected with response code " + connection
				.getResponseCode());
	      }
	      if (!isValidResponse(connection)) {
	        LOG.debug("User name : " + userName + 
				", can not be given SSO access, " + 
				"as there is no such user in VCM");
	        // The finally block still runs after this return, so the connection is disconnected.
	        return cookies;
	      }

	      LOG.trace("Collecting the cookies from remote server");
	      String[] cookieHeaderLines = CookieHandler.getCookieHeaderLinesFromRemoteRequest(connection);
	      cookies = CookieHandler.getSessionCookiesFromRemoteRequest(cookieHeaderLines, cookies);

	      if (LOG.isDebugEnabled())
	        LOG.debug("Logged in, time it took : " + (
				System.currentTimeMillis() - 
				startTime));
	    }
	    catch (Throwable e)
	    {
	      // Any failure inside the try, whether I/O or runtime, is reported as code 3 with the
	      // user name, and the cause is neither attached nor logged.
	      throw new RemoteDataException("3", "", userName);
	    }
	    finally
	    {
	      if (connection != null) {
	        connection.disconnect();
	      }
	    }

	    if (LOG.isTraceEnabled()) {
	      LOG.trace("Exit method authenticateUser() after " + 
			"authentication of user name  : " + userName + 
			", for request URL : " + request.getRequestURL());
	    }
	    return cookies;
	  }
	  
	  
	  /**
	   * Only 200 and 202 count as success; any other status, including redirects, is rejected.
	   * Reading the status can throw IOException when the server cannot be reached.
	   */
	  public boolean isValidResponse(HttpURLConnection connection) throws IOException
	  {
	    if ((200 == connection.getResponseCode()) || 
  		   (202 == connection.getResponseCode())) return true;
	    return false;
	  }

}
