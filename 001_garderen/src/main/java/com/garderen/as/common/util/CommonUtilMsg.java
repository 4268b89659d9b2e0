/*
 * Resolves error keys to localizable MsgObject instances through one MsgCat subclass instance
 * created when the class loads. Every static getMsgObject overload forwards to that instance's
 * getMO, passing the key and its arguments packed into an Object array, or null when there are
 * none. Overloads without a ClassLoader use the loader that loaded CommonUtilMsg, while the others
 * let the caller choose the loader. Callers such as ArgumentValidator, ArrayPagingList and
 * ChannelUtil pass the ERR_ keys below.
 */
package com.garderen.as.common.util;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class CommonUtilMsg extends MsgCat {
	private static final String BUNDLE = "com.garderen.as.common.util.CommonUtilMsg";
	private static final int PACKAGE_ID = 22;

	public static final String ERR_PRE_CONDITION_VIOLATED = "1";

	public static final String ERR_POST_CONDITION_VIOLATED = "2";

	/**
	 * Takes the argument name as its one parameter; for an array element ArgumentValidator passes
	 * the name with the index appended, such as "foo[2]".
	 */
	public static final String ERR_ARGUMENT_MUST_NOT_BE_NULL = "3";

	public static final String ERR_INVALID_ARGUMENT = "4";

	public static final String ERR_LOCALIZE_FAILURE = "5";

	public static final String ERR_SUBLIST = "6";

	public static final String ERR_LOC_BEAN = "7";

	public static final String ERR_NO_DATATYPE = "8";

	public static final String ERR_INVALID_CHANNEL = "9";

	public static final String ERR_NO_PRIMARY_KEY = "10";

	/**
	 * Built with the same base name and subsystem id that BUNDLE and PACKAGE_ID hold, here written
	 * as literals.
	 */
	private static CommonUtilMsg mInst = new CommonUtilMsg(26,
			"com.garderen.as.common.util.CommonUtilMsg", 22);

	/**
	 * Private, so mInst is the only instance.
	 */
	private CommonUtilMsg(int prodID, String prodMsgBase, int subsystemID) {
		super(prodID, prodMsgBase, subsystemID);
	}

	public static MsgObject getMsgObject(String key, Object[] params) {
		return mInst.getMO(mInst.getClass().getClassLoader(), key, params);
	}

	public static MsgObject getMsgObject(String key) {
		return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
	}

	public static MsgObject getMsgObject(String key, Object arg) {
		Object[] args = { arg };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(String key, Object arg1, Object arg2) {
		Object[] args = { arg1, arg2 };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(String key, Object arg1, Object arg2,
			Object arg3) {
		Object[] args = { arg1, arg2, arg3 };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(ClassLoader cl, String key,
			Object[] params) {
		return mInst.getMO(cl, key, params);
	}

	public static MsgObject getMsgObject(ClassLoader cl, String key) {
		return mInst.getMO(cl, key, null);
	}

	public static MsgObject getMsgObject(ClassLoader cl, String key, Object arg) {
		Object[] args = { arg };
		return mInst.getMO(cl, key, args);
	}

	public static MsgObject getMsgObject(ClassLoader cl, String key, Object arg1, Object arg2) {
		Object[] args = { arg1 , arg2 };
		return mInst.getMO(cl, key, args);
	}

	public static MsgObject getMsgObject(ClassLoader cl, String key, Object arg1,
			Object arg2, Object arg3) {
		Object[] args = { arg1, arg2, arg3 };
		return mInst.getMO(cl, key, args);
	}

}
