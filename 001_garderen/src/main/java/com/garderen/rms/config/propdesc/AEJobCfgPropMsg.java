/*
 * Serves localized messages for the AEJobCfgPropMsg bundle through one shared MsgCat instance. The
 * static block creates that instance when the class is first initialised, so any getMsgObject call
 * finds mInst already set. Each overload packs zero to three loose arguments into an array, or
 * takes a ready-made array, and passes it with the message id and a class loader to the inherited
 * getMO.
 */
package com.garderen.rms.config.propdesc;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class AEJobCfgPropMsg extends MsgCat
{
    private static final String BUNDLE = "com.garderen.rms.config.propdesc.AEJobCfgPropMsg";
    private static final int PACKAGE_ID = 2;
    /**
     * Message ids for pMsgid. They are compile-time constant strings, so callers get them inlined
     * and reading them alone does not initialise this class.
     */
    public static final String NAME = "1";
    public static final String AGENTCFGID = "2";
    /**
     * Assigned once by the static block and shared by every overload.
     */
    private static AEJobCfgPropMsg mInst;

    /**
     * Private, so the instance built in the static block is the only one.
     */
    private AEJobCfgPropMsg(int pProductId, String pBundle, int pPackageId)
    {
        super(pProductId, pBundle, pPackageId);
    }

    public static MsgObject getMsgObject(String pMsgid, Object[] pArgs)
    {
        // A caller passing an Object[] reaches this overload instead of the one-argument overload,
        // so the array's elements become the message arguments.
        return mInst.getMO(mInst.getClass().getClassLoader(), pMsgid, pArgs);
    }

    public static MsgObject getMsgObject(String pMsgid)
    {
        // Passes null for the arguments, while getMsgObject(id, null) passes an array holding one
        // null element.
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
        Object[] args = new Object[] { pArg1, pArg2, pArg3 };

        return mInst.getMO(mInst.getClass().getClassLoader(), pMsgid, args);
    }

    public static MsgObject getMsgObject(ClassLoader pCl, String pMsgId, Object[] pArgs)
    {
        // Resolves the bundle through the caller's class loader instead of the loader of this
        // class.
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
        // The literals match BUNDLE and PACKAGE_ID, and they must stay in step if either changes.
        // 19 is passed as the product id.
        mInst = new AEJobCfgPropMsg(19, "com.garderen.rms.config.propdesc.AEJobCfgPropMsg", 2);
    }
}
