package com.garderen.as.ui.cm.coe.struts.action;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * CoeActionMsg is a MsgCat class for routine messages related to com.garderen.as.ui.cm.coe.struts.action classes.
 *
 */
public final class CoeActionMsg extends MsgCat {
	/**
	 * Bundle name handed to MsgCat. It equals this class's fully qualified name, so keep the two
	 * in step if the class is moved or renamed.
	 */
	private static final String BUNDLE = "com.garderen.as.ui.cm.coe.struts.action.CoeActionMsg";
	/**
	 * Package id handed to MsgCat. Each coe message class uses its own value: 229 for commands,
	 * 230 here, 231 for form.
	 */
	private static final int PACKAGE_ID = 230;

	
	/**
	 * Keys are strings passed unchanged to getMO. Numbering is local to this class, so "1" here
	 * and "1" in CoeCommandsMsg name entries of different bundles. Two constants with the same
	 * value could not be told apart by getMO.
	 */
	public final static String ERR_NOOP = "1";
	public final static String ERR_CONTENT_TYPE_NOT_FOUND = "2";
	public final static String CONTENT_TYPE_SP = "3";
	public final static String CONTENT_TYPE_SELECT_TITLE = "4";
	public final static String ERR_FINDING_LOGICAL_PATH = "5";
	public final static String ERR_NO_CONTENT_TYPE_SPECIFIED = "6";
	public final static String ERR_INVALID_ID_SPECIFIED = "7";
	public final static String ERR_CREATION_NOT_AUTHORIZED = "8";
	public final static String ERR_PAGE_UNAVAIL = "9";
	public final static String ERR_WIDGETS_UNAVAIL = "10";
	public final static String ERR_WIDGETS_PAGE_UNAVAIL = "11";
	public final static String ERR_ROLLBACK = "12";
	public final static String ERR_RELATOR_SAVE = "13";
	public final static String ERR_WIDGET_MISSING = "14";
	public final static String ERR_FILE_MISSING = "15";
	public final static String ERR_FILE_READ_ERROR = "16";
	public final static String ERR_DATA_MISSING = "17";
	public final static String ERR_CONTENT_INSTANCE_NOT_FOUND = "18";
	public final static String ERR_RELATORID_NOT_FOUND = "19";
	public final static String ERR_RELATION_NOT_FOUND = "20";
	public final static String ERR_ROW_KEY = "21";
	public final static String ERR_ROW_OBJECT_KEY = "22";
	public final static String ERR_NO_PROJECT_PATH_SPECIFIED = "23";
	public final static String ERR_ASSET_CREATION = "24";
	public final static String ERR_FINDING_PROJECT_ID_FROM_PATH = "25";
	public final static String ERR_NI_ACTION = "26";
	public final static String ERR_AUTHORIZING_USER = "27";
	public final static String ERR_CREATION_NOT_AUTHORIZED_FOR_PARENT_PROJECT = "28";
	public final static String ERR_PARENT_RELATION_INSTANCE_NOT_FOUND = "29";
	public final static String ERR_TYPE_INSTANCE_STRUCTURE_MISMATCH = "30";
	public final static String ERR_SUB_FILE_NOT_EXIST = "31";
	public final static String ERR_SESSION_TIMEOUT = "32";

	/**
	 * This is the only instance, since the constructor is private, and every static getMsgObject
	 * delegates to it. 26 is the productId, the same value the other coe message classes pass.
	 */
	private static CoeActionMsg mInst = new CoeActionMsg(26, BUNDLE, PACKAGE_ID);

	private CoeActionMsg(int productId, String bundleName, int packageId)
	{
		super(productId, bundleName, packageId);
	}

	/**
	 * Retrieves a <code>MsgObject</code> referencing a message in this class.
	 * @param String key
	 * @param Object[] args
	 * @return MsgObject
	 */
	public static MsgObject getMsgObject(String key, Object[] args)
	{
		// The class is final, so mInst.getClass() is always CoeActionMsg and the default loader is
		// the one that loaded this class. A String[] binds to this overload rather than the
		// single-Object one, so its elements become separate arguments.
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	/**
	 * Retrieves a <code>MsgObject</code> referencing a message in this class.
	 * @param String key
	 * @return MsgObject
	 */
	public static MsgObject getMsgObject(String key)
	{
		// With no arguments, getMO receives a null array, not an empty one.
		return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
	}

	/**
	 * Retrieves a <code>MsgObject</code> referencing a message in this class.
	 * @param String key
	 * @param Object arg
	 * @return MsgObject
	 */
	public static MsgObject getMsgObject(String key, Object arg)
	{
		// A null arg still gives a one-element array holding null, unlike the key-only overload,
		// which passes null itself.
		Object[] args = { arg };

		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	/**
	 * Retrieves a <code>MsgObject</code> referencing a message in this class.
	 * @param String key
	 * @param Object arg1
	 * @param Object arg2
	 * @return MsgObject
	 */
	public static MsgObject getMsgObject(String key, Object arg1, Object arg2)
	{
		Object[] args = { arg1, arg2 };

		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	/**
	 * Retrieves a <code>MsgObject</code> referencing a message in this class.
	 * @param String key
	 * @param Object arg1
	 * @param Object arg2
	 * @param Object arg3
	 * @return MsgObject
	 */
	public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3)
	{
		Object[] args = { arg1, arg2, arg3 };

		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	/**
	 * Retrieves a <code>MsgObject</code> referencing a message in this class.
	 * @param ClassLoader loader
	 * @param String key
	 * @param Object[] args
	 * @return MsgObject
	 */
	public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args)
	{
		// Works like the keyed overloads, but the caller chooses the loader instead of this
		// class's own.
		return mInst.getMO(loader, key, args);
	}

	/**
	 * Retrieves a <code>MsgObject</code> referencing a message in this class.
	 * @param ClassLoader loader
	 * @param String key
	 * @return MsgObject
	 */
	public static MsgObject getMsgObject(ClassLoader loader, String key)
	{
		return mInst.getMO(loader, key, null);
	}

	/**
	 * Retrieves a <code>MsgObject</code> referencing a message in this class.
	 * @param ClassLoader loader
	 * @param String key
	 * @param Object arg
	 * @return MsgObject
	 */
	public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg)
	{
		Object[] args = { arg };

		return mInst.getMO(loader, key, args);
	}

	/**
	 * Retrieves a <code>MsgObject</code> referencing a message in this class.
	 * @param ClassLoader loader
	 * @param String key
	 * @param Object arg1
	 * @param Object arg2
	 * @return MsgObject
	 */
	public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2)
	{
		Object[] args = { arg1, arg2 };

		return mInst.getMO(loader, key, args);
	}

	/**
	 * Retrieves a <code>MsgObject</code> referencing a message in this class.
	 * @param ClassLoader loader
	 * @param String key
	 * @param Object arg1
	 * @param Object arg2
	 * @param Object arg3
	 * @return MsgObject
	 */
	public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3)
	{
		Object[] args = { arg1, arg2, arg3 };

		return mInst.getMO(loader, key, args);
	}
}
