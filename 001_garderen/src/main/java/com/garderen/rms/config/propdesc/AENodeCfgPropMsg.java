/*
 * Exposes the AENodeCfgPropMsg message bundle through a single MsgCat instance and a set of static
 * getMsgObject overloads. Class initialisation runs the static block, which fills mInst before any
 * overload can dereference it. Callers pick a message id constant, add up to three arguments or an
 * array, and optionally supply a class loader. Every path ends in the same inherited getMO call.
 */
package com.garderen.rms.config.propdesc;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class AENodeCfgPropMsg extends MsgCat
{
    private static final String BUNDLE = "com.garderen.rms.config.propdesc.AENodeCfgPropMsg";
    private static final int PACKAGE_ID = 4;
    /**
     * Ids are used as pMsgid. They are inlined into callers as constant strings.
     */
    public static final String AGENTCFGID = "1";
    public static final String SKIPCOMMIT = "3";
    /**
     * The only instance of the class. It is written once during class initialisation.
     */
    private static AENodeCfgPropMsg mInst;

    /**
     * Reachable only from the static block below.
     */
    private AENodeCfgPropMsg(int pProductId, String pBundle, int pPackageId)
    {
        super(pProductId, pBundle, pPackageId);
    }

    public static MsgObject getMsgObject(String pMsgid, Object[] pArgs)
    {
        // Overload resolution prefers this one over the Object overload when the argument is an
        // Object[].
        return mInst.getMO(mInst.getClass().getClassLoader(), pMsgid, pArgs);
    }

    public static MsgObject getMsgObject(String pMsgid)
    {
        // The argument array is null here, not empty.
        return mInst.getMO(mInst.getClass().getClassLoader(), pMsgid, null);
    }

    public static MsgObject getMsgObject(String pMsgid, Object pArg1)
    {
        // Example: getMsgObject(SKIPCOMMIT, x) builds {x} and calls getMO(this class's loader,
        // "3", {x}).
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
        Object[] args = new Object[] { pArg1, pArg2, pArg3 };

        return mInst.getMO(mInst.getClass().getClassLoader(), pMsgid, args);
    }

    public static MsgObject getMsgObject(ClassLoader pCl, String pMsgId, Object[] pArgs)
    {
        // Same as the overloads above, but the lookup uses the supplied loader pCl.
        return mInst.getMO(pCl, pMsgId, pArgs);
    }

    public static MsgObject getMsgObject(ClassLoader pCl, String pMsgId)
    {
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
        // Product id 19, with the bundle and package id repeated as literals equal to BUNDLE and
        // PACKAGE_ID.
        mInst = new AENodeCfgPropMsg(19, "com.garderen.rms.config.propdesc.AENodeCfgPropMsg", 4);
    }
}
