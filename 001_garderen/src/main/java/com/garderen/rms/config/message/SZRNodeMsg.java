/*
 * Hands out message objects from one resource bundle. Every static overload forwards to getMO on
 * one shared instance, with a class loader, a key string and an optional argument array. The class
 * loader comes either from this class or from the caller. The class also declares fourteen key
 * strings, covering a label and the names, task names and task descriptions of several actions, so
 * callers can pass a named constant rather than a bare number.
 */
package com.garderen.rms.config.message;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class SZRNodeMsg extends MsgCat
{
    private static final String BUNDLE = "com.garderen.rms.config.message.SZRNodeMsg";
    private static final int PACKAGE_ID = 30;
    public static final String LABEL = "1";
    /**
     * The key values run as strings from "1" to "14", with each value distinct. A key is passed as
     * text, for example ACTION_REMAP_PAGES is sent as "3", not as a number.
     */
    public static final String ACTION_RUN_IGNORE_GAPS = "2";
    public static final String ACTION_REMAP_PAGES = "3";
    public static final String ACTION_RELOAD_EXTERNAL_TAXONOMY = "4";
    public static final String EXTERNAL_ACTION_NAME = "5";
    public static final String EXTERNAL_TASK_NAME = "6";
    public static final String EXTERNAL_TASK_DESC = "7";
    public static final String REMAP_ACTION_NAME = "8";
    public static final String REMAP_TASK_NAME = "9";
    public static final String REMAP_TASK_DESC = "10";
    public static final String IGNORE_GAPS_ACTION_NAME = "11";
    public static final String IGNORE_GAPS_TASK_NAME = "12";
    public static final String IGNORE_GAPS_TASK_DESC = "13";
    public static final String SPECIAL_ACTION_GROUP_NAME = "14";

    /**
     * Built once at class initialization with product id 19, the bundle name and package id 30.
     * BUNDLE is a constant, so it is already set when this runs.
     */
    private static SZRNodeMsg mInst = new SZRNodeMsg(19, BUNDLE, 30);

    /**
     * Private, so no other class can create an instance and every lookup goes through mInst.
     */
    private SZRNodeMsg(int productId, String bundleBaseName, int packageId)
    {
        super(productId, bundleBaseName, packageId);
    }

    public static MsgObject getMsgObject(String ind, Object[] params)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), ind, params);
    }

    public static MsgObject getMsgObject(String ind)
    {
        // Without arguments, null is sent in place of an array.
        return mInst.getMO(mInst.getClass().getClassLoader(), ind, null);
    }

    /**
     * The one- to three-argument forms copy their values, in order, into a new array before
     * delegating.
     */
    public static MsgObject getMsgObject(String ind, Object a1)
    {
        Object[] arr = { a1 };
        return mInst.getMO(mInst.getClass().getClassLoader(), ind, arr);
    }

    public static MsgObject getMsgObject(String ind, Object a1, Object a2)
    {
        Object[] arr = { a1, a2 };
        return mInst.getMO(mInst.getClass().getClassLoader(), ind, arr);
    }

    public static MsgObject getMsgObject(String ind, Object a1, Object a2, Object a3)
    {
        Object[] arr = { a1, a2, a3 };
        return mInst.getMO(mInst.getClass().getClassLoader(), ind, arr);
    }

    /**
     * The overloads from here on match the ones above but take the caller's class loader.
     */
    public static MsgObject getMsgObject(ClassLoader parentCL, String ind, Object[] params)
    {
        return mInst.getMO(parentCL, ind, params);
    }

    public static MsgObject getMsgObject(ClassLoader parentCL, String ind)
    {
        return mInst.getMO(parentCL, ind, null);
    }

    public static MsgObject getMsgObject(ClassLoader parentCL, String ind, Object a1)
    {
        Object[] arr = { a1 };
        return mInst.getMO(parentCL, ind, arr);
    }

    public static MsgObject getMsgObject(ClassLoader parentCL, String ind, Object a1, Object a2)
    {
        Object[] arr = { a1, a2 };
        return mInst.getMO(parentCL, ind, arr);
    }

    public static MsgObject getMsgObject(ClassLoader parentCL, String ind, Object a1, Object a2, Object a3)
    {
        Object[] arr = { a1, a2, a3 };
        return mInst.getMO(parentCL, ind, arr);
    }
}
