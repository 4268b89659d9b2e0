package com.garderen.tas.util;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

/**
 * This class is a generic class for handling any custom headers configured on the application server.
 * 
 * If you want to add any other custom headers, then provide them as part of "com.garderen.tas.custom.headers" property. 
 * 
 * Example : com.garderen.tas.custom.headers = abc,def.val1.val2...valN,ghi,...nth_header 
 * If you want to differentiate names, you can indicate multiple values as strings separated by dots (.)
 * 
 * Note : In the property, commas separate the header names and dots separate the values of a header (which
 * 		  only make sense for multi-valued headers). For retrieval, call the respective get APIs.
 * 
 */
public class CustomHeadersUtil {

	private static final ContextLogger LOG = 
						LoggingManager.getContextLogger(CustomHeadersUtil.class);
	
	private static HashMap customHeadersMap = null;

	static{
		init();
	}
	
	private static final String CUSTOM_HEADERS_PROP = "com.garderen.tas.custom.headers";
	private static final String DOT_SEPARATOR = ".";
	private static final String COMMA_SEPARATOR = ",";
	private static final String SET_COOKIE_HEADER = "SET-COOKIE";
	private static final String RESPONSE_HEADER = "RESPONSE-HEADER";
	
	private static void init(){
		
		if(LOG.isTraceEnabled()){
			LOG.trace("Entered method init()");
		}
		
		String headersString = System.getProperty(CUSTOM_HEADERS_PROP); 
		if(LOG.isDebugEnabled()){
			LOG.debug("Customer headers string : " + headersString);
		}
		
		if(RemoteDataUtils.isNullOrEmpty(headersString)){
			LOG.debug("com.garderen.tas.custom.headers property has not been set, no customer headers will be available");
			return;
		}
		
		StringTokenizer st = new StringTokenizer(headersString, COMMA_SEPARATOR);
		
		customHeadersMap = new HashMap(st.countTokens());
		String headerName = null;
		StringTokenizer multiValuesHeader = null;
		List valuesList = null;
		
		while(st.hasMoreTokens()){
			
			headerName = st.nextToken();
			valuesList = null;
			
			if(headerName.indexOf(DOT_SEPARATOR)>0){
				multiValuesHeader = new StringTokenizer(headerName, DOT_SEPARATOR);
				valuesList = new ArrayList(multiValuesHeader.countTokens()-1);
				headerName = multiValuesHeader.nextToken().toUpperCase();
				
				while(multiValuesHeader.hasMoreTokens()){
					valuesList.add(multiValuesHeader.nextToken());
				}
				
				if(LOG.isTraceEnabled()){
					Iterator valuesListIterator = valuesList.iterator();
					while(valuesListIterator.hasNext()){
						LOG.trace("Header " + valuesListIterator.next() +
								" has been aadded to the multi values header list");
					}
				}
				
			}
			
			if(LOG.isDebugEnabled()){
				LOG.debug("Adding header " + headerName + " to the customHeaderMap with value : " + 
						valuesList);	
			}
			
			customHeadersMap.put(headerName, valuesList);
			
		}
		
		if(LOG.isTraceEnabled()){
			LOG.trace("Exit method init()");
		}
	}
	
	/**
	 * This method will update the provided set of cookies with any custom cookies from the application server
	 * 
	 * @param request
	 * @param cookies
	 */
	public static void updateCustomCookiesIntoExistingCookieSet(HttpServletRequest request, Set cookies){
		
		if(LOG.isTraceEnabled()){
			LOG.trace("Entered method updateCustomCookiesIntoExistingCookieSet() with URL : " + 
					request.getRequestURL());
		}
		
		if(customHeadersMap==null || customHeadersMap.isEmpty()){
			LOG.debug("Custom Headers Map is either empty or null");
		}else{
			
			if(customHeadersMap.get(SET_COOKIE_HEADER)==null){
				LOG.debug("Custom Headers Map does not contain any headers with name set-cookie");	
				return;
			}else{
				updateClientCookies(request, cookies);
			}
			
			if(LOG.isTraceEnabled()){
				LOG.trace("Exit method updateCustomCookiesIntoExistingCookieSet() for URL : " + 
						request.getRequestURL());
			}
		}
	}
	
	private static void updateClientCookies(HttpServletRequest request, Set cookies){
		
		if(LOG.isTraceEnabled()){
			LOG.trace("Entered method updateClientCookies() for URL : " + 
					request.getRequestURL());
		}
		
		Cookie[] clientCookies = request.getCookies();
		
		if(RemoteDataUtils.isNullOrEmpty(clientCookies)){
			return;
		}
		
		List customCookies = (List)customHeadersMap.get(SET_COOKIE_HEADER);
		if(customCookies==null||customCookies.isEmpty()){
			LOG.debug("There are no Custom Cookies configured!");
			return;
		}
		
		if(cookies == null){
			return;
		}
		
		String kookie = null;
		Cookie tempCookie = null;
		for (int index=0; index < clientCookies.length; index++){
			  
			tempCookie = clientCookies[index];
			
			if(tempCookie.getName().equalsIgnoreCase("JSESSIONID")||
			   		!customCookies.contains(tempCookie.getName())){
			   	 continue;
			}
			
			kookie = tempCookie.getName()+"="+tempCookie.getValue();
	        if(!cookies.contains(kookie)){
	        	CookieHandler.addOrReplaceCookie(tempCookie.getName(), tempCookie.getValue(), cookies);
			}
			
		}
		
		if(LOG.isTraceEnabled()){
			LOG.trace("Exit method updateClientCookies() for URL : " + 
					request.getRequestURL());
		}
	}
	
	/**
	 * This method will return a list of custom cookie names or null if none are available
	 * 
	 * @return a List of Cookie names or NULL
	 */
	public static List getCustomCookieNames(){
		if(customHeadersMap==null){
			return null;
		}
		return (List)customHeadersMap.get(SET_COOKIE_HEADER);
	}
	
	/**
	 * This method will return a list of custom response header names or null if 
	 * none are available
	 * 
	 * Note: The list of response headers is configured using the "com.garderen.tas.custom.headers"
	 * 		system property with RESPONSE-HEADER.paramName1.paramName2....paramNameN as value.
	 * 
	 * @return a List of response header names or NULL
	 */
	public static List getResponseHeaderNames(){
		if(customHeadersMap==null){
			return null;
		}
		
		return (List)customHeadersMap.get(RESPONSE_HEADER);
	}
}
