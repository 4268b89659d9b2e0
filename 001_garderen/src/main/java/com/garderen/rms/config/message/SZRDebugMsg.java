/*
 * Supplies message objects from one resource bundle through static methods that each call getMO on
 * a single shared instance of this class. The loader is either the one that loaded this class or
 * one the caller passes. The arguments arrive as null, as a new array built from one to three
 * values, or as the caller's array. LABEL is a key string that can be given.
 */
package com.garderen.rms.config.message;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class SZRDebugMsg extends MsgCat
{
	private static final String BUNDLE = "com.garderen.rms.config.message.SZRDebugMsg";
	
	private static final int PACKAGE_ID = 33;
	
	public static final String LABEL = "1";
	
	/**
	 * Created when the class initializes, using product id 19, the bundle name and package id 33.
	 */
	private static SZRDebugMsg mInst = new SZRDebugMsg(19, BUNDLE, 33);
	
	/**
	 * Kept private so mInst is the only instance, and its values go to MsgCat as they are.
	 */
	private SZRDebugMsg(int productId, String bundleBaseName, int packageId)
	{
		super(productId, bundleBaseName, packageId);
	}
	
	public static MsgObject getMsgObject(String ind, Object[] params)
	{
		return mInst.getMO(mInst.getClass().getClassLoader(), ind, params);
	}
	
	public static MsgObject getMsgObject(String ind)
	{
		// Sends null rather than an empty array when there are no arguments.
		return mInst.getMO(mInst.getClass().getClassLoader(), ind, null);
	}
	
	public static MsgObject getMsgObject(String ind, Object a1)
	{
		Object[] arr = { a1 };
		return mInst.getMO(mInst.getClass().getClassLoader(), ind, arr);
	}
	
	public static MsgObject getMsgObject(String ind, Object a1, Object a2)
	{
		Object[] arr = { a1, a2 };
		return mInst.getMO(mInst.getClass().getClassLoader(), ind, arr);
	}
	
	public static MsgObject getMsgObject(String ind, Object a1, Object a2, Object a3)
	{
		Object[] arr = { a1, a2, a3 };
		return mInst.getMO(mInst.getClass().getClassLoader(), ind, arr);
	}
	
	/**
	 * Takes an explicit loader in place of this class's loader, and passes the array through
	 * untouched.
	 */
	public static MsgObject getMsgObject(ClassLoader parentCL, String ind, Object[] params)
	{
		return mInst.getMO(parentCL, ind, params);
	}
	
	public static MsgObject getMsgObject(ClassLoader parentCL, String ind)
	{
		return mInst.getMO(parentCL, ind, null);
	}
	
	public static MsgObject getMsgObject(ClassLoader parentCL, String ind, Object a1)
	{
		Object[] arr = { a1 };
		return mInst.getMO(parentCL, ind, arr);
	}
	
	public static MsgObject getMsgObject(ClassLoader parentCL, String ind, Object a1, Object a2)
	{
		Object[] arr = { a1, a2 };
		return mInst.getMO(parentCL, ind, arr);
	}
	
	public static MsgObject getMsgObject(ClassLoader parentCL, String ind, Object a1, Object a2, Object a3)
	{
		Object[] arr = { a1, a2, a3 };
		return mInst.getMO(parentCL, ind, arr);
	}
}
