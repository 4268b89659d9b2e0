package com.garderen.as.ui.cm.coe.struts.form;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * CoeFormMsg is a MsgCat class for routine messages related to com.garderen.as.ui.cm.coe.struts.form classes.
 *
 */

public final class CoeFormMsg extends MsgCat {
	/**
	 * Bundle name handed to MsgCat. It equals this class's fully qualified name.
	 */
	private static final String BUNDLE = "com.garderen.as.ui.cm.coe.struts.form.CoeFormMsg";
	/**
	 * This id differs from the action (230) and commands (229) message classes.
	 */
	private static final int PACKAGE_ID = 231;

	
	/**
	 * These string keys go to getMO verbatim and are numbered independently of the other coe
	 * message classes. Each value must stay unique within this class.
	 */
	public final static String ERR_NOOP = "1";
	public final static String ERR_CONTENT_TYPE_NOT_FOUND = "2";
	public final static String ERR_CONTENT_INSTANCE_NOT_FOUND = "3";
	public final static String ERR_CONTENT_TYPE_PARAM_NOT_FOUND = "4";
	public final static String ERR_POPULATING_INSTANCE = "5";
	public final static String ERR_POPULATING_INSTANCE_NUMFMT = "6";
	public final static String ERR_MISSING_REQUIRED = "7";
	public final static String ERR_WIDGET_MISSING = "8";
	public final static String ERR_WIDGETS_NOT_FOUND = "9";
	public final static String ERR_CHANNEL_LOGIC_FATAL_ERROR = "10";

	/**
	 * This is the only instance, since the constructor is private, and all static lookups go
	 * through it. It uses productId 26, like the sibling classes.
	 */
	private static CoeFormMsg mInst = new CoeFormMsg(26, BUNDLE, PACKAGE_ID);

	private CoeFormMsg(int productId, String bundleName, int packageId)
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
		// Because the class is final, the default loader is always the one that loaded CoeFormMsg.
		// An array argument, a String[] for example, picks this overload and is spread into
		// separate arguments.
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	/**
	 * Retrieves a <code>MsgObject</code> referencing a message in this class.
	 * @param String key
	 * @return MsgObject
	 */
	public static MsgObject getMsgObject(String key)
	{
		// getMO gets null, not an empty array, when no arguments are given.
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
		// Even a null arg is wrapped, giving a one-element array holding null.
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
		// The caller supplies the loader instead of this class's own.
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
