package com.garderen.tas.util;

/**
 * This interface can be implemented by the application server
 * to add a new header to the request that will be used as part of
 * implementations of UserNameCallback interface methods.
 * 
 * Example
 * 
 * If you make use of Virtual Host to map your incoming request to 
 * the application server, you can configure the application server
 * to add a custom header to the request and then in the implementation
 * of UserNameCallback, you can use this header name to decide if you really 
 * want to authenticate this user or not and get the user name.
 * 
 * Set the system property
 * 
 * com.garderen.tas.proxy.class=implementing.class.name
 * 
 * for example,
 * 
 * com.garderen.tas.proxy.class=com.abc.DefaultTASChecks
 * 
 * In case if you want to make use of the implementation, 
 * then within the UserNameCallback implementation
 * 
 * You can use the methods of the class to modidy your existing
 * implementation to decide if the request needs authentication or not.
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
public interface ITASProxyValue {
	
	public static final String TAS_REQUEST_HEADER = "com.garderen.tas.proxy.request";
	public static final String TAS_PROXY_CLASS = "com.garderen.tas.proxy.class";
	
	public String getProxyValue();

}
