/*
 * Looks up message objects for a small set of string keys through a single instance made when the
 * class loads. Every public overload ends in the inherited getMO call, with either this class's
 * own loader or one the caller supplies, after packing zero to three arguments into an array.
 */
package com.garderen.rms.config.propdesc;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class DCServerCfgPropMsg extends MsgCat
{
	private static final String BUNDLE = "com.garderen.rms.config.propdesc.DCServerCfgPropMsg";
	private static final int PACKAGE_ID = 17;
	public static final String AGENTCFGID = "1";
	public static final String DATA_DIR = "2";
	public static final String MANIFEST_DIR = "3";
	public static final String SKIPCOMMIT = "4";
	/**
	 * Built during class initialization, so every static method below finds it already set.
	 */
	private static DCServerCfgPropMsg mInst = new DCServerCfgPropMsg(19, BUNDLE, PACKAGE_ID);

	private DCServerCfgPropMsg(int productId, String bundleName, int packageId)
	{
		super(productId, bundleName, packageId);
	}

	public static MsgObject getMsgObject(String key, Object[] args)
	{
		// The class is final, so getClass() always yields this class and the loader that defined
		// it.
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(String key)
	{
		// Sends a null array, while the one-argument form wraps even a null argument into a
		// one-element array.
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
		// The caller's array is handed on as is, with no copy made here.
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
