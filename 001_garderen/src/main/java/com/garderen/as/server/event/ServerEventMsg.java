/*
 * Message catalog for the event package, held as one eagerly built instance. Each static
 * getMsgObject overload packs zero to three insertion values into an array and passes it to getMO
 * on that instance, together with a message key from the constants below. The key-only overloads
 * pass null values, and the loader overloads let the caller choose the class loader that is given
 * to getMO.
 */
package com.garderen.as.server.event;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * This class provides a way to retrieve {@link MsgObject} instances for
 * messages contained in this class' resource bundle.
 */
public final class ServerEventMsg extends MsgCat {
	/**
	 * BUNDLE and PACKAGE_ID hold the same values as the literals passed when mInst is built, so a
	 * change to one must be made in both places.
	 */
	private static final String BUNDLE = "com.garderen.as.server.event.ServerEventMsg";
	private static final int PACKAGE_ID = 120;
	/**
	 * Message keys are decimal strings from "1" to "19", passed unchanged as the key argument.
	 */
	public static final String ERR_INVALID_EVENT_TYPE = "1";
	public static final String ERR_LOADING_LISTENER = "2";
	public static final String ERR_FIRING_EVENT = "3";
	public static final String ERR_SEARCH_REGISTRATION = "4";
	public static final String ERR_EJB_REMOTE_EXCEPTION = "5";
	public static final String ERR_CONSUME_CREATE_EVENT = "6";
	public static final String ERR_CONSUME_DELETE_EVENT = "7";
	public static final String ERR_EVENT_CLEANUP = "8";
	public static final String ERR_FIND_FAILED = "9";
	public static final String WARN_JOB_SUSPENEDED = "10";
	public static final String JOB_SUSPENSION_SUBJECT = "11";
	public static final String ERR_FIRING_EVENT_WITH_CAUSE = "12";
	public static final String ERR_CONSUME_EVENT = "13";
	public static final String ERR_MANAGED_OBJECT_NULL = "14";
	public static final String ERR_JOB_ID_NULL = "15";
	public static final String ERR_DETERMINING_STFL = "16";

	public static final String WARN_OBJECT_FOR_SEARCH_REG_NOTFOUND = "17";
	public static final String INFO_OBJECT_NOTFOUND = "18";
	
	public static final String ERR_CAUSE = "19";

	/**
	 * Built when the class loads; only one instance can exist because the constructor is private.
	 */
	private static ServerEventMsg mInst = new ServerEventMsg(26, 
			"com.garderen.as.server.event.ServerEventMsg", 120);

	private ServerEventMsg(int productId, String bundleName, int packageId) {
		super(productId, bundleName, packageId);
	}

	/**
	 * Retrieves a {@link MsgObject} from this class' resource bundle.
	 * 
	 * @param key
	 *            message key
	 * @return A {@link MsgObject} containing message key and insertion data
	 */
	public static MsgObject getMsgObject(String key, Object[] msgVals) {
		// The loader passed to getMO is the one that loaded ServerEventMsg.
		return mInst.getMO(mInst.getClass().getClassLoader(), key,
				msgVals);
	}

	public static MsgObject getMsgObject(String key) {
		return mInst.getMO(mInst.getClass().getClassLoader(), key,
				null);
	}

	public static MsgObject getMsgObject(String key, Object msgVal) {
		// A single value is wrapped in a one-element array; for example
		// getMsgObject(ERR_FIND_FAILED, id) asks for key "9" with the values {id}.
		Object msgValArray[] = { msgVal };
		return mInst.getMO(mInst.getClass().getClassLoader(), key,
				msgValArray);
	}

	public static MsgObject getMsgObject(String key, Object msgVal1,
			Object msgVal2) {
		Object msgValArray[] = { msgVal1, msgVal2 };
		return mInst.getMO(mInst.getClass().getClassLoader(), key,
				msgValArray);
	}

	public static MsgObject getMsgObject(String key, Object msgVal1,
			Object msgVal2, Object msgVal3) {
		Object msgValArray[] = { msgVal1, msgVal2, msgVal3 };
		return mInst.getMO(mInst.getClass().getClassLoader(), key,
				msgValArray);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key,
			Object[] msgVals) {
		// The caller's loader is passed to getMO instead of this class's loader.
		return mInst.getMO(loader, key, msgVals);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key) {
		return mInst.getMO(loader, key, null);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key,
			Object msgVal) {
		Object msgValArray[] = { msgVal };
		return mInst.getMO(loader, key, msgValArray);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key,
			Object msgVal1, Object msgVal2) {
		Object msgValArray[] = { msgVal1, msgVal2 };
		return mInst.getMO(loader, key, msgValArray);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key,
			Object msgVal1, Object msgVal2, Object msgVal3) {
		Object msgValArray[] = { msgVal1, msgVal2, msgVal3 };
		return mInst.getMO(loader, key, msgValArray);
	}
}
