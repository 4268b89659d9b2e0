/*
 * Serves as the message catalog for this package: one shared instance passes a key and its
 * arguments to the inherited MsgCat.getMO and returns the MsgObject it builds. Keys are the
 * numeric strings declared below. The overloads differ in two ways. The class loader is either the
 * one that loaded CComMsg or one the caller supplies. The arguments arrive as an array, as one to
 * three values packed into a new array, or not at all, in which case null is passed.
 */
package com.garderen.cms.client.common;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class CComMsg extends MsgCat
{
    /**
     * Passed to MsgCat as the package id, alongside product id 7, when mInst is built.
     */
    private static final int PACKAGE_ID = 3;
    private static final String BUNDLE = "com.garderen.cms.client.common.CComMsg";
    /**
     * Message keys: callers pass one of these as the key, and the lookup uses the string value,
     * not the constant's name.
     */
    public static final String CMS_EXCEPTION_MSG_FORMAT = "1";
    public static final String ERR_OBJECT_ID_GEN = "2";
    public static final String SIMPLE_MSG_FORMAT = "3";
    public static final String ERR_INVALID_WHERE_CLAUSE = "4";
    public static final String ERR_INVALID_REF_TYPE = "5";
    public static final String ERR_WRONG_NUMBER_OF_REF_KEYS = "6";
    public static final String ERR_INVALID_REF_POLICY = "7";
    public static final String ERR_INVALID_JNDI_NAME = "8";
    public static final String ERR_INVALID_TYPE_CODE = "9";
    public static final String ERR_INVALID_TRAVERSAL_POLICY = "10";
    public static final String ERR_INVALID_TRAVERSAL_POLICY_STRATEGY = "11";
    public static final String ERR_INVALID_COLUMN = "12";
    public static final String ERR_INVALID_LOB_COLUMN = "13";
    public static final String ERR_NO_SUCH_FILE = "14";
    public static final String ERR_INVALID_ENCODING = "15";
    public static final String ERR_INVALID_BLOB_COLUMN = "16";
    public static final String ERR_INVALID_CLOB_COLUMN = "17";
    public static final String ERR_INVALID_XMLPATHNAME = "18";
    /**
     * Built during class initialization, so every static getMsgObject call shares this one
     * catalog; the private constructor prevents any other instance.
     */
    static private CComMsg mInst = new CComMsg(7, BUNDLE, PACKAGE_ID);

    private CComMsg(int productId, String bundleName, int packageId)
    {
        super(productId, bundleName, packageId);
    }

    public static MsgObject getMsgObject(String key, Object[] args)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    /**
     * Wraps the single argument in a one-element array, so a null arg still gives an array of
     * length one rather than a null array.
     */
    public static MsgObject getMsgObject(String key, Object arg)
    {
        Object[] args = {
            arg
        };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key, Object arg1, Object arg2)
    {
        Object[] args = {
            arg1, arg2
        };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3)
    {
        Object[] args = {
            arg1, arg2, arg3
        };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * Loader variants use the caller's class loader in place of the one that loaded CComMsg.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args)
    {
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key)
    {
        return mInst.getMO(loader, key, null);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg)
    {
        Object[] args = {
            arg
        };
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2)
    {
        Object[] args = {
            arg1, arg2
        };
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3)
    {
        Object[] args = {
            arg1, arg2, arg3
        };
        return mInst.getMO(loader, key, args);
    }
}
