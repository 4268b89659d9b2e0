/*
 * Message catalog for this package: one MsgCat instance built with this bundle name and its
 * product and package ids, plus static getMsgObject overloads that turn a string key and up to
 * three arguments into a MsgObject. Overloads without a ClassLoader resolve the bundle through the
 * loader of this class; the others use the loader the caller passes.
 */
package com.garderen.config.client.common;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Final with a private constructor, so mInst is the only instance.
 */
public final class CComMsg extends MsgCat {
		private static final String BUNDLE = 
			"com.garderen.config.client.common.CComMsg";
		private static final int PACKAGE_ID = 18;

		// very common exception message format
		static public final String CONFIG_EXCEPTION_MSG_FORMAT = "1";
		
		// simple message format
		static public final String SIMPLE_MSG_FORMAT = "2";
		
		// Something bad happened during the XML export
		static public final String XML_EXPORT_EXCEPTION = "3";
		
		// Something bad happened during the XML import
		static public final String XML_IMPORT_EXCEPTION = "4";
		
		/**
		 * Keys are strings, not ints, because they are passed straight to getMO as bundle keys.
		 */
		static public final String NEED_NODE_NAME = "5";
		static public final String NEED_NODE_PATH = "6";
		static public final String NEED_VARIABLE_NAME = "7";
		static public final String EXCEPTION_READING_RUN_VALUE = "8";
		static public final String EXCEPTION_READING_CONFIG_VALUE = "9";
		static public final String EXCEPTION_READING_REVERT_VALUE = "10";
		static public final String EXCEPTION_READING_DEFAULT_VALUE = "11";

		/**
		 * AbstractConfigurableProperties uses "12" when a required property is missing and "14"
		 * when logging a property that was set.
		 */
		static public final String CONFIGURATION_PROPERTY_UNDEFINED = "12";
		static public final String CONFIGURATION_PROPERTY_INVALID = "13";
		static public final String CONFIGURATION_PROPERTY_SET = "14";
		static public final String CONFIGURATION_PROPERTY_DEFAULTED = "15";
		
		private static CComMsg mInst = 
			new CComMsg(8, BUNDLE, PACKAGE_ID);

		private CComMsg(int productId, String bundleName, int packageId) { 
			super(productId, bundleName, packageId); 
		}

/**
 * The array is passed on as given; the key-only overload passes null for the arguments.
 */
public static MsgObject getMsgObject(String key, Object[] objs) {
	return	mInst.getMO(mInst.getClass().getClassLoader(), key, objs);
}

public static MsgObject getMsgObject(String key) {
	return	mInst.getMO(mInst.getClass().getClassLoader(), key, null);
}

public static MsgObject getMsgObject(String key, Object arg0) {
	Object objs[] = {arg0};
	return	mInst.getMO(mInst.getClass().getClassLoader(), key, objs);
}

public static MsgObject getMsgObject(String key, Object arg0, Object arg1) {
	Object objs[] = {arg0, arg1};
	return	mInst.getMO(mInst.getClass().getClassLoader(), key, objs);
}

public static MsgObject getMsgObject(String key, Object arg0, Object arg1, Object arg2) {
	Object objs[] = {arg0, arg1, arg2};
	return	mInst.getMO(mInst.getClass().getClassLoader(), key, objs);
}

/**
 * Lets code loaded by another class loader resolve the bundle through that loader.
 */
public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] objs) {
	return mInst.getMO(loader, key, objs);
}

public static MsgObject getMsgObject(ClassLoader loader, String key) {
	return mInst.getMO(loader, key, null);
}

public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg0) {
	Object objs[] = {arg0};
	return mInst.getMO(loader, key, objs);
}

public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg0, Object arg1) {
	Object objs[] = {arg0, arg1};
	return mInst.getMO(loader, key, objs);
}

public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg0, Object arg1, Object arg2) {
	Object objs[] = {arg0, arg1, arg2};
	return mInst.getMO(loader, key, objs);
}
} // end class
