/*
 * Retrieves messages from the DCClientCfgPropMsg bundle via one MsgCat instance, which the static
 * block creates during class initialisation. The only message id constant is AGENTCFGID. Callers
 * may also pass other id strings. The static getMsgObject overloads differ only in argument count
 * and in the class loader used, and every one forwards to the inherited getMO.
 */
package com.garderen.rms.config.propdesc;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class DCClientCfgPropMsg extends MsgCat
{
    private static final String BUNDLE = "com.garderen.rms.config.propdesc.DCClientCfgPropMsg";
    private static final int PACKAGE_ID = 12;
    /**
     * The single message id. As a constant string it is inlined into callers.
     */
    public static final String AGENTCFGID = "1";
    /**
     * Set during class initialisation and read by every overload.
     */
    private static DCClientCfgPropMsg mInst;

    private DCClientCfgPropMsg(int pProductId, String pBundle, int pPackageId)
    {
        super(pProductId, pBundle, pPackageId);
    }

    public static MsgObject getMsgObject(String pMsgid, Object[] pArgs)
    {
        // Use this overload for more than three arguments, or when the arguments are already in an
        // array.
        return mInst.getMO(mInst.getClass().getClassLoader(), pMsgid, pArgs);
    }

    public static MsgObject getMsgObject(String pMsgid)
    {
        // Passes null as the argument array.
        return mInst.getMO(mInst.getClass().getClassLoader(), pMsgid, null);
    }

    public static MsgObject getMsgObject(String pMsgid, Object pArg1)
    {
        // Example: getMsgObject(AGENTCFGID, x) builds {x} and calls getMO(loader, "1", {x}). A
        // null x still gives {null}.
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
        return mInst.getMO(pCl, pMsgId, pArgs);
    }

    public static MsgObject getMsgObject(ClassLoader pCl, String pMsgId)
    {
        // Same null arguments as above, but the bundle is looked up through pCl.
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
        // Uses product id 19, with literals equal to BUNDLE and PACKAGE_ID.
        mInst = new DCClientCfgPropMsg(19, "com.garderen.rms.config.propdesc.DCClientCfgPropMsg", 12);
    }
}
