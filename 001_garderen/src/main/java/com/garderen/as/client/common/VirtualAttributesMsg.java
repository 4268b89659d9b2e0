/*
 * Gives static access to one message catalog built on MsgCat, keyed by the string ids declared
 * below. Each getMsgObject overload packs up to three arguments into an array, or passes null when
 * there are none, then hands it with the id to the shared instance's getMO. Overloads without a
 * ClassLoader use the loader that loaded this class, and the others use the caller's loader.
 */
package com.garderen.as.client.common;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class VirtualAttributesMsg extends MsgCat {
	
	private final static String BUNDLE = "com.garderen.as.client.common.VirtualAttributesMsg";
	private final static int PACKAGE_ID = 435;
	
	/**
	 * Each id is a distinct string passed as msgId; giving two constants the same value would make
	 * them fetch the same message.
	 */
	public final static String TXT_LABEL_LOCALE = "1";
	public final static String TXT_HELP_TEXT_LOCALE = "2";
	public final static String TXT_LABEL_FURL_NAME = "3";
	public final static String TXT_HELP_TEXT_FURL_NAME = "4";
	public final static String TXT_LABEL_TARGETING_RULE = "5";
	public final static String TXT_HELP_TEXT_TARGETING_RULE = "6";
	public final static String ERR_INVALID_DATA_TYPE_FOR_ATTRIBUTE = "7";
	public final static String ERR_INVALID_OPERATOR_FOR_ATTRIBUTE = "8";
	
	// Singleton instance
	private static VirtualAttributesMsg mInst =
		new VirtualAttributesMsg(26, BUNDLE, PACKAGE_ID);
	
	/**
	 * Private, so the static instance above is the only one and every lookup goes through it.
	 */
	private VirtualAttributesMsg(int productId, String bundle, int packageId) {
		super(productId, bundle, packageId);
	}
	

	public static MsgObject getMsgObject(String msgId, Object[] args) {
		return mInst.getMO(mInst.getClass().getClassLoader(), msgId, args);
	}
	
	public static MsgObject getMsgObject(String msgId) {
		return mInst.getMO(mInst.getClass().getClassLoader(), msgId, null);		
	}
	
	/**
	 * For example, getMsgObject(ERR_INVALID_OPERATOR_FOR_ATTRIBUTE, name) sends the one-element
	 * array {name} as args.
	 */
	public static MsgObject getMsgObject(String msgId, Object arg0) {
		Object[] args = { arg0 };
		return mInst.getMO(mInst.getClass().getClassLoader(), msgId, args);		
	}
	
	public static MsgObject getMsgObject(String msgId, Object arg0, Object arg1) {
		Object[] args = { arg0, arg1 };
		return mInst.getMO(mInst.getClass().getClassLoader(), msgId, args);
	}
	
    public static MsgObject getMsgObject(String msgId, Object arg0, Object arg1, Object arg2) {
        Object[] args = { arg0, arg1, arg2 };
        return mInst.getMO(mInst.getClass().getClassLoader(), msgId, args);
    }

	/**
	 * Lets a caller choose which class loader getMO receives, instead of the one that loaded this
	 * class.
	 */
	public static MsgObject getMsgObject(
		ClassLoader classLoader,
		String msgId,
		Object[] args) {
		return mInst.getMO(classLoader, msgId, args);
	}

	public static MsgObject getMsgObject(ClassLoader classLoader, String msgId) {
		return mInst.getMO(classLoader, msgId, null);
	}

	public static MsgObject getMsgObject(
		ClassLoader classLoader,
		String msgId,
		Object arg0) {
		Object[] args = { arg0 };
		return mInst.getMO(classLoader, msgId, args);
	}

	public static MsgObject getMsgObject(
		ClassLoader classLoader,
		String msgId,
		Object arg0,
		Object arg1) {
		Object[] args = { arg0, arg1 };
		return mInst.getMO(classLoader, msgId, args);
	}

	public static MsgObject getMsgObject(
		ClassLoader classLoader,
		String msgId,
		Object arg0,
		Object arg1,
		Object arg2) {
		Object[] args = { arg0, arg1, arg2 };
		return mInst.getMO(classLoader, msgId, args);
	}
}
