/*
 * Catalog of message keys for the system console, with static helpers that turn a key and up to
 * three arguments into a MsgObject through the inherited getMO. A single instance, created in the
 * static block, performs every lookup; each helper uses either the class loader that loaded that
 * instance or one the caller passes in. The fixed-arity helpers only pack their arguments, in
 * parameter order, into a fresh Object array before delegating, and the key-only helpers pass null
 * for the arguments.
 */
package com.garderen.as.ui.sysconsole;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class SysConsoleMsg extends MsgCat {
	/**
	 * Same value the static block passes as the bundle name, but the block uses a literal, so
	 * changing this constant alone leaves the instance unchanged.
	 */
	private static final String BUNDLE = "com.garderen.as.ui.sysconsole.SysConsoleMsg";
	/**
	 * Matches the packageId literal in the static block, which does not read this constant.
	 */
	private static final int PACKAGE_ID = 421;
	/**
	 * Message keys are string values handed straight to getMO, and each constant in this class has
	 * a distinct value.
	 */
	public static final String TXT_LBL_SYS_CONSOLE_ACTIONS = "1";
	public static final String TXT_LBL_SYS_CONSOLE_CURRENT_USER = "2";
	public static final String ERR_RENDERING_ALARMS = "3";
	public static final String TXT_LBL_NO_ITEM_SELECTED = "4";
	public static final String TXT_LBL_CURRENT_SYSTEM_ALARMS = "5";
	public static final String TXT_LBL_SYS_CONSOLE_HOME = "6";
	public static final String BTN_LBL_REFRESH = "7";
	public static final String PROPERTIES = "8";
	public static final String TXT_LBL_COL_SEVERITY = "9";
	public static final String TXT_LBL_COL_ALARM_MSG = "10";
	public static final String TXT_LBL_COL_SOURCE = "11";
	public static final String TXT_LBL_COL_TIME_LAST_REISSUED = "12";
	public static final String TXT_LBL_NO_ALARMS = "13";
	public static final String AUDIT_LIST = "14";
	public static final String AUDIT_ID = "15";
	public static final String AUDIT_TIME = "16";
	public static final String AUDIT_SOURCE = "17";
	public static final String AUDIT_LEVEL = "18";
	public static final String AUDIT_USER = "19";
	public static final String AUDIT_MESSAGE = "20";
	public static final String AUDIT_DETAILS = "21";
	public static final String AUDIT_PROPERTIES_TITLE = "22";
	public static final String OMNIBUS_LIST_OP = "23";
	public static final String OMNIBUS_NO_OP = "24";
	public static final String OMNIBUS_OP_ID = "25";
	public static final String OMNIBUS_OP_HANDLER = "26";
	public static final String OMNIBUS_OP_STATUS = "27";
	public static final String OMNIBUS_OP_LASTACTIVITY = "28";
	public static final String OMNIBUS_LIST_ITEM = "29";
	public static final String OMNIBUS_NO_ITEM = "30";
	public static final String OMNIBUS_ITEM_ID = "31";
	/**
	 * SysConsoleAction.notNull requests this key by its literal value, with the offending
	 * parameter name as the single argument.
	 */
	public static final String ERR_NULL_PARAMETER = "32";
	/**
	 * The key sequence has gaps from here on: the next constants are 36, 39 and 40, so 34, 35, 37
	 * and 38 have no constant in this class.
	 */
	public static final String OMNIBUS_START_OP = "33";
	public static final String OMNIBUS_STOP_OP = "36";
	public static final String OMNIBUS_RETRY_ITEM = "39";
	public static final String OMNIBUS_RETRY_ITEM_TITLE = "40";
	public static final String OMNIBUS_RETRY_ITEM_CONFIRMATION = "41";
	public static final String CLOSE = "42";
	public static final String OK = "43";
	public static final String OMNIBUS_DELETE_OP = "44";
	public static final String OMNIBUS_PROPERTIES_OP = "45";
	public static final String OMNIBUS_REPORT_OP = "46";
	public static final String OMNIBUS_PROPERTIES_OP_TITLE = "47";
	public static final String OMNIBUS_OP_NAME = "48";
	public static final String OMNIBUS_LIST_ITEM_INSTRUCTION = "49";
	public static final String OMNIBUS_OP_ITEMSCOMPLETED = "50";
	public static final String OMNIBUS_OP_CHUNKSIZE = "51";
	public static final String OMNIBUS_OP_PROPERTIES = "52";
	public static final String OMNIBUS_OP_TYPE = "53";
	public static final String OMNIBUS_OP_DESCRIPTION = "54";
	public static final String OMNIBUS_ITEM_NAME = "55";
	public static final String TXT_LBL_BTN_MONITOR = "56";
	public static final String TXT_LBL_BTN_ROLLBACK = "57";
	public static final String TXT_LBL_BTN_REPORT = "58";
	public static final String TXT_LBL_BTN_SYSCONSOLE = "59";
	public static final String TXT_LBL_BTN_AE = "60";
	public static final String TXT_LBL_BTN_BE = "61";
	public static final String TXT_LBL_BTN_CP = "62";
	public static final String TXT_LBL_BTN_SA = "63";
	public static final String CHANGEPENDING_LIST = "64";
	public static final String CHANGEPENDING_ID = "65";
	public static final String CHANGEPENDING_RSID = "66";
	public static final String CHANGEPENDING_NAME = "67";
	public static final String CHANGEPENDING_DISPLAYNAME = "68";
	public static final String CHANGEPENDING_CHANGEPENDING = "69";
	public static final String CHANGEPENDING_CHANGEPENDING_DISPLAYNAME = "70";
	public static final String CHANGEPENDING_CHANGEPENDING_DESCRIPTION = "71";
	public static final String CHANGEPENDING_CHANGEDATE = "72";
	public static final String CHANGEPENDING_PROPERTIES_TITLE = "73";
	public static final String SHAREDACTION_LIST = "74";
	public static final String SHAREDACTION_ID = "75";
	public static final String SHAREDACTION_NAME = "76";
	public static final String SHAREDACTION_TYPE = "77";
	public static final String SHAREDACTION_OWNER = "78";
	public static final String SHAREDACTION_DETAILS = "79";
	public static final String SHAREDACTION_PROPERTIES_TITLE = "80";
	public static final String SHAREDACTION_SEARCHSELECT_TITLE = "81";
	public static final String SHAREDACTION_SEARCHSELECT_DESCRIPTION = "82";
	public static final String SHAREDACTION_SEARCHSELECT_LEGEND = "83";
	public static final String SHAREDACTION_SEARCHSELECT_USER_RADIO = "84";
	public static final String SHAREDACTION_SEARCHSELECT_GROUP_RADIO = "85";
	public static final String SHAREDACTION_SEARCHSELECT_ROLE_RADIO = "86";
	public static final String SHAREDACTION_SEARCHSELECT_BUTTON = "87";
	public static final String SHAREDACTION_REASSIGN_BUTTON = "88";
	public static final String SHAREDACTION_REASSIGN_TITLE = "89";
	public static final String SHAREDACTION_REASSIGN_DESCRIPTION = "90";
	public static final String SHAREDACTION_REASSIGN_USER = "91";
	/**
	 * Assigned once in the static block, which Java runs before any getMsgObject helper can
	 * execute, so the helpers find it already set.
	 */
	private static SysConsoleMsg mInst;

	/**
	 * Private, so the instance built in the static block is the only one; the arguments pass
	 * unchanged to MsgCat.
	 */
	private SysConsoleMsg(int productId, String bundleName, int packageId) {
		super(productId, bundleName, packageId);
	}

	/**
	 * The array is passed to getMO as given. A call such as getMsgObject(key, null) resolves to
	 * this overload rather than the single-Object one, because Object[] is the more specific
	 * parameter type, so it behaves like the key-only helper.
	 */
	public static MsgObject getMsgObject(String msgKey, Object values[]) {
		return mInst.getMO(((Object) (mInst)).getClass().getClassLoader(),
				msgKey, values);
	}

	/**
	 * Equivalent to passing a null argument array.
	 */
	public static MsgObject getMsgObject(String msgKey) {
		return mInst.getMO(((Object) (mInst)).getClass().getClassLoader(),
				msgKey, null);
	}

	/**
	 * Wraps arg0 in a one-element array even when arg0 is null, so getMO receives an array holding
	 * null rather than no arguments.
	 */
	public static MsgObject getMsgObject(String msgKey, Object arg0) {
		Object args[] = new Object[1];
		args[0] = arg0;
		return mInst.getMO(((Object) (mInst)).getClass().getClassLoader(),
				msgKey, args);
	}

	public static MsgObject getMsgObject(String msgKey, Object arg0,
			Object arg1) {
		Object args[] = new Object[2];
		args[0] = arg0;
		args[1] = arg1;
		return mInst.getMO(((Object) (mInst)).getClass().getClassLoader(),
				msgKey, args);
	}

	/**
	 * Three is the most arguments any helper packs; a caller with more must build the array itself
	 * and use an Object[] overload.
	 */
	public static MsgObject getMsgObject(String msgKey, Object arg0,
			Object arg1, Object arg2) {
		Object args[] = new Object[3];
		args[0] = arg0;
		args[1] = arg1;
		args[2] = arg2;
		return mInst.getMO(((Object) (mInst)).getClass().getClassLoader(),
				msgKey, args);
	}

	/**
	 * Uses the caller's class loader instead of the one that loaded mInst; these five loader
	 * overloads mirror the five above, argument for argument.
	 */
	public static MsgObject getMsgObject(ClassLoader classLoader, String msgKey,
			Object values[]) {
		return mInst.getMO(classLoader, msgKey, values);
	}

	public static MsgObject getMsgObject(ClassLoader classLoader, String msgKey) {
		return mInst.getMO(classLoader, msgKey, null);
	}

	public static MsgObject getMsgObject(ClassLoader classLoader, String msgKey,
			Object arg0) {
		Object args[] = new Object[1];
		args[0] = arg0;
		return mInst.getMO(classLoader, msgKey, args);
	}

	public static MsgObject getMsgObject(ClassLoader classLoader, String msgKey,
			Object arg0, Object arg1) {
		Object args[] = new Object[2];
		args[0] = arg0;
		args[1] = arg1;
		return mInst.getMO(classLoader, msgKey, args);
	}

	public static MsgObject getMsgObject(ClassLoader classLoader, String msgKey,
			Object arg0, Object arg1, Object arg2) {
		Object args[] = new Object[3];
		args[0] = arg0;
		args[1] = arg1;
		args[2] = arg2;
		return mInst.getMO(classLoader, msgKey, args);
	}

	static {
		// Passes 26 as productId together with literals equal to BUNDLE and PACKAGE_ID, creating
		// the instance that every helper shares.
		mInst = new SysConsoleMsg(26, "com.garderen.as.ui.sysconsole.SysConsoleMsg",
				421);
	}
}
