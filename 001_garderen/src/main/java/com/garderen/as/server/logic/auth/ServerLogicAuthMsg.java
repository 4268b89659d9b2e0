/*
 * Supplies localized message objects for the auth server-logic package. A single private instance,
 * built once when the class loads, passes each error code and its optional parameters to the
 * inherited getMO lookup. The string constants are the error codes that callers pass in. The
 * getMsgObject overloads differ only in which class loader does the lookup and how many parameters
 * are packed into the array.
 */
package com.garderen.as.server.logic.auth;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ServerLogicAuthMsg extends MsgCat {
	private static final String BUNDLE = "com.garderen.as.server.logic.auth.ServerLogicAuthMsg";
	private static final int PACKAGE_ID = 130;
	public static final String ERR_CHECKING_CAPS = "1";
	public static final String ERR_RETRIEVING_OPSOBJECT = "2";
	public static final String ERR_REMOTE_EXCEPTION = "3";
	public static final String ERR_FINDINDING_OBJECT_BY_ID = "4";
	public static final String ERR_RETRIEVING_CMSOBJECT = "5";
	public static final String ERR_RETRIEVING_MANAGED_OBJECT = "6";
	public static final String ERR_NULL_ARGUMENT = "7";
	public static final String ERR_CREATING_CAPS = "8";
	public static final String ERR_DELETING_CAPS = "9";
	public static final String ERR_RETRIEVING_PLUGGABLE_AUTH_COMP = "10";
	public static final String ERR_INVALID_MANAGED_OBJECT_REF = "11";
	public static final String ERR_FLUSH_USER_CACHE = "12";
	public static final String ERR_RETRIEVING_USER_NAME = "13";
	public static final String ERR_RETRIEVING_GROUPS_FOR_USER = "14";
	public static final String ERR_DETERMINING_IF_RAF_ENABLED = "15";
	public static final String ERR_RETRIEVING_EFFECTIVE_CAPABILITIES_FOR_USER = "16";
	/**
	 * Created eagerly in the static initializer, so every static overload can use it without a
	 * null check. The private constructor means no other instance can be made.
	 */
	private static ServerLogicAuthMsg mInst = new ServerLogicAuthMsg(26, "com.garderen.as.server.logic.auth.ServerLogicAuthMsg", 130);

	private ServerLogicAuthMsg(int productId, String bundleName, int packageId) {
		super(productId, bundleName, packageId);
	}

	/**
	 * Overloads without a loader argument do the lookup through the class loader that loaded this
	 * class, so the bundle is resolved from that loader's classpath.
	 */
	public static MsgObject getMsgObject(String errorCode, Object[] parms) {
		return mInst.getMO(mInst.getClass().getClassLoader(), errorCode, parms);
	}

	public static MsgObject getMsgObject(String errorCode) {
		// Passes null rather than an empty array when the message takes no parameters.
		return mInst.getMO(mInst.getClass().getClassLoader(), errorCode, null);
	}

	public static MsgObject getMsgObject(String errorCode, Object obj0) {
		// Wraps the single value in a one-element array. The two- and three-value forms below
		// build two- and three-element arrays, keeping the argument order.
		Object[] parms = new Object[] { obj0 };
		return mInst.getMO(mInst.getClass().getClassLoader(), errorCode, parms);
	}

	public static MsgObject getMsgObject(String errorCode, Object obj0, Object obj1) {
		Object[] parms = new Object[] { obj0, obj1 };
		return mInst.getMO(mInst.getClass().getClassLoader(), errorCode, parms);
	}

	public static MsgObject getMsgObject(String errorCode, Object obj0, Object obj1, Object obj2) {
		Object[] parms = new Object[] { obj0, obj1, obj2 };
		return mInst.getMO(mInst.getClass().getClassLoader(), errorCode, parms);
	}

	/**
	 * These overloads let the caller choose the class loader for the lookup instead of this
	 * class's own.
	 */
	public static MsgObject getMsgObject(ClassLoader loader, String errorCode, Object[] parms) {
		return mInst.getMO(loader, errorCode, parms);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String errorCode) {
		return mInst.getMO(loader, errorCode, null);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String errorCode, Object obj0) {
		Object[] parms = new Object[] { obj0 };
		return mInst.getMO(loader, errorCode, parms);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String errorCode, Object obj0, Object obj1) {
		Object[] parms = new Object[] { obj0, obj1 };
		return mInst.getMO(loader, errorCode, parms);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String errorCode, Object obj0, Object obj1, Object obj2) {
		Object[] parms = new Object[] { obj0, obj1, obj2 };
		return mInst.getMO(loader, errorCode, parms);
	}
}
