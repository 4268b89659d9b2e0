/*
 * Turns numeric message keys into MsgObject instances from a resource bundle, through one catalog
 * instance created when the class loads. The string constants are the keys callers pass, grouped
 * into server settings, SSL key and trust store settings, and error messages. Each getMsgObject
 * overload packs zero to three arguments into an array and calls getMO. The loader used is either
 * the class loader of this catalog or one the caller supplies.
 */
package com.garderen.http.config;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * A message catalog for the HTTP server. 
 */

//Product ID = 0x8

public final class HttpConfigMsg extends MsgCat{

	/**
	 * Fully qualified base name that getMO resolves through whichever class loader it is given.
	 */
	private static final String BUNDLE = "com.garderen.http.config.HttpConfigMsg";
	/**
	 * Fixed together with the product id when the single instance is built below.
	 */
	private static final int PACKAGE_ID = 0x86;//Package id ;

	/**
	 * Keys are strings because getMO takes the message number as a string; each must match an
	 * entry in the bundle.
	 */
	public static final String HOST_DESCRIPTION = "1";
	public static final String PORT_DESCRIPTION = "2";
	public static final String POOL_SIZE_DESCRIPTION = "3";

	public static final String TIMEOUT_DESCRIPTION = "4";
	public static final String BACKLOG_DESCRIPTION = "5";

	public static final String ENABLE_KEEP_ALIVE_DESCRIPTION = "6";

	//SSL Configuration
	public static final String ENABLE_SSL_DESCRIPTION = "7";

	public static final String KEY_STORE_FILE_DESCRIPTION = "8";
	public static final String KEY_STORE_PASSWORD_DESCRIPTION = "9";
	public static final String KEY_STORE_TYPE_DESCRIPTION = "10";
	public static final String KEY_MGR_ALGORITHM_DESCRIPTION = "11";
	public static final String KEY_PASSWORD_DESCRIPTION = "12";

	public static final String TRUST_STORE_FILE_DESCRIPTION = "13";
	public static final String TRUST_STORE_PASSWORD_DESCRIPTION = "14";
	public static final String TRUST_STORE_TYPE_DESCRIPTION = "15";
	public static final String TRUST_MGR_ALGORITHM_DESCRIPTION = "16";

	//Port Number Should be an integer
	public static final String PORT_NOT_AN_INTEGER = "17";

	//Port is already in use
	public static final String PORT_ALREADY_IN_USE = "18";
	
	//Error while doing config Space for HTTPComponent
	public static final String ERROR_PERFORMING_CONFIG_SPACE_FOR_HTTP_COMPONENT = "19";

	//HTTP PROPERTY CANT BE NULL
	public static final String HTTP_PROPERTY_NULL_ERROR = "20";
	public static final String KEY_STORE_ALIAS_DESCRIPTION = "21";

	/**
	 * Built once during class initialisation, before any static getMsgObject call can run, so the
	 * overloads never see it null.
	 */
	private static HttpConfigMsg mInst = new HttpConfigMsg(0x8, BUNDLE,PACKAGE_ID);

	/**
	 * Private, so the instance above is the only one.
	 */
	private HttpConfigMsg(int product_id, String bundle, int packageId) {
		super(product_id, bundle, packageId);
	}

	/**
	 * Returns a MsgObject
	 */
	public static MsgObject getMsgObject(String messageNumber,Object[] args) {
		// The array is passed as given, so a null array reaches getMO the same way the no-argument
		// form does.
		return mInst.getMO(mInst.getClass().getClassLoader(),messageNumber,args);
	}

	public static MsgObject getMsgObject(String messageNumber) {
		// Passes null rather than an empty array when there are no arguments.
		return mInst.getMO(mInst.getClass().getClassLoader(), messageNumber,
				null);
	}

	/**
	 * Returns a MsgObject
	 */
	public static MsgObject getMsgObject(String messageNumber,Object argument) {
		// A single argument that is itself an array is wrapped as one element, not spread into
		// several.
		Object[] args = new Object[] { argument };
		return mInst.getMO(mInst.getClass().getClassLoader(), messageNumber,args);
	}

	/**
	 * Returns a MsgObject
	 */
	public static MsgObject getMsgObject(String messageNumber,Object arg0, Object arg1) {
		Object[] args = new Object[] { arg0, arg1 };
		return mInst.getMO(mInst.getClass().getClassLoader(), messageNumber,args);
	}

	/**
	 * Returns a MsgObject
	 */
	public static MsgObject getMsgObject(String messageNumber,Object arg0, Object arg1, Object arg2) {
		Object[] args = new Object[] { arg0, arg1, arg2 };
		return mInst.getMO(mInst.getClass().getClassLoader(), messageNumber,args);
	}

/**
 * These overloads mirror the ones above but take the loader from the caller instead of using this
 * catalog's own.
 */
public static MsgObject getMsgObject(ClassLoader loader, String messageNumber,Object[] args) {
	return mInst.getMO(loader, messageNumber, args);
}

public static MsgObject getMsgObject(ClassLoader loader, String messageNumber) {
	return mInst.getMO(loader, messageNumber, null);
}

/**
 * Returns a MsgObject
 */
public static MsgObject getMsgObject(ClassLoader loader, String messageNumber,
	Object argument) {
	Object[] args = new Object[] { argument };
	return mInst.getMO(loader, messageNumber, args);
}

/**
 * Returns a MsgObject
 */
public static MsgObject getMsgObject(ClassLoader loader, String messageNumber,
	Object arg0, Object arg1) {
	Object[] args = new Object[] { arg0, arg1 };
	return mInst.getMO(loader, messageNumber, args);
}

/**
 * Returns a MsgObject
 */
public static MsgObject getMsgObject(ClassLoader loader, String messageNumber,
	Object arg0, Object arg1, Object arg2) {
	Object[] args = new Object[] { arg0, arg1, arg2 };
	return mInst.getMO(loader, messageNumber, args);
}

} // End class
