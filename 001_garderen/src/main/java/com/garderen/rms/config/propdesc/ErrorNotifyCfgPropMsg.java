/*
 * Supplies message objects for seven string keys by delegating to a single shared instance of this
 * final class. The overloads differ only in which loader reaches getMO, the class's own or the
 * caller's, and in how many separate arguments are gathered into an array.
 */
package com.garderen.rms.config.propdesc;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ErrorNotifyCfgPropMsg extends MsgCat
{
	/**
	 * Both values go to the super constructor once, at the only construction site.
	 */
	private static final String BUNDLE = "com.garderen.rms.config.propdesc.ErrorNotifyCfgPropMsg";
	private static final int PACKAGE_ID = 18;
	/**
	 * Keys run from "1" to "7"; callers pass the constant, and only its string value reaches
	 * getMO.
	 */
	public static final String EMAIL_HOST = "1";
	public static final String EMAIL_TO_ADDRESS = "2";
	public static final String EMAIL_FROM_ADDRESS = "3";
	public static final String EMAIL_AUTHENTICATE = "4";
	public static final String EMAIL_USER_NAME = "5";
	public static final String EMAIL_PASSWORD = "6";
	public static final String EMAIL_ENABLED = "7";
	/**
	 * Initialized with the class, so it is set before any static method can read it.
	 */
	private static ErrorNotifyCfgPropMsg mInst = new ErrorNotifyCfgPropMsg(19, BUNDLE, PACKAGE_ID);

	private ErrorNotifyCfgPropMsg(int productId, String bundleName, int packageId)
	{
		super(productId, bundleName, packageId);
	}

	public static MsgObject getMsgObject(String key, Object[] args)
	{
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(String key)
	{
		// A literal null as the second argument resolves to the Object[] overload, since Object[]
		// is more specific than Object, so it too sends a null array.
		return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
	}

	public static MsgObject getMsgObject(String key, Object arg)
	{
		Object[] args = { arg };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(String key, Object arg1, Object arg2)
	{
		Object[] args = { arg1, arg2 };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3)
	{
		Object[] args = { arg1, arg2, arg3 };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args)
	{
		return mInst.getMO(loader, key, args);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key)
	{
		return mInst.getMO(loader, key, null);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg)
	{
		Object[] args = { arg };
		return mInst.getMO(loader, key, args);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2)
	{
		Object[] args = { arg1, arg2 };
		return mInst.getMO(loader, key, args);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3)
	{
		Object[] args = { arg1, arg2, arg3 };
		return mInst.getMO(loader, key, args);
	}
}
