/*
 * Provides messages from the AETypeCfgPropMsg bundle, keyed by the sixteen string ids declared
 * below, through a single MsgCat instance. The static block builds that instance during class
 * initialisation, so the static getMsgObject overloads can use mInst directly. Each overload
 * normalises its arguments to an array or null. It then calls the inherited getMO with either this
 * class's loader or a caller-given loader.
 */
package com.garderen.rms.config.propdesc;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class AETypeCfgPropMsg extends MsgCat
{
    private static final String BUNDLE = "com.garderen.rms.config.propdesc.AETypeCfgPropMsg";
    private static final int PACKAGE_ID = 7;
    /**
     * Message ids run from "1" to "16" without gaps. As constant strings they are inlined into any
     * class that uses them.
     */
    public static final String NAME = "1";
    public static final String CLASS_NAME = "2";
    public static final String STARTDATE = "3";
    public static final String ENABLED = "4";
    public static final String HOURLY = "5";
    public static final String DAILY = "6";
    public static final String WEEKLY = "7";
    public static final String MONTHLY = "8";
    public static final String QUARTERLY = "9";
    public static final String YEARLY = "10";
    public static final String REMOVABLE = "11";
    public static final String PROPERTIES = "12";
    public static final String SKIPCOMMIT = "13";
    public static final String GROUP = "14";
    public static final String MODE = "15";
    public static final String SCHED_PROPERTIES = "16";
    /**
     * The only instance, written once by the static block and read by every overload.
     */
    private static AETypeCfgPropMsg mInst;

    /**
     * Private, so outside code cannot create further catalogs for this bundle.
     */
    private AETypeCfgPropMsg(int pProductId, String pBundle, int pPackageId)
    {
        super(pProductId, pBundle, pPackageId);
    }

    public static MsgObject getMsgObject(String pMsgid, Object[] pArgs)
    {
        // Takes any number of arguments as an array. Use this overload when more than three
        // arguments are needed.
        return mInst.getMO(mInst.getClass().getClassLoader(), pMsgid, pArgs);
    }

    public static MsgObject getMsgObject(String pMsgid)
    {
        // Passes null rather than an empty array when there are no arguments.
        return mInst.getMO(mInst.getClass().getClassLoader(), pMsgid, null);
    }

    public static MsgObject getMsgObject(String pMsgid, Object pArg1)
    {
        Object[] args = new Object[] { pArg1 };

        return mInst.getMO(mInst.getClass().getClassLoader(), pMsgid, args);
    }

    public static MsgObject getMsgObject(String pMsgid, Object pArg1, Object pArg2)
    {
        Object[] args = new Object[] { pArg1, pArg2 };

        return mInst.getMO(mInst.getClass().getClassLoader(), pMsgid, args);
    }

    public static MsgObject getMsgObject(String pMsgid, Object pArg1, Object pArg2, Object pArg3)
    {
        // Example: getMsgObject(HOURLY, a, b, c) becomes getMO(this class's loader, "5", {a, b,
        // c}). Three is the most loose arguments any overload accepts.
        Object[] args = new Object[] { pArg1, pArg2, pArg3 };

        return mInst.getMO(mInst.getClass().getClassLoader(), pMsgid, args);
    }

    public static MsgObject getMsgObject(ClassLoader pCl, String pMsgId, Object[] pArgs)
    {
        return mInst.getMO(pCl, pMsgId, pArgs);
    }

    public static MsgObject getMsgObject(ClassLoader pCl, String pMsgId)
    {
        return mInst.getMO(pCl, pMsgId, null);
    }

    public static MsgObject getMsgObject(ClassLoader pCl, String pMsgId, Object pArg1)
    {
        Object[] args = new Object[] { pArg1 };

        // A null pArg1 still produces a one-element array {null}, not a null array.
        return mInst.getMO(pCl, pMsgId, args);
    }

    public static MsgObject getMsgObject(ClassLoader pCl, String pMsgId, Object pArg1, Object pArg2)
    {
        Object[] args = new Object[] { pArg1, pArg2 };

        return mInst.getMO(pCl, pMsgId, args);
    }

    public static MsgObject getMsgObject(ClassLoader pCl, String pMsgId, Object pArg1, Object pArg2, Object pArg3)
    {
        Object[] args = new Object[] { pArg1, pArg2, pArg3 };

        return mInst.getMO(pCl, pMsgId, args);
    }

    static
    {
        // Product id 19, plus literals equal to BUNDLE and PACKAGE_ID. These values must stay
        // consistent with those constants.
        mInst = new AETypeCfgPropMsg(19, "com.garderen.rms.config.propdesc.AETypeCfgPropMsg", 7);
    }
}
