/*
 * Maps a fixed list of string keys to message objects by forwarding every request to one instance
 * created when the class is loaded. Callers choose a key constant, optionally a loader, and up to
 * three arguments; the overloads reduce all of these to one getMO call with a loader, the key, and
 * either an array or null.
 */
package com.garderen.rms.config.propdesc;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class LogFileTypeCfgPropMsg extends MsgCat
{
	/**
	 * Passed, with the leading constant, to the super constructor by the static field initializer
	 * below.
	 */
	private static final String BUNDLE = "com.garderen.rms.config.propdesc.LogFileTypeCfgPropMsg";
	private static final int PACKAGE_ID = 37;
	public static final String NAME = "1";
	public static final String CUSTOMPARSER = "2";
	public static final String PARSER_FILE = "3";
	public static final String PARSER_BINARY_NAME = "4";
	public static final String PARSER_BINARY_ARGS = "5";
	public static final String PARSER_PROCEED_ON_ERROR = "6";
	public static final String REMOVABLE = "7";
	private static LogFileTypeCfgPropMsg mInst = new LogFileTypeCfgPropMsg(19, BUNDLE, PACKAGE_ID);

	/**
	 * Private, so mInst stays the only instance.
	 */
	private LogFileTypeCfgPropMsg(int productId, String bundleName, int packageId)
	{
		super(productId, bundleName, packageId);
	}

	public static MsgObject getMsgObject(String key, Object[] args)
	{
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(String key)
	{
		return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
	}

	public static MsgObject getMsgObject(String key, Object arg)
	{
		// Wraps the single argument, null included, into a one-element array, unlike the null
		// array sent by the key-only form.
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

	/**
	 * Same packing as the loader-free form, but the loader comes from the caller instead of from
	 * this class.
	 */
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
