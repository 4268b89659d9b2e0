/*
 * Resolves message objects for five string keys. A single instance, created at class
 * initialization, serves every static overload, and each overload ends in one inherited getMO call
 * that receives a loader, the key and an argument array, or null when no arguments are given.
 */
package com.garderen.rms.config.propdesc;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class RemoveEventHistoryCfgPropMsg extends MsgCat
{
	/**
	 * Bundle name and package id reach the superclass only through the private constructor call
	 * that creates mInst.
	 */
	private static final String BUNDLE = "com.garderen.rms.config.propdesc.RemoveEventHistoryCfgPropMsg";
	private static final int PACKAGE_ID = 42;
	/**
	 * Key values are the strings "1" through "5"; getMO receives the value, so renaming a constant
	 * changes nothing at run time.
	 */
	public static final String STARTDATE = "1";
	public static final String REMOVECORRESPONDING = "2";
	public static final String ANALYSISTYPE = "3";
	public static final String ANALYSISTIME = "4";
	public static final String BUILDINDEXES = "5";
	private static RemoveEventHistoryCfgPropMsg mInst = new RemoveEventHistoryCfgPropMsg(19, BUNDLE, PACKAGE_ID);

	private RemoveEventHistoryCfgPropMsg(int productId, String bundleName, int packageId)
	{
		super(productId, bundleName, packageId);
	}

	public static MsgObject getMsgObject(String key, Object[] args)
	{
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(String key)
	{
		// Null array here, while the single-argument overload passes a one-element array even when
		// that argument is null.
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
		// Packs exactly three arguments in order; for four or more, build an array and use the
		// Object[] overload.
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
