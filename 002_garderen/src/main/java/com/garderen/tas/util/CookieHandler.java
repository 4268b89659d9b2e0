package com.garderen.tas.util;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class manages the session and cookies for VCM
 */
public class CookieHandler
{
	private static final ContextLogger LOG = LoggingManager.getContextLogger(CookieHandler.class);

	/** This is the string prepended to cookie names to designate them as proxy cookies */
	private static final String VGN_PROXY_COOKIE = "VGN_PROXY_COOKIE_";

	/** Name of the client cookie used to store the VCM jsessionid. */
	private static final String VGN_PROXY_COOKIE_JSESSIONID = VGN_PROXY_COOKIE + "JSESSIONID";

	/** Name of the client cookie used to store the VCM weblogic cookie. */
	private static final String VGN_PROXY_COOKIE_WL_AUTHCOOKIE = VGN_PROXY_COOKIE + "_wl_authcookie_";

	/** Name of the client cookie used to store the SSO user name. */
	private static final String VGN_PROXY_COOKIE_SSO_USER = VGN_PROXY_COOKIE + "SSO_USER_NAME";

	/** Header name for setting cookies */
	private static final String SET_COOKIE_HEADER = "set-cookie";

	/** Just the '/' representing the root path to set in the cookies */
	private static final String COOKIE_ROOT_PATH = "/";

	/**
	 * This method is used to build a String Object with the cookie NVPs
	 * using the format "nvp1; nvp2; ".
	 * @param Set cookies
	 * @return String cookie string
	 */
	public static String buildCookieString(Set cookies)
	{
		return buildString(cookies, "; ");
	}

