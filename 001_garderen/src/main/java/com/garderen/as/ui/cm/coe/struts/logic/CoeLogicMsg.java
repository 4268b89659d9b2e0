package com.garderen.as.ui.cm.coe.struts.logic;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Message catalog for this package. Each id constant is passed as msgNum to getMO, so every value
 * must be unique within the catalog and must not be reused for a different message.
 */
public final class CoeLogicMsg extends MsgCat
{
	// Bundle name for the resources.
	private static final String BUNDLE = "com.garderen.as.ui.cm.coe.struts.logic.CoeLogicMsg";

	// Unique package identifier.
	private static final int PACKAGE_ID = 232;

	// Message id definitions.
	//
	// NOTE: The naming convention is prefix "ERR" for error messages and "TXT" for all others.

	/** No-op invoked */
	public static final String ERR_NOOP = "1";

	/** CI not found for id */
	public static final String ERR_CI_NOT_FOUND = "2";

	/** CI commit error */
	public static final String ERR_CI_COMMIT = "3";

	/** Untitled object name */
	public static final String TXT_MSG_UNTITLED_OBJECT = "4";

	/** Improperly formatted date */
	public static final String ERR_BAD_DATE_FORMAT = "5";

	/** Missing widget */
	public static final String ERR_MISSING_WIDGET = "6";

	/** Error committing content instance */
	public static final String ERR_COMMIT = "7";

	/** Label text for new instance */
	public static final String TXT_MSG_NEW_INSTANCE = "8";

	/** Empty CTS Sheet object */
	public static final String ERR_SHEET_NOT_FOUND = "9";

	/** Missing required input widget value */
	public static final String ERR_MISSING_REQUIRED = "10";

	/** Populating instance number format exception */
	public static final String ERR_POPULATING_INSTANCE_NUMFMT = "11";

	/** Max instance count exceeded */
	public static final String ERR_MAX_EXCEEDED = "12";

	/** Widget object not found */
	public static final String ERR_WIDGET_MISSING = "13";

	/** Widget type unsupported by ContentUpdater */
	public static final String ERR_NON_STREAMING_LOB_UNSUPPORTED = "14";

	/** Widget type unsupported by ContentUpdater */
	public static final String ERR_NON_LOB_ATTRIBUTE_UNSUPPORTED = "15";

	/** Error during getChannelName */
	public static final String ERR_GET_CHAN_NAME = "16";

	/** Error during getChannelBCNamePath */
	public static final String ERR_GET_CHAN_BCNAMEPATH = "17";

	/** Error during getChannelId */
	public static final String ERR_GET_CHAN_ID = "18";

	/** Error during loading edit template */
	public static final String ERR_STATIC_FILE_NOT_FOUND = "19";
	
	/**
	 * The ids run in sequence, so the next new message takes "22".
	 */
	public static final String ERR_RELATOR_MIN_ENTRIES = "20";
	
	public static final String ERR_RELATOR_MAX_ENTRIES = "21";
	

	// Singleton
	private static CoeLogicMsg mInst = new CoeLogicMsg (26, BUNDLE, PACKAGE_ID);

	/**
	 * The constructor is private, so mInst is the only instance. It forwards the fixed product id
	 * together with BUNDLE and PACKAGE_ID.
	 */
	private CoeLogicMsg (int productId, String bundleName, int packageId)
	{
		super (productId, bundleName, packageId);
	}

	/**
	 * The overloads without a loader always resolve through the class loader that loaded
	 * CoeLogicMsg.
	 */
	public static MsgObject getMsgObject(String msgNum, Object[] args) {
		return mInst.getMO(mInst.getClass().getClassLoader(), msgNum, args);
	}

	/**
	 * Passes null args, for messages that take no arguments.
	 */
	public static MsgObject getMsgObject(String msgNum) {
		return mInst.getMO(mInst.getClass().getClassLoader(), msgNum, null);
	}

	/**
	 * A null arg still becomes a one-element array, so getMO receives an array holding null rather
	 * than null args.
	 */
	public static MsgObject getMsgObject(String msgNum, Object arg)	{
		Object[] args = { arg };
		return mInst.getMO(mInst.getClass().getClassLoader(), msgNum, args);
	}

	public static MsgObject getMsgObject(String msgNum, Object arg1, Object arg2) {
		Object[] args = { arg1, arg2 };
		return mInst.getMO(mInst.getClass().getClassLoader(), msgNum, args);
	}

	public static MsgObject getMsgObject(String msgNum, Object arg1, Object arg2, Object arg3) {
		Object[] args = { arg1, arg2, arg3 };
		return mInst.getMO(mInst.getClass().getClassLoader(), msgNum, args);
	}

	/**
	 * These overloads hand getMO the caller's class loader instead of this class's.
	 */
	public static MsgObject getMsgObject(ClassLoader loader, String msgNum, Object[] args)	{
		return mInst.getMO(loader, msgNum, args);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String msgNum)	{
		return mInst.getMO(loader, msgNum, null);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String msgNum, Object arg)	{
		Object[] args = { arg };
		return mInst.getMO(loader, msgNum, args);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String msgNum, Object arg1, Object arg2) {
		Object[] args = { arg1, arg2 };
		return mInst.getMO(loader, msgNum, args);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String msgNum, Object arg1, Object arg2, Object arg3) {
		Object[] args = { arg1, arg2, arg3 };
		return mInst.getMO(loader, msgNum, args);
	}
	
}
