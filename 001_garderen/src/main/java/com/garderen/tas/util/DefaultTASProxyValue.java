package com.garderen.tas.util;

/**
 * This class can be used by the implementations of UserNameCallback
 * as part of their needsAuthentication() method.
 * 
 * Java sample code
 * 
 * In these samples, please note TAS_PROXY_CLASS is the system
 * property that will be used to invoke the above class.
 * 
 * Example
 * 
 * private Enumeration headersList;
 * headersList = request.getHeaderNames();
 * while(headersList.hasMoreElements()){
 * 		headerName = (String)headersList.nextElement();
 * 		if(headerName!=null && headerName.equals(ITASProxyValue.TAS_REQUEST_HEADER)){
 * 			proxyNeeded = false;
 * 			
 * 			if(System.getProperty(ITASProxyValue.TAS_PROXY_CLASS)!=null){
 * 				proxyClass = Class.forName(System.getProperty(ITASProxyValue.TAS_PROXY_CLASS));
 * 				proxyInstance = (ITASProxyValue)proxyClass.newInstance();
 * 				proxyNeeded = Boolean.valueOf(proxyInstance.getProxyValue()).booleanValue();
 * 			}else{
 * 				proxyNeeded =Boolean.valueOf(new DefaultTASProxyValue().getProxyValue()).booleanValue();
 * 			}
 * 			break;
 * 		}
 * }
 * return !proxyNeeded;
 * 
 */
public class DefaultTASProxyValue implements ITASProxyValue{
	
	/**
	 * Default value = true.
	 */
	public static final String DEFAULT_TAS_PROXY_VALUE = "true";
	
	/**
	 * Returns the default value.
	 */
	@Override
	public String getProxyValue(){
		return DEFAULT_TAS_PROXY_VALUE;
	}
}
