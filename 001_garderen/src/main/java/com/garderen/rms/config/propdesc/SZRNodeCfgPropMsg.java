/*
 * Returns message objects for four string keys through one instance created when the class loads.
 * Each public overload packs zero to three arguments into an array, or passes a given array or
 * null, and calls the inherited getMO with either this class's loader or the caller's.
 */
package com.garderen.rms.config.propdesc;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class SZRNodeCfgPropMsg extends MsgCat
{
	private static final String BUNDLE = "com.garderen.rms.config.propdesc.SZRNodeCfgPropMsg";
	private static final int PACKAGE_ID = 30;
	public static final String AGENTCFGID = "1";
	/**
	 * Key values are not contiguous: SKIPCOMMIT uses "5" and no constant here uses "4".
	 */
	public static final String DATA_DIR = "2";
	public static final String MANIFEST_DIR = "3";
	public static final String SKIPCOMMIT = "5";
	/**
	 * Set at class initialization; the private constructor keeps it the only instance.
	 */
	private static SZRNodeCfgPropMsg mInst = new SZRNodeCfgPropMsg(19, BUNDLE, PACKAGE_ID);

	private SZRNodeCfgPropMsg(int productId, String bundleName, int packageId)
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
		// A null argument still becomes a one-element array here, not the null array that the
		// key-only form sends.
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
		// Hands on the caller's array as is.
		return mInst.getMO(loader, key, args);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key)
	{
		// Loader given, no arguments: sends a null array.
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
