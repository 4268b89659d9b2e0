/*
 * Message catalog for this package's system messages, held as one instance created when the class
 * loads from a product id, the bundle name and a package id. Every static getMsgObject overload
 * forwards to that instance's getMO. The overloads pack zero to three loose arguments into an
 * array, or pass null when there are none. They pass either this class's own loader or one the
 * caller supplies.
 */
package com.garderen.as.server.logic.system;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Message Catalog Class for Vignette VCM system Messages.
 */
public final class ServerLogicVcmSystemMsg extends MsgCat {
	
	/**
	 * Holds the same values as the literals given to the singleton below, so change both together.
	 */
	private static final String BUNDLE =
		"com.garderen.as.server.logic.system.ServerLogicVcmSystemMsg";

	private static final int PACKAGE_ID = 129;

	/**
	 * Keys are decimal strings and must stay unique. OmnibusOpHandlerOpsLogic uses EXCEPTION to
	 * wrap handler failures and ERR_OMNIBUS_OPHANDLER_INVALID when no handler was set up.
	 */
	public static final String EXCEPTION = "1";
	public static final String ERR_INSTANTIATE_CLASS = "2";
	public static final String ERR_CLASS_NO_STATES = "3";
	public static final String WARN_CLASS_NO_DEFAULT_STATE = "4";
	public static final String WARN_CLASS_INVALID_DEFAULT_STATE = "5";
	public static final String ERR_BUILTIN_SWITCH_IMMUTABLE = "6";
	public static final String ERR_SWITCH_NAME_NOT_UNIQUE = "7";
	public static final String ERR_OMNIBUS_OPHANDLER_INVALID = "8";
	public static final String ERR_SOMETHING_NOT_FOUND = "9";
	public static final String ERR_OMNIBUS_FAILED_ITEMS_NOT_AVAILABLE = "10";
	public static final String ERR_OMNIBUS_OP_HANDLER_INSTANTIATE = "11";
	public static final String WARN_OMNIBUS_OP_OBSOLETE = "12";
	public static final String ERR_OMNIBUS_FAILED_ITEM_NOT_PROCESSABLE = "13";
	public static final String ERR_OMNIBUS_CANT_DO_ACTION = "14";
	public static final String ERR_READ_ONLY_SWITCH = "15";

	// Singleton
	private static ServerLogicVcmSystemMsg mInst =
		new ServerLogicVcmSystemMsg(
			26, "com.garderen.as.server.logic.system.ServerLogicVcmSystemMsg",
				129);
	
	/**
	 * Private, so the static field holds the only instance.
	 */
	private ServerLogicVcmSystemMsg(int product, String bundle, int pkg) {
		super(product, bundle, pkg);
	}
	
	/**
	 * Uses the loader of this class's runtime type; the instance is always this final class.
	 */
	public static MsgObject getMsgObject(String key, Object[] data) {
		return mInst.getMO(mInst.getClass().getClassLoader(), key, data);
	}
	
	/**
	 * With no arguments, data is passed as null rather than as an empty array.
	 */
	public static MsgObject getMsgObject(String key) {
		return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
	}
	
	public static MsgObject getMsgObject(String key, Object one) {
		Object[] data = {one};
		return mInst.getMO(mInst.getClass().getClassLoader(), key, data);
	}
	
	public static MsgObject getMsgObject(String key, Object one, Object two) {
		Object[] data = {one, two};
		return mInst.getMO(mInst.getClass().getClassLoader(), key, data);
	}
	
	public static MsgObject getMsgObject(
		String key, Object one, Object two, Object three) {
		Object[] data = {one, two, three};
		return mInst.getMO(mInst.getClass().getClassLoader(), key, data);
	}
	
	/**
	 * Same as the overloads above, except getMO receives the caller's loader instead of this
	 * class's own.
	 */
	public static MsgObject getMsgObject(
		ClassLoader loader, String key, Object[] data) {
		return mInst.getMO(loader, key, data);
	}
	
	public static MsgObject getMsgObject(ClassLoader loader, String key) {
		return mInst.getMO(loader, key, null);
	}
	
	public static MsgObject getMsgObject(
		ClassLoader loader, String key, Object one) {
		Object[] data = {one};
		return mInst.getMO(loader, key, data);
	}
	
	public static MsgObject getMsgObject(
		ClassLoader loader, String key, Object one, Object two) {
		Object[] data = {one, two};
		return mInst.getMO(loader, key, data);
	}
	
	public static MsgObject getMsgObject(
		ClassLoader loader, String key, Object one, Object two, Object three) {
		Object[] data = {one, two, three};
		return mInst.getMO(loader, key, data);
	}
}
