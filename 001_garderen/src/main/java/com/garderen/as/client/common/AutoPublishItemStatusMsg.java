/*
 * Message catalog with one shared instance that every static getMsgObject overload forwards to,
 * returning MsgObjects for status names and descriptions. Each name key is a status's integer
 * value as text, which is how AutoPublishItemStatus.toMsgObject looks up its name through
 * Integer.toString(getValue()). Each description key is that value plus one; for example, PENDING
 * is value 7, so its name key is "7" and its description key is "8".
 */
package com.garderen.as.client.common;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Message catalog for the Auto Publisher item statuses.
 */
public final class AutoPublishItemStatusMsg extends MsgCat {
	private static final String BUNDLE = "com.garderen.as.client.common.AutoPublishItemStatusMsg";
	private static final int PACKAGE_ID = 0x19d;
	public static final String READY = "1";
	public static final String READY_DESCRIPTION = "2";
	public static final String INCOMPLETE = "3";
	public static final String INCOMPLETE_DESCRIPTION = "4";
	public static final String INELIGIBLE = "5";
	public static final String INELIGIBLE_DESCRIPTION = "6";
	public static final String PENDING = "7";
	public static final String PENDING_DESCRIPTION = "8";
	public static final String ABORTED = "9";
	public static final String ABORTED_DESCRIPTION = "10";
	/**
	 * Assigned once in the static block at the end of the class, and every overload below
	 * dereferences it. Class initialization finishes before any outside call to a static method
	 * can run.
	 */
	private static AutoPublishItemStatusMsg mInst;

	private AutoPublishItemStatusMsg(int productId, String bundleName, int packageId) {
		super(productId, bundleName, packageId);
	}

	/**
	 * The overloads without a ClassLoader use the loader of this catalog's own class. The
	 * ClassLoader overloads further down pass the caller's loader through unchanged.
	 */
	public static MsgObject getMsgObject(String key, Object args[]) {
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	/**
	 * The no-argument form passes null as the argument array rather than an empty array.
	 */
	public static MsgObject getMsgObject(String key) {
		return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
	}

	/**
	 * The one-, two- and three-argument forms wrap their arguments in a new array in the order
	 * given, then take the same path as the array form.
	 */
	public static MsgObject getMsgObject(String key, Object arg) {
		Object args[] = {arg};
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(String key, Object arg1, Object arg2) {
		Object args[] = {arg1, arg2};
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3) {
		Object args[] = {arg1, arg2, arg3};
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key, Object args[]) {
		return mInst.getMO(loader, key, args);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key) {
		return mInst.getMO(loader, key, null);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg) {
		Object args[] = {arg};
		return mInst.getMO(loader, key, args);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2) {
		Object args[] = {arg1, arg2};
		return mInst.getMO(loader, key, args);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3) {
		Object args[] = {arg1, arg2, arg3};
		return mInst.getMO(loader, key, args);
	}

	static {
		// Creates the single instance behind every getMsgObject overload.
		mInst = new AutoPublishItemStatusMsg(26, "com.garderen.as.client.common.AutoPublishItemStatusMsg", 0x19d);
	}
}
