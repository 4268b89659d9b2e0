package com.garderen.as.ui.cm.coe.struts.commands;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * CoeCommandsMsg is a MsgCat class for routine messages related to com.garderen.as.ui.cm.coe.struts.commands classes.
 *
 */

public final class CoeCommandsMsg extends MsgCat {
	/**
	 * Bundle name handed to MsgCat. It matches this class's fully qualified name.
	 */
	private static final String BUNDLE = "com.garderen.as.ui.cm.coe.struts.commands.CoeCommandsMsg";
	/**
	 * 229 is used only by this class among the coe message classes.
	 */
	private static final int PACKAGE_ID = 229;

	/**
	 * Keys are passed to getMO as they stand. They restart at "1" here, independent of the action
	 * and form message classes. Duplicate values would make two constants mean the same message.
	 */
	public final static String ERR_NOOP = "1";
	public final static String ERR_REMOVE_ROW = "2";
	public final static String ERR_PAGE_UNAVAIL = "3";
	public final static String ERR_WIDGETS_UNAVAIL = "4";
	public final static String ERR_WIDGETS_PAGE_UNAVAIL = "5";
	public final static String ERR_KEY_COL_UNAVAIL = "6";
	public final static String ERR_RELATOR_ID = "7";

	/**
	 * This is the single instance behind every static method, since the constructor is private.
	 * The productId is 26, as in the sibling classes.
	 */
	private static CoeCommandsMsg mInst = new CoeCommandsMsg(26, BUNDLE, PACKAGE_ID);

	private CoeCommandsMsg(int productId, String bundleName, int packageId)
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
		// getClass() is always CoeCommandsMsg because the class is final. A String[] argument
		// lands here, not in the single-Object overload.
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	/**
	 * Retrieves a <code>MsgObject</code> referencing a message in this class.
	 * @param String key
	 * @return MsgObject
	 */
	public static MsgObject getMsgObject(String key)
	{
		// The key-only form sends null args to getMO.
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
		// A null arg becomes a one-element array containing null, not a null array.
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
		// Same lookup, but with the loader supplied by the caller.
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
