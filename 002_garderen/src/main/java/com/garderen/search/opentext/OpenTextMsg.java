/*
 * Message catalog for OpenTextClient: one static instance built over the bundle named after this
 * class, and static getMsgObject overloads that pack up to three arguments into an array and ask
 * getMO for the message object, using this class's class loader unless one is passed in.
 */
package com.garderen.search.opentext;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * MsgObject definition for OpenTextClient
 */
public final class OpenTextMsg extends MsgCat {

    private static final String BUNDLE = OpenTextMsg.class.getName();
    private static final int PACKAGE_ID = 1;

    /**
     * Message keys; OpenTextClient passes "5" and "6" as literals for the DCS restart and
     * restart-limit messages.
     */
    public static final String NULL_OBJECT = "1";
    public static final String INVALID_OBJECT = "2";
    public static final String OPENTEXT_API_ERROR = "3";
    public static final String OPENTEXT_API_INVALID = "4";
    public static final String OPENTEXT_PROCESS_RESTART = "5";
    public static final String OPENTEXT_PROCESS_RESTART_MAXIMUM_EXCEEDED = "6";

    /**
     * Built once when the class loads; every getMsgObject overload goes through it.
     */
    private static OpenTextMsg mInst = new OpenTextMsg(34, BUNDLE, PACKAGE_ID);

    private OpenTextMsg(int productID, String bundleName, int packageID) {
        super(productID, bundleName, packageID);
    }

    public static MsgObject getMsgObject(String msgkey, Object[] args) {
        return mInst.getMO(mInst.getClass().getClassLoader(), msgkey, args);
    }

    public static MsgObject getMsgObject(String msgkey) {
        // With no arguments, null is passed rather than an empty array.
        return mInst.getMO(mInst.getClass().getClassLoader(), msgkey, null);
    }

    public static MsgObject getMsgObject(String msgkey, Object arg1) {
        Object[] args = {arg1};
        return mInst.getMO(mInst.getClass().getClassLoader(), msgkey, args);
    }

    /**
     * For key "6" OpenTextClient passes MAX_DCS_RESTART and the DCS name here; the int is
     * autoboxed to fit Object.
     */
    public static MsgObject getMsgObject(String msgkey, Object arg1, Object arg2) {
        Object[] args = {arg1, arg2};
        return mInst.getMO(mInst.getClass().getClassLoader(), msgkey, args);
    }

    public static MsgObject getMsgObject(String msgkey, Object arg1, Object arg2, Object arg3) {
        Object[] args = {arg1, arg2, arg3};
        return mInst.getMO(mInst.getClass().getClassLoader(), msgkey, args);
    }

    /**
     * The ClassLoader overloads differ only in letting the caller choose which loader getMO uses.
     */
    public static MsgObject getMsgObject(ClassLoader cl, String msgkey, Object[] args) {
        return mInst.getMO(cl, msgkey, args);
    }

    public static MsgObject getMsgObject(ClassLoader cl, String msgkey) {
        return mInst.getMO(cl, msgkey, null);
    }

    public static MsgObject getMsgObject(ClassLoader cl, String msgkey, Object arg1) {
        Object[] args = {arg1};
        return mInst.getMO(cl, msgkey, args);
    }

    public static MsgObject getMsgObject(ClassLoader cl, String msgkey, Object arg1, Object arg2) {
        Object[] args = {arg1, arg2};
        return mInst.getMO(cl, msgkey, args);
    }

    public static MsgObject getMsgObject(ClassLoader cl, String msgkey, Object arg1, Object arg2, Object arg3) {
        Object[] args = {arg1, arg2, arg3};
        return mInst.getMO(cl, msgkey, args);
    }

}
