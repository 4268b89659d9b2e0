/*
 * Provides localized messages from the DCDirectoryCfgPropMsg bundle, keyed by nine string ids,
 * through one MsgCat instance. The static block builds that instance at class initialisation, so
 * every static overload can use mInst without checks. Each getMsgObject overload puts its loose
 * arguments into an array, or passes an array or null. It then calls the inherited getMO with this
 * class's loader or one the caller supplies.
 */
package com.garderen.rms.config.propdesc;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class DCDirectoryCfgPropMsg extends MsgCat
{
    private static final String BUNDLE = "com.garderen.rms.config.propdesc.DCDirectoryCfgPropMsg";
    private static final int PACKAGE_ID = 13;
    /**
     * Message ids "1" to "9" without gaps. They are inlined into callers as constant strings.
     */
    public static final String NAME = "1";
    public static final String DATA_DIR = "2";
    public static final String INCLUDE_SUBDIRS = "3";
    public static final String FILE_SELECTOR = "4";
    public static final String FILE_COMPRESSION = "5";
    public static final String SITECFGID = "6";
    public static final String SERVERCFGID = "7";
    public static final String TYPECFGID = "8";
    public static final String FILE_ENCODING = "9";
    /**
     * The only instance, assigned once by the static block.
     */
    private static DCDirectoryCfgPropMsg mInst;

    private DCDirectoryCfgPropMsg(int pProductId, String pBundle, int pPackageId)
    {
        super(pProductId, pBundle, pPackageId);
    }

    public static MsgObject getMsgObject(String pMsgid, Object[] pArgs)
    {
        // Binds when the caller passes an Object[], whose elements become the message arguments.
        return mInst.getMO(mInst.getClass().getClassLoader(), pMsgid, pArgs);
    }

    public static MsgObject getMsgObject(String pMsgid)
    {
        // With no arguments, null is passed rather than an empty array.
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
        // Example: getMsgObject(FILE_SELECTOR, a, b, c) calls getMO(this class's loader, "4", {a,
        // b, c}). Three is the most loose arguments accepted.
        Object[] args = new Object[] { pArg1, pArg2, pArg3 };

        return mInst.getMO(mInst.getClass().getClassLoader(), pMsgid, args);
    }

    public static MsgObject getMsgObject(ClassLoader pCl, String pMsgId, Object[] pArgs)
    {
        // Uses the caller's loader pCl to locate the bundle.
        return mInst.getMO(pCl, pMsgId, pArgs);
    }

    public static MsgObject getMsgObject(ClassLoader pCl, String pMsgId)
    {
        return mInst.getMO(pCl, pMsgId, null);
    }

    public static MsgObject getMsgObject(ClassLoader pCl, String pMsgId, Object pArg1)
    {
        // A null pArg1 yields the array {null}.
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
        // Creates the sole instance with product id 19 and literals equal to BUNDLE and
        // PACKAGE_ID. Change those literals only together with the constants.
        mInst = new DCDirectoryCfgPropMsg(19, "com.garderen.rms.config.propdesc.DCDirectoryCfgPropMsg", 13);
    }
}
