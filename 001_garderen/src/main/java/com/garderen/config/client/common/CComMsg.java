/*
 * Builds MsgObject messages for this package from one resource bundle through a single shared
 * catalog instance. Each static getMsgObject overload packs its zero to three arguments into an
 * array and passes it, with one of the key constants below, to the inherited getMO. The first
 * group of overloads looks messages up through the class loader that loaded this class; the second
 * group uses a loader the caller supplies.
 */
package com.garderen.config.client.common;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/*
 * Message catalog for the config client common package.
 */
public final class CComMsg extends MsgCat
{

	private static final String BUNDLE = "com.garderen.config.client.common.CComMsg";
	private static final int PACKAGE_ID = 18;

	/**
	 * Keys into the bundle; each constant is a distinct string, so reassigning one makes callers
	 * fetch a different message.
	 */
	public static final String CONFIG_EXCEPTION_MSG_FORMAT = "1";
	public static final String SIMPLE_MSG_FORMAT = "2";
	public static final String XML_EXPORT_EXCEPTION = "3";
	public static final String XML_IMPORT_EXCEPTION = "4";

	public static final String NEED_NODE_NAME = "5";
	public static final String NEED_NODE_PATH = "6";
	public static final String NEED_VARIABLE_NAME = "7";

	public static final String EXCEPTION_READING_RUN_VALUE = "8";
	public static final String EXCEPTION_READING_CONFIG_VALUE = "9";
	public static final String EXCEPTION_READING_REVERT_VALUE = "10";
	public static final String EXCEPTION_READING_DEFAULT_VALUE = "11";
	
	/**
	 * Used by the configurable properties code when a required property has no value, a value is
	 * set, or a readonly value is kept.
	 */
	public static final String CONFIGURATION_PROPERTY_UNDEFINED = "12";
	public static final String CONFIGURATION_PROPERTY_INVALID = "13";
	public static final String CONFIGURATION_PROPERTY_SET = "14";
	public static final String CONFIGURATION_PROPERTY_DEFAULTED = "15";
	public static final String CONFIGURATION_PROPERTY_READONLY = "16";

	/**
	 * Created when the class loads; every static method delegates to it, which is why the
	 * constructor can stay private.
	 */
	private static CComMsg mInst = new CComMsg(8, BUNDLE, PACKAGE_ID);

	private CComMsg(int productId, String bundleName, int packageId)
	{
		super(productId, bundleName, packageId);
	}// end constructor


	/**
	 * The array goes through as given, so null is allowed, as in the key-only overload below.
	 */
	public static MsgObject getMsgObject(String key, Object[] args)	{	
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}// end getMsgObject

	public static MsgObject getMsgObject(String key)	{	
		return mInst.getMO( mInst.getClass().getClassLoader(), key, null );
	}// end getMsgObject

	public static MsgObject getMsgObject(String key, Object arg)	{	
		// Wrapping keeps argument order, so the first placeholder in the message receives arg.
		Object[] args = {arg};
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}// end getMsgObject

	public static MsgObject getMsgObject(String key, Object arg1, Object arg2)	{	
		Object[] args = {arg1,arg2};
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}// end getMsgObject

	public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3)	{	
		Object[] args = {arg1,arg2,arg3};
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}// end getMsgObject

	/**
	 * Same lookup, but getMO searches through the supplied loader instead of this class's own.
	 */
	public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args)	{	
		return mInst.getMO(loader, key, args);
	}// end getMsgObject

	public static MsgObject getMsgObject(ClassLoader loader, String key) {	
		return mInst.getMO( loader, key, null );
	}// end getMsgObject

	public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg) {	
		Object[] args = {arg};
		return mInst.getMO(loader, key, args);
	}// end getMsgObject

	public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2)	{	
		Object[] args = {arg1,arg2};
		return mInst.getMO(loader, key, args);
	}// end getMsgObject

	public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3) {
		Object[] args = {arg1,arg2,arg3};
		return mInst.getMO(loader, key, args);
	}// end getMsgObject

}// end class
