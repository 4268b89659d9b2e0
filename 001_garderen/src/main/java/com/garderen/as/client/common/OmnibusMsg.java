/*
 * Looks up localized message objects for this package through one private instance built at class
 * load with product id 26, this class's own name as the bundle name and package id 422. Each
 * static getMsgObject overload packs up to three arguments into an Object array, or passes null
 * when there are none, and forwards to the inherited getMO. The loader is either the one that
 * loaded this class or one the caller supplies. The five state codes below double as message ids
 * and as the numeric values OmnibusOpState parses from them.
 */
package com.garderen.as.client.common;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class OmnibusMsg extends MsgCat {
    private static final String BUNDLE = OmnibusMsg.class.getName();
    private static final int PACKAGE_ID = 422;
    /**
     * OmnibusOpState runs these codes through Integer.parseInt, so they must stay distinct numeric
     * strings. Each must also match a message id in the bundle, because a state's toString
     * localizes through it.
     */
    public static final String PROCESSING = "1";
    public static final String ABORTED = "2";
    public static final String FAILED = "3";
    public static final String STOPPED = "4";
    public static final String COMPLETED = "5";
    /**
     * Built during class initialization, so every static overload below can rely on it being
     * non-null.
     */
    private static OmnibusMsg mInst = new OmnibusMsg(26, BUNDLE, PACKAGE_ID);
    
    private OmnibusMsg(int productId, String bundleName, int packageId) {
        super(productId, bundleName, packageId);
    }
    
    public static MsgObject getMsgObject(String msgId, Object[] params) {
        return mInst.getMO(mInst.getClass().getClassLoader(), msgId, params);
    }
    
    public static MsgObject getMsgObject(String msgId) {
        return mInst.getMO(mInst.getClass().getClassLoader(), msgId, null);
    }
    
    public static MsgObject getMsgObject(String msgId, Object p1) {
        Object[] params = {p1};
        return mInst.getMO(mInst.getClass().getClassLoader(), msgId, params);
    }
    
    public static MsgObject getMsgObject(String msgId, Object p1, Object p2) {
        Object[] params = {p1, p2};
        return mInst.getMO(mInst.getClass().getClassLoader(), msgId, params);
    }
    
    public static MsgObject getMsgObject(String msgId, Object p1, Object p2, Object p3) {
        Object[] params = {p1, p2, p3};
        return mInst.getMO(mInst.getClass().getClassLoader(), msgId, params);
    }
    
    /**
     * The loader overloads resolve the bundle through a caller-chosen class loader instead of the
     * one that loaded this class.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String msgId, Object[] params) {
        return mInst.getMO(loader, msgId, params);
    }
    
    public static MsgObject getMsgObject(ClassLoader loader, String msgId) {
        return mInst.getMO(loader, msgId, null);
    }
    
    public static MsgObject getMsgObject(ClassLoader loader, String msgId, Object p1) {
        Object[] params = {p1};
        return mInst.getMO(loader, msgId, params);
    }
    
    public static MsgObject getMsgObject(ClassLoader loader, String msgId, Object p1, Object p2) {
        Object[] params = {p1, p2};
        return mInst.getMO(loader, msgId, params);
    }
    
    public static MsgObject getMsgObject(ClassLoader loader, String msgId, Object p1, Object p2, Object p3) {
        Object[] params = {p1, p2, p3};
        return mInst.getMO(loader, msgId, params);
    }
}
