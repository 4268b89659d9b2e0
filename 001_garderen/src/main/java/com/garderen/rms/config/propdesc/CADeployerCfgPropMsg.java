/*
 * Returns localized messages from the CADeployerCfgPropMsg bundle through one static MsgCat
 * instance. The static block creates that instance during class initialisation, before any
 * overload can dereference it. Callers choose a message id constant, pass up to three loose
 * arguments or an array, and may name a class loader. Every overload forwards to the inherited
 * getMO.
 */
package com.garderen.rms.config.propdesc;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class CADeployerCfgPropMsg extends MsgCat
{
    private static final String BUNDLE = "com.garderen.rms.config.propdesc.CADeployerCfgPropMsg";
    /**
     * Package id 1, the same value used by CAServicesCfgPropMsg. Only the bundle name differs
     * between the two.
     */
    private static final int PACKAGE_ID = 1;
    /**
     * Message ids start at "2" and are inlined into callers as string constants.
     */
    public static final String AGENTCFGID = "2";
    public static final String CDSCFGID = "3";
    public static final String SKIPCOMMIT = "4";
    public static final String OVERWRITE = "5";
    /**
     * Shared by every static overload and set once at class initialisation.
     */
    private static CADeployerCfgPropMsg mInst;

    private CADeployerCfgPropMsg(int pProductId, String pBundle, int pPackageId)
    {
        super(pProductId, pBundle, pPackageId);
    }

    public static MsgObject getMsgObject(String pMsgid, Object[] pArgs)
    {
        // An Object[] argument binds here, so its elements are used as separate message arguments.
        return mInst.getMO(mInst.getClass().getClassLoader(), pMsgid, pArgs);
    }

    public static MsgObject getMsgObject(String pMsgid)
    {
        // The argument list sent to getMO is null in this case.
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
        // Example: getMsgObject(OVERWRITE, a, b, c) calls getMO(loader, "5", {a, b, c}).
        Object[] args = new Object[] { pArg1, pArg2, pArg3 };

        return mInst.getMO(mInst.getClass().getClassLoader(), pMsgid, args);
    }

    public static MsgObject getMsgObject(ClassLoader pCl, String pMsgId, Object[] pArgs)
    {
        return mInst.getMO(pCl, pMsgId, pArgs);
    }

    public static MsgObject getMsgObject(ClassLoader pCl, String pMsgId)
    {
        // Uses the supplied loader pCl instead of the loader of this class.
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
        // The literals equal BUNDLE and PACKAGE_ID. 19 is passed as the product id.
        mInst = new CADeployerCfgPropMsg(19, "com.garderen.rms.config.propdesc.CADeployerCfgPropMsg", 1);
    }
}
