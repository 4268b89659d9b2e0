package com.garderen.as.server.logic.mlc;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Message catalog for markTranslationStale failures. Its keys "1" to "6" also occur in the locale
 * catalog, so only the bundle and package id passed to MsgCat tell them apart.
 */
public final class ServerLogicTranslationGroupMsg extends MsgCat {

    private static final String BUNDLE = "com.garderen.as.server.logic.mlc.ServerLogicTranslationGroupMsg";

    private static final int PACKAGE_ID = 461;

    /**
     * The source translation managed object identifier was not specified.
     */
    public static final String ERR_NO_SOURCE_TRANSLATION = "1";
    
    /**
     * The source translation was also specified as a target translation.
     */
    public static final String ERR_TRANSLATION_STALE_SOURCE_SPECIFIED_AS_TARGET = "2";
    
    /**
     * The specified source translation is not multilingual.
     */
    public static final String ERR_TRANSLATION_STALE_SOURCE_NOT_MULTILINGUAL = "3";
    
    /**
     * The translation group is already translation pending with a different source.
     */
    public static final String ERR_TRANSLATION_GROUP_IS_TRANSLATION_PENDING_WITH_OTHER_SOURCE = "4";
    
    /**
     * A specified target translation was not a member of the translation group of the specified source translation. 
     */
    public static final String ERR_TRANSLATION_STALE_TARGET_NOT_IN_SOURCE_TRANSLATION_GROUP = "5";
    
    /**
     * No target translations exist in the translation group of the source translation.
     */
    public static final String ERR_TRANSLATION_STALE_NO_TARGET_TRANSLATIONS = "6";
    
    /**
     * Uses the same product id 26 as the locale catalog. It is created eagerly and shared by every
     * static accessor.
     */
    private static ServerLogicTranslationGroupMsg mInst = new ServerLogicTranslationGroupMsg(
            26, BUNDLE, PACKAGE_ID);

    // Constructor.
    private ServerLogicTranslationGroupMsg(int productId, String bundle, int packageId) {
        super(productId, bundle, packageId);
    }

    /**
     * Resolves the message through this class's loader rather than the caller's.
     */
    public static MsgObject getMsgObject(String key, Object[] params) {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, params);
    }

    public static MsgObject getMsgObject(String key) {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    /**
     * Convenience overloads take at most three arguments. More arguments need the Object[] form.
     */
    public static MsgObject getMsgObject(String key, Object p1) {
        Object[] params = { p1 };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, params);
    }

    public static MsgObject getMsgObject(String key, Object p1, Object p2) {
        Object[] params = { p1, p2 };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, params);
    }

    public static MsgObject getMsgObject(String key, Object p1, Object p2, Object p3) {
        Object[] params = { p1, p2, p3 };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, params);
    }

    /**
     * These overloads let the caller choose which loader resolves the bundle.
     */
    public static MsgObject getMsgObject(ClassLoader cl, String key, Object[] params) {
        return mInst.getMO(cl, key, params);
    }

    public static MsgObject getMsgObject(ClassLoader cl, String key) {
        return mInst.getMO(cl, key, null);
    }

    public static MsgObject getMsgObject(ClassLoader cl, String key, Object p1) {
        Object[] params = { p1 };
        return mInst.getMO(cl, key, params);
    }

    public static MsgObject getMsgObject(ClassLoader cl, String key, Object p1, Object p2) {
        Object[] params = { p1, p2 };
        return mInst.getMO(cl, key, params);
    }

    public static MsgObject getMsgObject(ClassLoader cl, String key, Object p1, Object p2,
            Object p3) {
        Object[] params = { p1, p2, p3 };
        return mInst.getMO(cl, key, params);
    }
}
