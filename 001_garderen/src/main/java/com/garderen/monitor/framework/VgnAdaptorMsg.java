/*
 * Message catalog for the monitor framework, backed through MsgCat by the resource bundle named in
 * BUNDLE. One shared instance is created when the class loads, and every static getMsgObject
 * overload forwards to its getMO with a message id from the constants below. The overloads differ
 * only in how arguments are packed (zero to three single values, or a ready array) and in which
 * class loader is used: this class's own, or one the caller supplies.
 */
package com.garderen.monitor.framework;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class VgnAdaptorMsg extends MsgCat
{
	private static final String BUNDLE = "com.garderen.monitor.framework.VgnAdaptorMsg";
	private static final int PACKAGE_ID = 1;

	/**
	 * Message ids are passed as-is as the msgId to getMO, so bundle entries are looked up by these
	 * exact strings.
	 */
	public static final String REQCOUNTNAME = "1";
	public static final String REQCOUNTDESCRIPTION = "2";
	public static final String REQDURATIONNAME = "3";
	public static final String REQDURATIONDESCRIPTION = "4";
	public static final String REQDATETIMENAME = "5";
	public static final String REQDATETIMEDESCRIPTION = "6";
	public static final String REQBOOLNAME = "7";
	public static final String REQBOOLDESCRIPTION = "8";
	public static final String TITLE = "9";
	public static final String LASTUPDATED = "10";
	public static final String ATTRIBUTES = "11";
	public static final String REQSTRINGNAME = "12";
	public static final String REQSTRINGDESCRIPTION = "13";
	public static final String FILEMONITORLINES = "14";
	public static final String NODENAME = "15";

	/**
	 * Built in the static initializer and shared by all callers; the private constructor makes
	 * this the only instance.
	 */
	private static VgnAdaptorMsg mInst = new VgnAdaptorMsg(PACKAGE_ID, BUNDLE, 1);
	private VgnAdaptorMsg(final int prodId, final String baseBundleName, final int pkgId) {
		super(prodId, baseBundleName, pkgId);
	}

    public static MsgObject getMsgObject(String msgId, final Object[] msgArgs)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), msgId, msgArgs);
    }

    /**
     * Passes null as the argument array, not an empty array.
     */
    public static MsgObject getMsgObject(String msgId)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), msgId, null);
    }

    /**
     * Wraps the argument in a one-element array; a null arg1 still gives an array of length one
     * rather than a null array.
     */
    public static MsgObject getMsgObject(String msgId, Object arg1)
    {
        Object[] msgArgs;
        Object[] inparray = { arg1 };
        msgArgs = inparray;
        return mInst.getMO(mInst.getClass().getClassLoader(), msgId, msgArgs);
    }

    public static MsgObject getMsgObject(String msgId, Object arg1, Object arg2)
    {
        Object[] msgArgs;
        Object[] inparray = { arg1, arg2 };
        msgArgs = inparray;
        return mInst.getMO(mInst.getClass().getClassLoader(), msgId, msgArgs);
    }

    public static MsgObject getMsgObject(String msgId, Object arg1, Object arg2, Object arg3)
    {
        Object[] msgArgs;
        Object[] inparray = { arg1, arg2, arg3};
        msgArgs = inparray;
        return mInst.getMO(mInst.getClass().getClassLoader(), msgId, msgArgs);
    }

    /**
     * Resolves the message through the caller's loader instead of this class's own loader.
     */
    public static MsgObject getMsgObject(final ClassLoader userLoader, String msgId, final Object[] msgArgs)
    {
        return mInst.getMO(userLoader, msgId, msgArgs);
    }

    public static MsgObject getMsgObject(final ClassLoader userLoader, String msgId)
    {
        return mInst.getMO(userLoader, msgId, null);
    }

    public static MsgObject getMsgObject(final ClassLoader userLoader, String msgId, Object arg1)
    {
        Object[] msgArgs;
        Object[] inparray = { arg1 };
        msgArgs = inparray;
        return mInst.getMO(userLoader, msgId, msgArgs);
    }

    public static MsgObject getMsgObject(final ClassLoader userLoader, String msgId, Object arg1, Object arg2)
    {
        Object[] msgArgs;
        Object[] inparray = { arg1, arg2 };
        msgArgs = inparray;
        return mInst.getMO(userLoader, msgId, msgArgs);
    }

    public static MsgObject getMsgObject(final ClassLoader userLoader, String msgId, Object arg1, Object arg2, Object arg3)
    {
        Object[] msgArgs;
        Object[] inparray = { arg1, arg2, arg3 };
        msgArgs = inparray;
        return mInst.getMO(userLoader, msgId, msgArgs);
    }
}
