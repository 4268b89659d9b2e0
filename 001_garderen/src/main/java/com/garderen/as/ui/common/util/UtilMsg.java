/*
 * Supplies message objects for this package's error codes. One shared instance, built in the
 * static initializer with product id 26, the bundle name and package id 374, serves every static
 * getMsgObject overload. Each overload packs its arguments into an array, or passes null, and
 * delegates to getMO. The loader comes from the caller or, in overloads without a ClassLoader
 * argument, is the loader of UtilMsg itself. The string constants are the IDs that callers pass as
 * msgID.
 */
package com.garderen.as.ui.common.util;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class UtilMsg extends MsgCat {
	private static final String BUNDLE = "com.garderen.as.ui.common.util.UtilMsg";

	private static final int PACKAGE_ID = 374;

	/**
	 * Private, so the only instance is the one the static initializer creates.
	 */
	private UtilMsg(int productId, String bundleName, int packageId) {
		super(productId, bundleName, packageId);
	}

	/**
	 * Message IDs passed as msgID; each is a distinct numeric string, running from "1" to "27".
	 */
	public static final String ERR_OVERWRITE_OF_REQUEST_OBJECT = "1";

	public static final String ERR_BEAN_NOT_OF_RIGHT_TYPE = "2";

	public static final String ERR_CANNOT_FIND_MULTPPART_CLASS = "3";

	public static final String INSTANTIATION_EXCEPTION_WHEN_INSTANTIATE_MULTIPART_CLASS = "4";

	public static final String ILLEGALACCESS_EXCEPTION_WHEN_INSTANTIATE_MULTPPART_CLASS = "5";

	public static final String ERR_TRANSFORMER = "6";

  public static final String ERR_GET_CONTENT_INSTANCE = "7";
	
  public static final String ERR_EJB_REMOTE_EXCEPTION = "8";

  public static final String ERR_AT_MOST_ONE_NUM_SEPARATOR_SYMBOL = "9";
  
  public static final String ERR_INVALID_NUMBER_SYMBOL = "10";
  
  public static final String ERR_PARSING_STR_TO_NUMBER = "11";
  
  public static final String ERR_INVALID_INT_SYMBOL = "12";
  
  public static final String ERR_ILLEGAL_NUM_SYMBOL_POSITION = "13";

	public static final String ERR_FINDING_MESSAGE_BUNDLE = "14";

	public static final String ERR_FINDING_MESSAGE_FIELD = "15";

	public static final String ERR_FINDING_MESSAGE_METHOD = "16";

	public static final String ERR_RETRIEVING_MESSAGE = "17";

  	public static final String ERR_UNEXPECTED_NULL_VALUE_FOR_KEY = "18";

	public static final String ERR_LOOKUP_BEAN = "19";

	public static final String ERR_LOOKUP_ACCESS = "20";

	public static final String ERR_LOOKUP_METHOD = "21";

	public static final String ERR_LOOKUP_SCOPE = "22";

	public static final String ERR_LOOKUP_TARGET = "23";

	public static final String ERR_COMPUTEURL_SPECIFIER = "24";

	public static final String ERR_PARAMETERS_MULTI = "25";

	public static final String ERR_REWRITE_URL = "26";
	
	public static final String ERR_WRITE_IO= "27";

	/**
	 * Assigned once when the class loads and read by every getMsgObject overload; not reassigned
	 * afterwards.
	 */
	private static UtilMsg mInst;

	static {
		mInst = new UtilMsg(26, BUNDLE, PACKAGE_ID);
	}

	/**
	 * The params array is handed to getMO as given, so a null array behaves like the no-argument
	 * overload.
	 */
	public static MsgObject getMsgObject(String msgID, Object[] params) {
		return mInst.getMO(mInst.getClass().getClassLoader(), msgID, params);
	}

	/**
	 * Passes null params, for messages that take no arguments.
	 */
	public static MsgObject getMsgObject(String msgID) {
		return mInst.getMO(mInst.getClass().getClassLoader(), msgID, null);
	}

	/**
	 * The one-, two- and three-argument overloads wrap their arguments in an array in the order
	 * given.
	 */
	public static MsgObject getMsgObject(String msgID, Object arg1) {
		Object[] objs = { arg1 };
		return mInst.getMO(mInst.getClass().getClassLoader(), msgID, objs);
	}

	public static MsgObject getMsgObject(String msgID, Object arg1, Object arg2) {
		Object[] objs = { arg1, arg2 };
		return mInst.getMO(mInst.getClass().getClassLoader(), msgID, objs);
	}

	public static MsgObject getMsgObject(String msgID, Object arg1, Object arg2, Object arg3) {
		Object[] objs = { arg1, arg2, arg3 };
		return mInst.getMO(mInst.getClass().getClassLoader(), msgID, objs);
	}

	/**
	 * Overloads taking a ClassLoader let the caller choose which loader getMO uses, instead of the
	 * loader that loaded UtilMsg.
	 */
	public static MsgObject getMsgObject(ClassLoader loader, String msgID, Object[] params) {
		return mInst.getMO(loader, msgID, params);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String msgID) {
		return mInst.getMO(loader, msgID, null);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String msgID, Object arg1) {
		Object[] objs = { arg1 };
		return mInst.getMO(loader, msgID, objs);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String msgID, Object arg1, Object arg2) {
		Object[] objs = { arg1, arg2 };
		return mInst.getMO(loader, msgID, objs);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String msgID, Object arg1, Object arg2, Object arg3) {
		Object[] objs = { arg1, arg2, arg3 };
		return mInst.getMO(loader, msgID, objs);
	}
}
