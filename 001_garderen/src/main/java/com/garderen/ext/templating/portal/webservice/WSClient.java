package com.garderen.ext.templating.portal.webservice;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

import java.net.URL;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

/**
 * These are static methods used to create the correct URL(based on application instance) and
 * create a WebService call.
 * 
 */
public class WSClient {

	private static final ContextLogger logger = 
	    LoggingManager.getContextLogger(WSClient.class);

	/**
	 * The URL to call the Web Service Portlet
	 */
	public static final String RELATIVE_URL = "/webservice/VAPService";

	/**
	 * The title for our QName, which is used to call web service methods.
	 * Note: this can be any string, except that the web service wrapper class must match.
	 */
	public static final String QNAME_START = "http://soapinterop.org/";

	/**
	 * @param methodName the method to call w/o any arguments
	 * @param appInstanceName the application instance we are working with
	 * 
	 * @return the returned value
	 * @throws ApplicationException if we catch some exception
	 * 
	 * @see #getSingleItem(String, String[], String)
	 */
	public static Object getSingleItem(final String methodName, final String appInstanceName)
		throws ApplicationException {
		return getSingleItem(methodName, null, appInstanceName);
	}

	/**
	 * @param methodName the method to call
	 * @param args the args to pass to the method, can be null
	 * @param appInstanceName the application instance we are working with
	 * 
	 * @return the returned value
	 * @throws ApplicationException if we catch some exception
	 */
	public static Object getSingleItem(final String methodName, String[] args,
		final String appInstanceName) throws ApplicationException {
		if (args == null) {
			args = new String[0];
		}
		Call call = null;
		try {
			call = getCall(methodName, appInstanceName);
			final Object ret = call.invoke(args);
			return ret;
		} catch (final Exception e) {
			final MsgObject msg = CustomerMsg.getMsgObject(
			    "com.garderen.ext.templating.TemplatingJavaMsgs", "49");
			throw ApplicationException.getOne(call, msg, e);
		}
	}

	/**
	 * @param methodName the method to call w/o any arguments
	 * @param appInstanceName the application instance we are working with
	 * 
	 * @return the returned value
	 * @throws ApplicationException if we catch some exception
	 * 
	 * @see #getMultipleItems(String, String[], String)
	 */
	public static String[] getMultipleItems(final String methodName, final String appInstanceName)
		throws ApplicationException {
		return getMultipleItems(methodName, null, appInstanceName);
	}

	/**
	 * @param methodName the method to call
	 * @param args the args to pass to the method, can be null
	 * @param appInstanceName the application instance we are working with
	 * 
	 * @return the returned value
	 * @throws ApplicationException if we catch some exception
	 */
	public static String[] getMultipleItems(final String methodName, String[] args,
	    final String appInstanceName) throws ApplicationException {
		if (args == null) {
			args = new String[0];
		}
		Call call = null;
		try {
			call = getCall(methodName, appInstanceName);
			final String[] ret = (String[]) call.invoke(args);
			return ret;
		} catch (final Exception e) {
			final MsgObject msg = CustomerMsg.getMsgObject(
			    "com.garderen.ext.templating.TemplatingJavaMsgs", "49");
			throw ApplicationException.getOne(call, msg, e);
		}
	}

	/**
	 * Gets the call.
	 *
	 * @param methodName the method name
	 * @param appInstanceName the app instance name
	 * @return the call
	 * @throws Exception 
	 */
	private static Call getCall(final String methodName, final String appInstanceName)
	    throws Exception {
		// Get the Portal Root URL
		final String portalRoot = SysUtil.getVAPPortalContext();
		final String fullURL = SysUtil.getFullURL(portalRoot + RELATIVE_URL, appInstanceName);
		final Service service = new Service();
		final Call call = (Call) service.createCall();
		call.setTargetEndpointAddress(new URL(fullURL));
		call.setOperationName(new QName(QNAME_START, methodName));

		return call;
	}

	/**
	 * Main - for testing
	 * 
	 * @param args
	 */
	public static void main(final String[] args) {
		try {
			String endpoint = "http://portal-host.example/portal/webservice/VAPService";
			Service service = new Service();
			Call call = (Call) service.createCall();
			call.setTargetEndpointAddress( new java.net.URL(endpoint) );
			call.setOperationName( new javax.xml.namespace.QName("http://soapinterop.org/", "getMenuItems") );
			String ret = (String) call.invoke( new Object[] { null } );
		
			if ( ret != null ) {
				if(logger.isDebugEnabled()){ logger.debug(ret); }
			} else {
				if(logger.isDebugEnabled()){ logger.debug("Ret was null"); }
			}
			if(logger.isDebugEnabled()){ logger.debug("Done"); }    		
		} catch(Exception e) { e.printStackTrace(); }

	}
}
