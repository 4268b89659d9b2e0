/*
 * Provides message objects for two string keys by funnelling every static call into the inherited
 * getMO of one instance made at class load. The overloads vary by whether the caller supplies the
 * loader and by how many loose arguments, from none to three, are packed into an array.
 */
package com.garderen.rms.config.propdesc;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ReprocessAnalysisCfgPropMsg extends MsgCat
{
	private static final String BUNDLE = "com.garderen.rms.config.propdesc.ReprocessAnalysisCfgPropMsg";
	private static final int PACKAGE_ID = 43;
	/**
	 * Only two keys; the string value, not the constant name, is what reaches getMO.
	 */
	public static final String ANALYSISTYPE = "1";
	public static final String ANALYSISTIME = "2";
	/**
	 * The static initializer creates it before any caller can reach the methods, so it is never
	 * null there.
	 */
	private static ReprocessAnalysisCfgPropMsg mInst = new ReprocessAnalysisCfgPropMsg(19, BUNDLE, PACKAGE_ID);

	private ReprocessAnalysisCfgPropMsg(int productId, String bundleName, int packageId)
	{
		super(productId, bundleName, packageId);
	}

	public static MsgObject getMsgObject(String key, Object[] args)
	{
		// Uses the loader of this final class, which getClass() always returns since no subclass
		// can exist.
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(String key)
	{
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
		// Argument order in the array matches parameter order.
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
