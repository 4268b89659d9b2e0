/*
 * Builds localized message objects for the archive properties settings through one shared catalog
 * instance. Every static getMsgObject overload wraps its zero to three arguments into an array, or
 * null when there are none, and forwards the key to that instance's getMO. Unless a class loader
 * is given, the loader of this class is used.
 */
package com.garderen.as.server.pluggable.archive;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Message catalog for the ArchiveProperties package.
 */

public final class ArchivePropertiesMsg extends MsgCat {
	
	private static final String BUNDLE = ArchivePropertiesMsg.class.getName();
	private static final int PACKAGE_ID = 172;
	
	// ArchiveProperties message keys.
	public static final String ARCHIVE_NAME_DISPLAYNAME = "1"; // the display name of the archive name.
	/**
	 * Keys 1 to 6 are passed without parameters by ArchiveProperties to build the display names
	 * and descriptions of its property metadata.
	 */
	public static final String ARCHIVE_NAME_DESCRIPTION = "2"; // the description of the archive name.
	public static final String PLUGGABLE_CLASS_DISPLAYNAME = "3"; // the display name of the pluggable class name.
	public static final String PLUGGABLE_CLASS_DESCRIPTION = "4"; // the description of the pluggable class name.
	public static final String CONFIGURATION_DISPLAYNAME = "5"; // the display name of the archive configuration.
	public static final String CONFIGURATION_DESCRIPTION = "6"; // the description of the archive configuration.
	
	/**
	 * Created once at class load with the bundle name above; every static method below delegates
	 * to this instance.
	 */
	private static ArchivePropertiesMsg mInst = new ArchivePropertiesMsg( 
		26, BUNDLE, PACKAGE_ID );
	
	/**
	 * Private, so mInst is the only instance.
	 */
	private ArchivePropertiesMsg( int productId, String bundName, int packageId )  {
		super( productId, bundName, packageId );
	}
	
	public static MsgObject getMsgObject( String messageKey, Object[] params ) {
		return mInst.getMO( mInst.getClass().getClassLoader(), messageKey, params );
	}
	
	public static MsgObject getMsgObject( String messageKey ) {
		// With no parameters, null is passed rather than an empty array.
		return mInst.getMO( mInst.getClass().getClassLoader(), messageKey, null );
	}
	
	public static MsgObject getMsgObject( String messageKey, Object param ) {
		// A null param still yields a one-element array holding null, not a null array.
		Object [] oa = { param };
		return mInst.getMO( mInst.getClass().getClassLoader(), messageKey, oa );
	}
	
	public static MsgObject getMsgObject( String messageKey, Object param1, Object param2 ) {
		Object [] oa = { param1, param2 };
		return mInst.getMO( mInst.getClass().getClassLoader(), messageKey, oa );
	}
	
	public static MsgObject getMsgObject( String messageKey, Object param1, Object param2, Object param3 ) {
		Object [] oa = { param1, param2, param3 };
		return mInst.getMO( mInst.getClass().getClassLoader(), messageKey, oa );
	}
	
	/**
	 * These overloads look up the message with the caller's class loader instead of this class's
	 * own.
	 */
	public static MsgObject getMsgObject( ClassLoader loader, String messageKey, Object[] params ) {
		return mInst.getMO( loader, messageKey, params );
	}
	
	public static MsgObject getMsgObject( ClassLoader loader, String messageKey ) {
		return mInst.getMO( loader, messageKey, null  );
	}
	
	public static MsgObject getMsgObject( ClassLoader loader, String messageKey, Object param ) {
		Object [] oa = { param };
		return mInst.getMO( loader, messageKey, oa );
	}
	
	public static MsgObject getMsgObject( ClassLoader loader, String messageKey, Object param1, Object param2 ) {
		Object [] oa = { param1, param2 };
		return mInst.getMO( loader, messageKey, oa );
	}
	
	public static MsgObject getMsgObject( ClassLoader loader, String messageKey, Object param1, Object param2, Object param3 ) {
		Object [] oa = { param1, param2, param3 };
		return mInst.getMO( loader, messageKey, oa );
	}
}
