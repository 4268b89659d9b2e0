/*
 * Serves messages from the DCAgentCfgPropMsg bundle through one static MsgCat instance. The static
 * block creates that instance at class initialisation, so mInst is set before any getMsgObject
 * runs. The overloads accept a message id with no arguments, one to three loose arguments, or an
 * array, and optionally a class loader. Each of them ends in a call to the inherited getMO.
 */
package com.garderen.rms.config.propdesc;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class DCAgentCfgPropMsg extends MsgCat
{
    private static final String BUNDLE = "com.garderen.rms.config.propdesc.DCAgentCfgPropMsg";
    private static final int PACKAGE_ID = 10;
    /**
     * Message ids "1" to "3", inlined into callers as constant strings.
     */
    public static final String NAME = "1";
    public static final String AGENTCFGID = "2";
    public static final String SKIPCOMMIT = "3";
    /**
     * The sole instance, written once by the static block.
     */
    private static DCAgentCfgPropMsg mInst;

    /**
     * Private, so only the static block creates an instance.
     */
    private DCAgentCfgPropMsg(int pProductId, String pBundle, int pPackageId)
    {
        super(pProductId, pBundle, pPackageId);
    }

    public static MsgObject getMsgObject(String pMsgid, Object[] pArgs)
    {
        // An Object[] passed as the second argument binds here and is used as the whole argument
        // list.
        return mInst.getMO(mInst.getClass().getClassLoader(), pMsgid, pArgs);
    }

    public static MsgObject getMsgObject(String pMsgid)
    {
        // Sends null, not an empty array, as the arguments.
        return mInst.getMO(mInst.getClass().getClassLoader(), pMsgid, null);
    }

    public static MsgObject getMsgObject(String pMsgid, Object pArg1)
    {
        Object[] args = new Object[] { pArg1 };

        return mInst.getMO(mInst.getClass().getClassLoader(), pMsgid, args);
    }

    public static MsgObject getMsgObject(String pMsgid, Object pArg1, Object pArg2)
    {
        // Example: getMsgObject(NAME, a, b) calls getMO(this class's loader, "1", {a, b}).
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

        // Same two-argument packing, but the lookup uses the caller's loader.
        return mInst.getMO(pCl, pMsgId, args);
    }

    public static MsgObject getMsgObject(ClassLoader pCl, String pMsgId, Object pArg1, Object pArg2, Object pArg3)
    {
        Object[] args = new Object[] { pArg1, pArg2, pArg3 };

        return mInst.getMO(pCl, pMsgId, args);
    }

    static
    {
        // Product id 19. The other two literals equal BUNDLE and PACKAGE_ID and must be kept in
        // step with them.
        mInst = new DCAgentCfgPropMsg(19, "com.garderen.rms.config.propdesc.DCAgentCfgPropMsg", 10);
    }
}
