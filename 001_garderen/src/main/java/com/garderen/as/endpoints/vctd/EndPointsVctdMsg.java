/*
 * Message catalog for the vctd endpoints package. A single instance, created once in the static
 * initializer, serves every static getMsgObject overload. Each overload packs zero to three
 * arguments into an array and passes the key to the inherited getMO. Overloads without a
 * ClassLoader use the one that loaded this class; the others let the caller choose.
 */
package com.garderen.as.endpoints.vctd;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class EndPointsVctdMsg extends MsgCat
{
	private static final String BUNDLE = "com.garderen.as.endpoints.vctd.EndPointsVctdMsg";

	private static final int PACKAGE_ID = 0x33;

	/**
	 * Keys passed to getMsgObject to fetch the endpoint error messages.
	 */
	public static final String ERR_ENDPOINT_MOCREATE = "1";

	public static final String ERR_ENDPOINT_SFCREATE = "2";

	private static EndPointsVctdMsg mInst;
	
	
	private EndPointsVctdMsg(int productId, String bundleName, int packageId)
	{
		super(productId, bundleName, packageId);
	}
	
	static
	{
		// Runs once at class load, so mInst is set before any static method can be called.
		mInst = new EndPointsVctdMsg(26, "com.garderen.as.endpoints.vctd.EndPointsVctdMsg", 51);
	}
	
	public static MsgObject getMsgObject(String key, Object[] arguments)
	{
		return mInst.getMO(mInst.getClass().getClassLoader(), key, arguments);
	}

	public static MsgObject getMsgObject(String key)
	{
		// The key-only form passes null rather than an empty array.
		return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
	}

	public static MsgObject getMsgObject(String key, Object arg1)
	{
		Object arguments[] =
		{ arg1 };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, arguments);
	}

	public static MsgObject getMsgObject(String key, Object arg1, Object arg2)
	{
		Object arguments[] =
		{ arg1, arg2 };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, arguments);
	}

    public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3)
    {
        Object arguments[] =
        { arg1, arg2, arg3 };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, arguments);
    }
    

	// ----------------------------------------------------
	// Variants taking an explicit class loader
	// ----------------------------------------------------

	
	public static MsgObject getMsgObject(ClassLoader cl,String key, Object[] arguments)
	{
		// Lets a caller resolve the bundle through its own loader, for instance when this class's
		// loader cannot see the resources.
		return mInst.getMO(cl, key, arguments);
	}
	
	public static MsgObject getMsgObject(ClassLoader cl, String key)
	{
		return mInst.getMO(cl, key, null);
	}
	
	public static MsgObject getMsgObject(ClassLoader cl, String key, Object arg1)
	{
		Object arguments[] =
		{ arg1 };
		return mInst.getMO( cl,  key, arguments);
	}
	
	public static MsgObject getMsgObject( ClassLoader cl, String key, Object arg1, Object arg2)
	{
		Object arguments[] =
		{ arg1, arg2 };
		return mInst.getMO( cl,  key, arguments);
	}
	
	public static MsgObject getMsgObject( ClassLoader cl, String key, Object arg1, Object arg2, Object arg3)
	{
		Object arguments[] =
		{ arg1, arg2, arg3};
		return mInst.getMO( cl, key, arguments);
	}
}
