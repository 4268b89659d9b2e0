/*
 * Looks up messages in the AEServerCfgPropMsg bundle via one MsgCat object held in mInst, which
 * the static block creates at class initialisation. The public constants are the message ids. The
 * static getMsgObject overloads differ only in how arguments arrive: none, one to three loose
 * values, or an array. They also differ in whether the class loader is this class's own or one the
 * caller supplies. All of them delegate to the inherited getMO.
 */
package com.garderen.rms.config.propdesc;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class AEServerCfgPropMsg extends MsgCat
{
    private static final String BUNDLE = "com.garderen.rms.config.propdesc.AEServerCfgPropMsg";
    private static final int PACKAGE_ID = 6;
    /**
     * Message ids. They are not contiguous, so an id is valid only if the bundle defines it.
     */
    public static final String AGENTCFGID = "1";
    public static final String STARTDATE = "2";
    public static final String SKIPCOMMIT = "4";
    /**
     * Set by the static block before any static method can run.
     */
    private static AEServerCfgPropMsg mInst;

    private AEServerCfgPropMsg(int pProductId, String pBundle, int pPackageId)
    {
        super(pProductId, pBundle, pPackageId);
    }

    public static MsgObject getMsgObject(String pMsgid, Object[] pArgs)
    {
        // Uses the loader that loaded this class to find the bundle.
        return mInst.getMO(mInst.getClass().getClassLoader(), pMsgid, pArgs);
    }

    public static MsgObject getMsgObject(String pMsgid)
    {
        // With no arguments, null is passed as the argument array.
        return mInst.getMO(mInst.getClass().getClassLoader(), pMsgid, null);
    }

    public static MsgObject getMsgObject(String pMsgid, Object pArg1)
    {
        Object[] args = new Object[] { pArg1 };

        return mInst.getMO(mInst.getClass().getClassLoader(), pMsgid, args);
    }

    public static MsgObject getMsgObject(String pMsgid, Object pArg1, Object pArg2)
    {
        // Example: getMsgObject(STARTDATE, a, b) yields getMO(loader, "2", {a, b}), keeping the
        // argument order.
        Object[] args = new Object[] { pArg1, pArg2 };

        return mInst.getMO(mInst.getClass().getClassLoader(), pMsgid, args);
    }

    public static MsgObject getMsgObject(String pMsgid, Object pArg1, Object pArg2, Object pArg3)
    {
        Object[] args = new Object[] { pArg1, pArg2, pArg3 };

        return mInst.getMO(mInst.getClass().getClassLoader(), pMsgid, args);
    }

    public static MsgObject getMsgObject(ClassLoader pCl, String pMsgId, Object[] pArgs)
    {
        // A caller-supplied loader lets the bundle be found outside this class's own loader.
        return mInst.getMO(pCl, pMsgId, pArgs);
    }

    public static MsgObject getMsgObject(ClassLoader pCl, String pMsgId)
    {
        // The argument array is null, as in the loader-less no-argument overload.
        return mInst.getMO(pCl, pMsgId, null);
    }

    public static MsgObject getMsgObject(ClassLoader pCl, String pMsgId, Object pArg1)
    {
        Object[] args = new Object[] { pArg1 };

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
        // Creates the sole instance. The bundle and package id literals equal BUNDLE and
        // PACKAGE_ID, and 19 is the product id.
        mInst = new AEServerCfgPropMsg(19, "com.garderen.rms.config.propdesc.AEServerCfgPropMsg", 6);
    }
}
