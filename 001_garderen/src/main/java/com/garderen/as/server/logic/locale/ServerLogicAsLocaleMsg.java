package com.garderen.as.server.logic.locale;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Message catalog for locale validation errors. Each ERR_ constant is a key passed to
 * getMsgObject, so the values must stay unique within this class.
 */
public final class ServerLogicAsLocaleMsg extends MsgCat {

    /**
     * This equals the class's fully qualified name, so moving or renaming the class leaves this
     * string pointing at the old name unless it is changed too.
     */
    private static final String BUNDLE = "com.garderen.as.server.logic.locale.ServerLogicAsLocaleMsg";

    /**
     * This is passed to MsgCat with the product id. The translation group catalog passes 461
     * instead, so each catalog keeps its own value.
     */
    private static final int PACKAGE_ID = 430;

    /**
     * The locale language was not specified.
     */
    public static final String ERR_LANGUAGE_NOT_SPECIFIED = "1";

    /**
     * An invalid language identifier was specified.
     */
    public static final String ERR_INVALID_LANGUAGE_SPECIFIED = "2";

    /**
     * An invalid country identifier was specified.
     */
    public static final String ERR_INVALID_COUNTRY_SPECIFIED = "3";

    /**
     * The variant for this locale could not be utf-8 encoded.
     */
    public static final String ERR_VARIANT_UTF8_ENCODING_UNSUPPORTED = "4";

    /**
     * The variant for this locale could not be utf-8 decoded.
     */
    public static final String ERR_VARIANT_UTF8_DECODING_UNSUPPORTED = "5";

    /**
     * The variant specified is not a supported variant.
     */
    public static final String ERR_UNSUPPORTED_VARIANT_SPECIFIED = "6";

    /**
     * A locale of this identifier already exists.
     */
    public static final String ERR_DUPLICATE_LOCALE = "7";

    /**
     * An invalid locale reference was specified.
     */
    public static final String ERR_INVALID_LOCALE_ID = "8";

    /**
     * The locale reference specified for this locale object does not match the locale reference of
     * the locale object being operated against.
     */
    public static final String ERR_LOCALE_ID_MISMATCH = "9";

    /**
     * The language property of a valid (existing) locale cannot be modified.
     */
    public static final String ERR_LANGUAGE_MODIFIED = "10";

    /**
     * The country property of a valid (existing) locale cannot be modified.
     */
    public static final String ERR_COUNTRY_MODIFIED = "11";

    /**
     * The variant property of a valid (existing) locale cannot be modified.
     */
    public static final String ERR_VARIANT_MODIFIED = "12";

    /**
     * No locale was specified for this operation.
     */
    public static final String ERR_NO_LOCALE_SPECIFIED = "13";

    /**
     * The specified locale is unknown.
     */
    public static final String ERR_UNKNOWN_LOCALE = "14";

    /**
     * This locale cannot be made inactive because it is being used.
     */
    public static final String ERR_LOCALE_IN_USE_INACTIVE = "15";

    /**
     * This locale cannot be removed because it is being used.
     */
    public static final String ERR_LOCALE_IN_USE_REMOVE = "16";

    /**
     * Created eagerly when the class loads, with product id 26. Every static accessor delegates to
     * this single instance.
     */
    private static ServerLogicAsLocaleMsg mInst = new ServerLogicAsLocaleMsg(
            26, BUNDLE, PACKAGE_ID);

    // Constructor.
    private ServerLogicAsLocaleMsg(int productId, String bundle, int packageId) {
        super(productId, bundle, packageId);
    }

    /**
     * Resolves the message through this class's own loader, so the bundle is looked up beside this
     * class rather than beside the caller.
     */
    public static MsgObject getMsgObject(String key, Object[] params) {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, params);
    }

    /**
     * A null parameter array is passed, which suits messages with no placeholders.
     */
    public static MsgObject getMsgObject(String key) {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    /**
     * A null p1 still produces a one-element array holding null, not a null array.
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