	/**
	 * This method is used to build a String Object with the cookie NVPs
	 * using the format nvp1&nvp2 and handling URL special characters.
	 * @param Set cookies
	 * @return String query string
	 */
	public static String buildQueryString(Set cookies)
	{
		String queryString = buildString(cookies, "&");

		if (queryString == null)
		{
			return null;
		}

		try
		{
			// We must encode the cookie string since it may contain special characters such as :/?#[]@.
			queryString = URLEncoder.encode(queryString, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			LOG.debug("Encoding of queryString failed, trying to use the original value");
		}

		return queryString;
	}


	/**
	 * Converts all of the name/value pairs into one large string that can be
	 * sent in a http get or put request.
	 * @param Set cookies
	 * @param String separator
	 * @return String cookie string
	 */
	public static String buildString(Set cookies, String separator)
	{
		if (LOG.isTraceEnabled())
		{
			LOG.trace("Entered the method buildString() with cookies : " + cookies);
		}

		if (RemoteDataUtils.isNullOrEmpty(cookies))
		{
			return null;
		}

		if (RemoteDataUtils.isNullOrEmpty(separator))
		{
			separator = ";";
		}

		StringBuffer request = new StringBuffer();
		String cookie = null;

		Iterator i = cookies.iterator();

		while (i.hasNext())
		{
			try
			{
				cookie = (String) i.next();
				request.append(cookie);
				request.append(separator);
			}
			catch (Exception e)
			{
				if (LOG.isDebugEnabled())
				{
					LOG.debug("Error in getting the cookieObject " + e.getMessage());
				}

				return null;
			}
		}

		String cookieString = request.toString().equals("") ? null : request.toString();

		if (LOG.isTraceEnabled())
		{
			LOG.trace("Exit method buildString() with cookie string : " + cookieString);
		}

		return cookieString;
	}

	/**
	 * This method reads the request parameters 'session_data' and 'sso_user_name' for storing the cookies and the SSO user name respectively.
	 * @param HttpServletRequest request
	 * @param HttpServletResponse response
	 * @throws RemoteDataException
	 */
	public static void setSessionDataFromRequest(HttpServletRequest request, HttpServletResponse response) throws RemoteDataException
	{
		if (LOG.isTraceEnabled())
		{
			LOG.trace("Entered the method setSessionDataFromRequest() with request URL : " + request.getRequestURL());
		}

		// Create a cookie set and store cookies from the request into that set
		String cookieValue = request.getParameter("session_data");
		Set cookies = new HashSet();

		if (!RemoteDataUtils.isNullOrEmpty(cookieValue))
		{
			if (LOG.isDebugEnabled())
			{
				LOG.debug("Setting the cookie [session_data=" + cookieValue + "] to " + request.getSession().getId());
			}

			// Decode the cookie string if necessary
			try
			{
				cookieValue = URLDecoder.decode(cookieValue, "UTF-8");
			}
			catch (UnsupportedEncodingException e)
			{
				LOG.debug("Decoding of cookie value failed, trying to use the original value");
			}

			StringTokenizer stCookies = new StringTokenizer(cookieValue, "&");

			while (stCookies.hasMoreTokens())
			{
				cookies.add(stCookies.nextToken());
			}

			if (RemoteDataUtils.isTomcatSunNonDefault())
			{
				LOG.debug("Can't store data in session; must store VCM data in cookies");
				CookieHandler.writeVGNProxyCookiesToResponse(response, cookies);
			}

			LOG.trace("Setting the cookie cache update flag, for posting the data to central session");
			SessionUtils.setCookieCache(cookies, request);
		}

		// Get the SSO user name from the request and store it as a request attribute
		String ssoUserName = request.getParameter("sso_user_name");

		if (LOG.isDebugEnabled())
		{
			LOG.debug("SSO user name got from the img tags : " + ssoUserName);
		}

		if (!RemoteDataUtils.isNullOrEmpty(ssoUserName))
		{
			if (RemoteDataUtils.isTomcatSunNonDefault())
			{
				LOG.debug("Can't store data in session; must store SSO user name in Cookies");
				writeSSOUserToVGNProxyCookie(ssoUserName, response);
			}

			request.setAttribute("com.garderen.portal.attribute.portlet.VgnCPSPortlet.vgn.tas.session.sso.user.name", ssoUserName);
		}

		// Post the data back to the central session unless the Tomcat 4.1 non-default environment is detected.
		if (!RemoteDataUtils.isTomcat41NonDefault())
		{
			LOG.trace("Posting data to the central session");
			SessionUtils.postDataToRemoteSessionRequest(request, response);
		}

		if (LOG.isTraceEnabled())
		{
			LOG.trace("Exit method setSessionDataFromRequest() for request URL : " + request.getRequestURL());
		}
	}

	/**
	 * Adds the cookie to the cookie set, replacing any cookie with the same name (case-insensitive).
	 * @param cookie name
	 * @param cookie value
	 * @param tas cookies cache
	 */
	protected static void addOrReplaceCookie(String aName, String aValue, Set aCookies)
	{
		if (LOG.isTraceEnabled())
		{
			LOG.trace("Entered method addOrReplaceCookie() with cookie " + aName + "=" + aValue);
		}

		if(RemoteDataUtils.isNullOrEmpty(aName))
		{
			//do nothing...
			return;
		}

		Iterator ecItr = aCookies.iterator();

		String aCurrentItem = "";
		String tempName = "";

		while(ecItr.hasNext())
		{
			aCurrentItem = (String) ecItr.next();

			tempName = aCurrentItem.substring(0, aCurrentItem.indexOf("="));

			if (tempName.equalsIgnoreCase(aName))
			{
				aCookies.remove(aCurrentItem);
				aCookies.add(aName + "=" + aValue);

				if (LOG.isDebugEnabled())
				{
					LOG.debug("Cookie : " + aName + ", reset in the TAS cookie set with value: " + aValue);
				}

				return;
			}
		}

		aCookies.add(aName + "=" + aValue);

		if (LOG.isDebugEnabled())
		{
			LOG.debug("Cookie : " + aName + "=" + aValue + ", added to the TAS cookie set");
		}

		if (LOG.isTraceEnabled())
		{
			LOG.trace("Exit method addOrReplaceCookie() with cookie " + aName + "=" + aValue);
		}
	}

	/**
	* This method collects the VCM proxy cookies sent by the client and stores them as the cookie cache request attribute.
	* If the cookie cache is already in the request or session, no cookies are read.
	* @param HttpServletRequest request
	*/
	public static void setVCMSessionDataFromVGNProxyCookies(HttpServletRequest request)
	{
		if (LOG.isTraceEnabled())
		{
			LOG.trace("Entered the method setVCMSessionDataFromVGNProxyCookies() with request URL : " + request.getRequestURL());
		}

		if (request.getAttribute("com.garderen.portal.attribute.portlet.VgnCPSPortlet.vgn.tas.session.cookie.cache") != null)
		{
			LOG.debug("Cookie cache found in the request attributes, no need to retrieve it from cookie, return");
			return;
		}

		if (request.getSession().getAttribute("com.garderen.portal.attribute.portlet.VgnCPSPortlet.vgn.tas.session.cookie.cache") != null)
		{
			LOG.debug("Cookie cache found in the session attributes, no need to retrieve it from cookie, return");
			request.setAttribute("com.garderen.portal.attribute.portlet.VgnCPSPortlet.vgn.tas.session.cookie.cache", request.getSession().getAttribute("com.garderen.portal.attribute.portlet.VgnCPSPortlet.vgn.tas.session.cookie.cache"));
			return;
		}

		Cookie[] cookies = request.getCookies();

		if (RemoteDataUtils.isNullOrEmpty(cookies))
		{
			return;
		}

		Set vcmCookieSet = new HashSet();

		// Collect all the proxy cookies sent by the client
		for (int c = 0; c < cookies.length; c++)
		{
			if (cookies[c].getName().equals(VGN_PROXY_COOKIE_JSESSIONID))
			{
				vcmCookieSet.add("JSESSIONID=" + cookies[c].getValue());
				LOG.trace("VCM JSESSIONID cookie collected from the request cookies");
			}
			else if (cookies[c].getName().equals(VGN_PROXY_COOKIE_WL_AUTHCOOKIE))
			{
				vcmCookieSet.add("_wl_authcookie_=" + cookies[c].getValue());
				LOG.trace("VCM WL AUTH COOKIE collected from the request cookies");
			}
		}

		if (RemoteDataUtils.isNullOrEmpty(vcmCookieSet))
		{
			LOG.debug("VCM cookie set not available from the client cookies, VCM login might be required");
		}
		else
		{
			request.setAttribute("com.garderen.portal.attribute.portlet.VgnCPSPortlet.vgn.tas.session.cookie.cache", vcmCookieSet);
		}

		if (LOG.isTraceEnabled())
		{
			LOG.trace("Exit method setVCMSessionDataFromVGNProxyCookies() with VCM cookie set : " + vcmCookieSet);
		}
	}

	/**
	* This method writes the JSESSIONID and _wl_authcookie_ cookies from the cookie set into the http response as VCM proxy cookies.
	* These are read back using the setVCMSessionDataFromVGNProxyCookies() method.
	* @param HttpServletResponse response
	* @param Set cookies
	*/
	public static void writeVGNProxyCookiesToResponse(HttpServletResponse response, Set cookies)
	{
		if (LOG.isTraceEnabled())
		{
			LOG.trace("Entered the method writeVGNProxyCookiesToResponse() with cookies : " + cookies);
		}

		if (RemoteDataUtils.isNullOrEmpty(cookies))
		{
			return;
		}

		Iterator cookieItr = cookies.iterator();
		String cookieElement = null;
		Cookie vcmProxyCookie = null;

		while (cookieItr.hasNext())
		{
			cookieElement = (String) cookieItr.next();

			if (cookieElement.startsWith("JSESSIONID"))
			{
				cookieElement = cookieElement.substring("JSESSIONID=".length());
				vcmProxyCookie = new Cookie(VGN_PROXY_COOKIE_JSESSIONID, cookieElement);

				// Make sure the cookie path covers the whole site
				vcmProxyCookie.setPath(COOKIE_ROOT_PATH);
			}
			else if (cookieElement.startsWith("_wl_authcookie_"))
			{
				cookieElement = cookieElement.substring("_wl_authcookie_=".length());
				vcmProxyCookie = new Cookie(VGN_PROXY_COOKIE_WL_AUTHCOOKIE, cookieElement);

				// Make sure the cookie path covers the whole site
				vcmProxyCookie.setPath(COOKIE_ROOT_PATH);
			}
			else
			{
				if (LOG.isDebugEnabled())
				{
					LOG.debug("Skip writing the cookie : " + cookieElement + ", to the client browser");
				}

				continue;
			}

			if (LOG.isDebugEnabled())
			{
				LOG.debug("Writing the VCM proxy cookie " + vcmProxyCookie + ", to the client browser ");
			}

			response.addCookie(vcmProxyCookie);
		}

		if (LOG.isTraceEnabled())
		{
			LOG.trace("Exit method writeVGNProxyCookiesToResponse() ");
		}
	}

	/**
	 * This method reads the SSO user name from the VCM proxy cookie sent by the client.
	 * @param HttpServletRequest request
	 * @return String name of the SSO user, or null if the cookie is not present
	 */
	public static String getSSOUserFromVGNProxyCookie(HttpServletRequest request)
	{
		if (LOG.isTraceEnabled())
		{
			LOG.trace("Entered method getSSOUserFromVGNProxyCookie() with request URL : " + request.getRequestURL());
		}

		Cookie[] cookies = request.getCookies();

		if (RemoteDataUtils.isNullOrEmpty(cookies))
		{
			return null;
		}

		Cookie ssoUserCookie = null;

		for (int c = 0; c < cookies.length; c++)
		{
			if (cookies[c].getName().equals(VGN_PROXY_COOKIE_SSO_USER))
			{
				ssoUserCookie = cookies[c];
				break;
			}
		}

		if (ssoUserCookie == null)
		{
			LOG.debug("SSO user cookie not found, may not be a SSO user");
			return null;
		}

		String ssoUserName = ssoUserCookie.getValue();

		if (LOG.isTraceEnabled())
		{
			LOG.trace("Exit method getSSOUserFromVGNProxyCookie() with SSO user name : " + ssoUserName);
		}

		return ssoUserName;
	}

	/**
	 * This method writes the SSO user name to a cookie.
	 * @param String ssoUser
	 * @param HttpServletResponse response
	 */
	public static void writeSSOUserToVGNProxyCookie(String ssoUser, HttpServletResponse response)
	{
		if (LOG.isTraceEnabled())
		{
			LOG.trace("Entered method writeSSOUserToVGNProxyCookie() with user name : " + ssoUser);
		}

		if (RemoteDataUtils.isNullOrEmpty(ssoUser))
		{
			return;
		}

		Cookie vcmProxyUserNameCookie = new Cookie(VGN_PROXY_COOKIE_SSO_USER, ssoUser);

		// Make sure the cookie path covers the whole site
		vcmProxyUserNameCookie.setPath(COOKIE_ROOT_PATH);

		if (LOG.isDebugEnabled())
		{
			LOG.debug("Adding the SSO user cookie for user name : " + ssoUser + ", to response");
		}

		response.addCookie(vcmProxyUserNameCookie);

		if (LOG.isTraceEnabled())
		{
			LOG.trace("Exit method writeSSOUserToVGNProxyCookie() with cookie : " + vcmProxyUserNameCookie);
		}
	}

	/**
	 * This expires all the client cookies starting with VGN_PROXY_COOKIE_.
	 * @param HttpServletRequest request
	 * @param HttpServletResponse response
	 */
	public static void expireAllVGNProxyCookies(HttpServletRequest request, HttpServletResponse response)
	{
		if (LOG.isTraceEnabled())
		{
			LOG.trace("Entered method expireAllVGNProxyCookies() with request URL : " + request.getRequestURL());
		}

		Cookie[] cookies = request.getCookies();
		if (RemoteDataUtils.isNullOrEmpty(cookies))
		{
			return; //no cookies to worry about here
		}

		LOG.debug("Expiring all the cookies starting with : " + VGN_PROXY_COOKIE);

		Cookie iDie = null;
		for (int c = 0; c < cookies.length; c++)
		{
			String name = cookies[c].getName();
			if (name.startsWith(VGN_PROXY_COOKIE))
			{
				iDie = new Cookie(name, "");
				iDie.setMaxAge(0);
				// Make sure the cookie path covers the whole site
				iDie.setPath(COOKIE_ROOT_PATH);
				response.addCookie(iDie);
				
				LOG.debug("Expiry for cookie : " + name + ", added");
			}
		}

		if (LOG.isTraceEnabled())
		{
			LOG.trace("Exit method expireAllVGNProxyCookies() with request URL : " + request.getRequestURL());
		}
	}

	/**
	 * This method will retrieve the cookies set up in the remote application server after the result of a remote request.
	 * @param URLConnection
	 * @return cookie header lines if not null or empty, otherwise an empty string array
	 */
	public static String[] getCookieHeaderLinesFromRemoteRequest(URLConnection url_connection)
	{
		if (LOG.isTraceEnabled())
		{
			LOG.trace("Entered method getCookieHeaderLinesFromRemoteRequest() for url :  " + url_connection.getURL());
		}

		List cookieHeaderLines = new ArrayList();

		int index = 1;
		String key = url_connection.getHeaderFieldKey(index);
		while (key != null)
		{
			if(!key.equalsIgnoreCase(SET_COOKIE_HEADER))
			{
				index++;
				key = url_connection.getHeaderFieldKey(index);
				continue;
			}

			String cookie_string = url_connection.getHeaderField(index);
			if (!RemoteDataUtils.isNullOrEmpty(cookie_string))
			{
				// Add the "Set-Cookie" line to the list
				cookieHeaderLines.add(cookie_string);
			}
			index++;
			key = url_connection.getHeaderFieldKey(index);
		}

		String[] cookieHeaderLinesArray = new String[cookieHeaderLines.size()];
		cookieHeaderLines.toArray(cookieHeaderLinesArray);

		if (LOG.isTraceEnabled())
		{
			LOG.trace("Exit method getCookieHeaderLinesFromRemoteRequest() with cookie headers : " + cookieHeaderLines);
		}

  		return cookieHeaderLinesArray;
	}

	/**
	 * Retrieve cookies in the remote application server response
     * Caution: this method ignores the context path and other cookie attributes, maintaining
     *   only cookie name and value.
     * @param cookie_headers
	 * @param existing cookie header set
     * @return the JSESSIONID and _wl_authcookie_ cookies as name=value strings
     */
	public static Set getSessionCookiesFromRemoteRequest(String[] cookieHeaderLines, Set existingcookies)
	{
		if(LOG.isDebugEnabled())
		{
			LOG.debug(" Entered getSessionCookiesFromRemoteRequest():");
		}

		Set cookies = new HashSet();

		if(RemoteDataUtils.isNullOrEmpty(cookieHeaderLines))
		{
			LOG.trace(" Cookie header lines are null or empty:" + cookieHeaderLines);
			return cookies;
		}

		for (int i=0; i<cookieHeaderLines.length; i++)
		{
			// Get the next cookie from the array.
			String cookie_string = cookieHeaderLines[i];

			if(LOG.isDebugEnabled())
			{
				LOG.debug(" Cookie Header Line:" + cookie_string);
			}

		    // Use this tokenizer to walk through all the parts of the cookie string.
			StringTokenizer tokens = new StringTokenizer(cookie_string, ";");

		    // The next token should be a cookie name/value pair.
			String name = null;
			String value = null;

			String token = null;
			int indexOfEqals;

			while (tokens.hasMoreTokens())
			{
		        token = tokens.nextToken().trim();

		        if(token.toUpperCase().startsWith("PATH=") || token.toUpperCase().startsWith("DOMAIN=") || token.toUpperCase().startsWith("EXPIRES=") || token.toUpperCase().startsWith("SECURE"))
				{
					if(LOG.isTraceEnabled())
					{
						LOG.trace(" Skipping " + token);
					}
					continue;
				}

				indexOfEqals = token.indexOf("=");

		        if (indexOfEqals != -1)
				{
					// Extract the cookie name and value on either side of the '=' character
					name = token.substring(0, indexOfEqals).trim();
		            value = token.substring(indexOfEqals + 1).trim();

					//When a _wl_authcookie_ is received, keep the existing cookies (including the JSESSIONID)
				    //and add or replace the _wl_authcookie_ among them.
				    if(name.toLowerCase().startsWith(VGN_PROXY_COOKIE_WL_AUTHCOOKIE.substring(VGN_PROXY_COOKIE.length())))
				    {
				       //add all the existing cookies to the new set of cookies.
				       if(!RemoteDataUtils.isNullOrEmpty(existingcookies))
				       {
				    	   LOG.debug("HTTPS case: need to preserve the existing JSESSIONID cookie. process existing cookies");
				    	   Iterator ecItr = existingcookies.iterator();
				    	   while(ecItr.hasNext())
				    	   {
				    	     //traverse and add to new cookies set, unless this response already set a cookie with that name.
				    		 String existingCookie = (String) ecItr.next();
				    		 int existingEq = existingCookie.indexOf("=");
				    		 if (existingEq == -1 || !hasCookieNamed(cookies, existingCookie.substring(0, existingEq)))
				    		 {
				    			 cookies.add(existingCookie);
				    		 }
				    	   }
				       }
				       addOrReplaceCookie(name, value, cookies);
				    }

					if (name.equals("JSESSIONID") && !RemoteDataUtils.isNullOrEmpty(value))
					{
						// A proper JSESSIONID cookie has a value specified.
						// This cookie will take the place of any other temporary JSESSIONID's that might have been set up for this session.
						if(LOG.isTraceEnabled())
						{
							LOG.trace(" Writing JsessionID Cookie:" + name + "=" + value);
						}
						addOrReplaceCookie(name, value, cookies);
					}
		        }
				else
				{
					// Token without a value
					name = token;
					value = "";
				}
			}//external while
		}

		if(LOG.isDebugEnabled())
		{
			LOG.debug(" Exit getSessionCookiesFromRemoteRequest()");
		}

  	    return cookies;
    }//getSessionCookiesFromRemoteRequest-----

   /**
    * Checks whether the cookie set holds a cookie with the given name (case-insensitive).
    */
   private static boolean hasCookieNamed(Set aCookies, String aName)
   {
	   Iterator itr = aCookies.iterator();
	   while (itr.hasNext())
	   {
		   String item = (String) itr.next();
		   if (item.toUpperCase().startsWith(aName.toUpperCase() + "="))
		   {
			   return true;
		   }
	   }
	   return false;
   }

   /**
    * This method check will check a String[] of cookies and "set" them in the response, if they are "marked" as custom cookies.
    * @param cookieHeaderLines
    * @param response
    */
   protected static void setCustomCookiesIntoResponse(String[] cookieHeaderLines, HttpServletResponse response)
   {
	   if (LOG.isDebugEnabled())
	   {
		   LOG.debug(" Entered setCustomCookiesIntoResponse() :");
	   }

	   if(RemoteDataUtils.isNullOrEmpty(cookieHeaderLines))
	   {
		   LOG.trace(" Cookie header lines are null or empty:" + cookieHeaderLines);
		   return ;
	   }

	   if(LOG.isTraceEnabled())
	   {
		   LOG.trace(" Cookie header lines are : ");
		   for(int i=0; i<cookieHeaderLines.length; i++)
		    	LOG.debug(cookieHeaderLines[i]);
	   }

	   // get the configured custom cookie names
	   List customCookies = CustomHeadersUtil.getCustomCookieNames();

	   if(LOG.isTraceEnabled())
	   {
		   LOG.trace("custom Cookie Names from setCustomCookiesIntoResponse:" + customCookies);
	   }

	   if(RemoteDataUtils.isNullOrEmpty(customCookies))
	   {
		   if(LOG.isTraceEnabled())
		   {
			   LOG.trace(" Custom cookies are null or empty:" + customCookies);
		   }

		   return;
	   }

	   String cookieName = "";
	   String cookieHeader = "";
	   int counter = 0;
	   while(counter < cookieHeaderLines.length)
	   {
		   cookieHeader = cookieHeaderLines[counter];
		   cookieName = cookieHeader.substring(0,cookieHeader.indexOf("="));
		   if(customCookies.contains(cookieName))
		   {
			   response.addHeader(SET_COOKIE_HEADER, cookieHeader);

			   if(LOG.isTraceEnabled())
			   {
				   LOG.trace(cookieHeader + " - Cookie header added to response ");
			   }
		   }
		   counter++;
	   }

	   if(LOG.isDebugEnabled())
	   {
		   LOG.debug(" Exit setCustomCookiesIntoResponse() ");
	   }

	   return;
   }
}
