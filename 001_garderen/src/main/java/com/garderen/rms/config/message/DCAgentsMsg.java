/*
 * Turns a label and up to three values into a message object through the inherited getMO, using
 * one shared instance made when the class is initialized. Each static overload packs the values
 * into a fresh array, or passes null when there are none. It then forwards either the caller's
 * class loader or the loader of this class.
 */
package com.garderen.rms.config.message;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class DCAgentsMsg extends MsgCat {
    private static final String BUNDLE = "com.garderen.rms.config.message.DCAgentsMsg";

    private static final int PACKAGE_ID = 11;

    /**
     * Assigned null here and then set by the static block further down; the block must stay below
     * this declaration or the null would win.
     */
    private static DCAgentsMsg mInst = null;

    public static final String LABEL = "1";

    private DCAgentsMsg(int productId, String bundleName, int packageId) {
        super(productId, bundleName, packageId);
    }

    public static MsgObject getMsgObject(String label, Object[] vals) {
        return mInst.getMO(mInst.getClass().getClassLoader(), label, vals);
    }

    /**
     * Passes null, not an empty array, as the value list.
     */
    public static MsgObject getMsgObject(String label) {
        return mInst.getMO(mInst.getClass().getClassLoader(), label, null);
    }

    /**
     * Even a null value is wrapped, so getMsgObject(LABEL, (Object) null) gives vals {null}. An
     * uncast null instead resolves to the Object[] overload and gives vals null.
     */
    public static MsgObject getMsgObject(String label, Object val) {
        Object[] vals = new Object[1];
        vals[0] = val;
        return mInst.getMO(mInst.getClass().getClassLoader(), label, vals);
    }

    public static MsgObject getMsgObject(String label, Object val1, Object val2) {
        Object[] vals = new Object[2];
        vals[0] = val1;
        vals[1] = val2;
        return mInst.getMO(mInst.getClass().getClassLoader(), label, vals);
    }

    public static MsgObject getMsgObject(String label, Object val1, Object val2, Object val3) {
        Object[] vals = new Object[3];
        vals[0] = val1;
        vals[1] = val2;
        vals[2] = val3;
        return mInst.getMO(mInst.getClass().getClassLoader(), label, vals);
    }

    public static MsgObject getMsgObject(ClassLoader classLoader, String label, Object[] vals) {
        return mInst.getMO(classLoader, label, vals);
    }

    public static MsgObject getMsgObject(ClassLoader classLoader, String label) {
        return mInst.getMO(classLoader, label, null);
    }

    public static MsgObject getMsgObject(ClassLoader classLoader, String label, Object val) {
        Object[] vals = new Object[1];
        vals[0] = val;
        return mInst.getMO(classLoader, label, vals);
    }

    public static MsgObject getMsgObject(ClassLoader classLoader, String label, Object val1,
        Object val2) {
        Object[] vals = new Object[2];
        vals[0] = val1;
        vals[1] = val2;
        return mInst.getMO(classLoader, label, vals);
    }

    public static MsgObject getMsgObject(ClassLoader classLoader, String label, Object val1,
        Object val2, Object val3) {
        Object[] vals = new Object[3];
        vals[0] = val1;
        vals[1] = val2;
        vals[2] = val3;
        return mInst.getMO(classLoader, label, vals);
    }

    static {
        mInst = new DCAgentsMsg(19, "com.garderen.rms.config.message.DCAgentsMsg", 11);
    }
}
