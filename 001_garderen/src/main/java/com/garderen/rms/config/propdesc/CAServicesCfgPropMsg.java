/*
 * Exposes the CAServicesCfgPropMsg message bundle through a single MsgCat instance stored in
 * mInst, which the static block fills when the class initialises. The string constants serve as
 * message ids. The static getMsgObject overloads turn loose arguments into an array, or pass an
 * array or null through. Each one calls the inherited getMO with either this class's loader or the
 * caller's.
 */
package com.garderen.rms.config.propdesc;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class CAServicesCfgPropMsg extends MsgCat
{
    private static final String BUNDLE = "com.garderen.rms.config.propdesc.CAServicesCfgPropMsg";
    /**
     * Package id 1 is also used by CADeployerCfgPropMsg. The bundle name is what separates them.
     */
    private static final int PACKAGE_ID = 1;
    /**
     * Message ids "1" to "5". They are inlined at compile time into classes that read them.
     */
    public static final String OVERWRITE = "1";
    public static final String DATAMART_TIMEZONE = "2";
    public static final String REPORTING_TIMEZONE = "3";
    public static final String MASTER_FLAG = "4";
    public static final String AGENTCFGID = "5";
    /**
     * Assigned only in the static block.
     */
    private static CAServicesCfgPropMsg mInst;

    private CAServicesCfgPropMsg(int pProductId, String pBundle, int pPackageId)
    {
        super(pProductId, pBundle, pPackageId);
    }

    public static MsgObject getMsgObject(String pMsgid, Object[] pArgs)
    {
        // Preferred over the single-Object overload whenever the argument's static type is
        // Object[].
        return mInst.getMO(mInst.getClass().getClassLoader(), pMsgid, pArgs);
    }

    public static MsgObject getMsgObject(String pMsgid)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), pMsgid, null);
    }

    public static MsgObject getMsgObject(String pMsgid, Object pArg1)
    {
        // Example: getMsgObject(MASTER_FLAG, x) gives getMO(this class's loader, "4", {x}).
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
        // Resolves the bundle with the caller's loader pCl.
        return mInst.getMO(pCl, pMsgId, pArgs);
    }

    public static MsgObject getMsgObject(ClassLoader pCl, String pMsgId)
    {
        // No arguments, so null is passed in place of the array.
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
        // Builds the one instance with product id 19 and literals matching BUNDLE and PACKAGE_ID.
        mInst = new CAServicesCfgPropMsg(19, "com.garderen.rms.config.propdesc.CAServicesCfgPropMsg", 1);
    }
}
