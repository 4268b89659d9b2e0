/*
 * Message catalog for the translation builders. Each public key constant names an entry in the
 * message bundle, and the static getMsgObject overloads turn a key plus zero to three arguments
 * into a MsgObject, which the builders pass to their exceptions. One instance, created when the
 * class loads, does every lookup through the inherited getMO. Overloads without a class loader use
 * the loader that loaded this class; the rest let the caller choose the loader used to find the
 * bundle.
 */
package com.garderen.as.common.util.mlc;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class TranslationBuilderMsg extends MsgCat {
    /**
     * Base name of the bundle that holds the texts for the keys below.
     */
    private static final String BUNDLE
        = "com.garderen.as.common.util.mlc.TranslationBuilderMsg";
    private static final int PACKAGE_ID = 434;

    /* These constants are used as keys in translation builder
       message-bundle property files to find strings to display. */
    public static final String UNKNOWN_SOURCE_TRANSLATION_OBJECT_TYPE                   = "1";
    /**
     * Keys are matched as strings against the bundle entries, so changing a value breaks the
     * lookup unless the bundle changes with it.
     */
    public static final String NEW_TRANSLATIONS_FOR_OBJECT_TYPE_NOT_SUPPORTED           = "2";
    public static final String FAILED_TO_CLONE_SOURCE_FOR_TRANSLATION                   = "3";
    public static final String OT_CUSTOM_FOLDER_WITH_NO_PATH_ASSIGNER                   = "4";
    public static final String FAILED_TO_INSTANTIATE_PATH_ASSIGNER                      = "5";
    public static final String PATH_ASSIGNER_RETURNED_NULL                              = "6";
    
    /**
     * Sole instance. The private constructor keeps other code from creating more, and every
     * overload delegates to this one.
     */
    private static TranslationBuilderMsg mInst = new TranslationBuilderMsg(
            26,
            BUNDLE,
            PACKAGE_ID
    );

    private TranslationBuilderMsg(int productId, String bundleName, int packageId) {
        super(productId, bundleName, packageId);
    }

    public static MsgObject getMsgObject(String key, Object[] args) {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key) {
        // Passes null arguments, for keys used without any.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    /**
     * Wraps the single argument in a one-element array; the builders use this form to pass a
     * source ref or an object type name.
     */
    public static MsgObject getMsgObject(String key, Object arg) {
        Object[] args = new Object[]{arg};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key, Object arg1, Object arg2) {
        Object[] args = new Object[]{arg1, arg2};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3) {
        Object[] args = new Object[]{arg1, arg2, arg3};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * These forms mirror the ones above but look up the bundle through the loader the caller gives
     * instead of this class's own.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args) {
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key) {
        return mInst.getMO(loader, key, null);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg) {
        Object[] args = new Object[]{arg};
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2) {
        Object[] args = new Object[]{arg1, arg2};
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3) {
        Object[] args = new Object[]{arg1, arg2, arg3};
        return mInst.getMO(loader, key, args);
    }
}
