/*
 * Provides the message catalogue for the search endpoint package. A single shared instance is
 * built once at class load from BUNDLE and two numeric ids. Each static overload turns a message
 * id constant plus up to three arguments into a MsgObject by calling the inherited getMO. The
 * overloads without a ClassLoader pass the loader of this class, while the others pass the loader
 * the caller supplies.
 */
package com.garderen.as.endpoints.search;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class EndPointsSearchMsg extends com.garderen.util.MsgCat {
	private static final String BUNDLE = "com.garderen.as.endpoints.search.EndPointsSearchMsg";
	private static final int PACKAGE_ID = 52;

	/**
	 * Message ids are short decimal strings, one per constant, and are handed to getMO unchanged
	 * as its messageID argument.
	 */
	public static final String ERR_CONFIG_EXCEPTION = "1";
	public static final String DEFAULT_WORKING_DIR = "2";
	public static final String TASK_PROCESSING_EXCEPTION = "3";
	public static final String MANIFEST_EXCEPTION = "4";
	public static final String UNABLE_TO_PROCESS_ME = "5";
	public static final String UNKNOWN_TYPE = "6";
	public static final String MO_NOT_FOUND = "7";
	public static final String READ_EXCEPTION = "8";
	public static final String PLUGIN_EXCEPTION = "9";
	public static final String WRITE_EXCEPTION = "10";
	public static final String ERR_WORKING_DIR_EXCEPTION = "11";
	public static final String INVALID_STATE = "12";
	public static final String TASK_NOT_SCHEDULED = "13";
	public static final String NO_WORKING_DIR = "14";
	public static final String EXCEPTION_OCCURRED = "15";
	public static final String CTD_CUSTOM_MAPPED = "16";
	public static final String SKIP_REINDEX = "17";
	public static final String INDEXNG_CONFIG_XML_INVALID = "18";
	public static final String INDEXNG_CONFIG_XML_DOESNT_EXIST_OR_IS_BLANK = "19";

	/**
	 * Created during static initialisation, before any getMsgObject call can run, so every static
	 * method sees a non-null instance; the constructor is private, so this is the only instance.
	 */
	private static EndPointsSearchMsg mInst = new EndPointsSearchMsg(26, BUNDLE, PACKAGE_ID);

	private EndPointsSearchMsg(int productId, String bundleName, int packageId) {
		super(productId, bundleName, packageId);
	}

	public static MsgObject getMsgObject(String messageID, Object[] args) {
		return mInst.getMO(mInst.getClass().getClassLoader(), messageID, args);
	}

	public static MsgObject getMsgObject(String messageID) {
		// With no substitution values a null array, not an empty one, is passed to getMO.
		return mInst.getMO(mInst.getClass().getClassLoader(), messageID, null);
	}

	public static MsgObject getMsgObject(String messageID, Object value0) {
		// Fixed-arity overloads wrap their values in a new array in the order given, so value0
		// becomes args[0]; a single null value still yields a one-element array rather than a null
		// array.
		Object[] args = { value0 };
		return mInst.getMO(mInst.getClass().getClassLoader(), messageID, args);
	}

	public static MsgObject getMsgObject(String messageID, Object value0, Object value1) {
		Object[] args = { value0, value1 };
		return mInst.getMO(mInst.getClass().getClassLoader(), messageID, args);
	}

	public static MsgObject getMsgObject(String messageID, Object value0, Object value1, Object value2) {
		Object[] args = { value0, value1, value2 };
		return mInst.getMO(mInst.getClass().getClassLoader(), messageID, args);
	}

	/**
	 * Same as the overloads above, but the caller chooses the ClassLoader given to getMO instead
	 * of this class's own loader.
	 */
	public static MsgObject getMsgObject(ClassLoader loader, String messageID, Object[] args) {
		return mInst.getMO(loader, messageID, args);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String messageID) {
		return mInst.getMO(loader, messageID, null);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String messageID, Object value0) {
		Object[] args = { value0 };
		return mInst.getMO(loader, messageID, args);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String messageID, Object value0, Object value1) {
		Object[] args = { value0, value1 };
		return mInst.getMO(loader, messageID, args);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String messageID, Object value0, Object value1,
			Object value2) {
		Object[] args = { value0, value1, value2 };
		return mInst.getMO(loader, messageID, args);
	}
}
