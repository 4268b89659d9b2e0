/*
 * Builds message objects for this package's numbered error keys by handing every lookup to one
 * shared catalog instance, created with a fixed bundle name, product id and package id. Callers
 * pick one of the string key constants and may add up to three arguments, either as an array or
 * one by one. Every overload ends in MsgCat.getMO. Those without a ClassLoader parameter use the
 * loader that loaded this class, and the others pass the caller's loader through unchanged.
 */
package com.garderen.as.server.logic.cm;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ServerLogicCmMsg extends MsgCat {
    /**
     * Bundle base name given to the catalog constructor; it matches this class's fully qualified
     * name.
     */
    private static final String BUNDLE = "com.garderen.as.server.logic.cm.ServerLogicCmMsg";

    /**
     * Passed together with the product id to MsgCat when the shared instance is built.
     */
    private static final int PACKAGE_ID = 132;

    /**
     * Keys are consecutive decimal strings from "1" to "63". Lookups go by the string value alone,
     * so a new key must not reuse an existing value.
     */
    public static final String ERR_FAILURE_TO_FIND_OT_BY_CLASSNAME = "1";

    public static final String ERR_NULL_PARAMETER = "2";

    public static final String ERR_PARAMETER_NOT_A_CONTENT_TYPE = "3";

    public static final String ERR_PARAMETER_NOT_AN_OBJECT_TYPE = "4";

    public static final String ERR_REMOVE_SYSTEM_TYPE = "5";

    public static final String ERR_REMOVE_WITH_INSTANCES = "6";

    public static final String ERR_CANNOT_CHANGE_NAME = "7";

    public static final String ERR_MISSING_NAME = "8";

    public static final String ERR_DUPLICATE_NAME = "9";

    public static final String ERR_INVALID_NULL_ID = "10";

    public static final String ERR_NO_NEW_REQ_ATTR_DEF = "11";

    public static final String ERR_CANNOT_CHANGE_COLUMN_SOURCE = "12";

    public static final String ERR_CANNOT_CHANGE_ATTRIBUTE_TYPE = "13";

    public static final String ERR_CANNOT_REMOVE_REQ_ATTR_DEF = "14";

    public static final String ERR_CANNOT_CHANGE_KEY_SETTING = "15";

    public static final String ERR_CHANGE_WITH_INSTANCES = "16";

    public static final String ERR_DUPLICATE_CASE_INSENSITIVE_NAME = "17";

    /**
     * RecordSourceBuilder.processReference throws with this key when a reference's content type is
     * null. That throw happens inside its own try block, so it reaches the caller wrapped again
     * under ERR_PROC_REFERENCE.
     */
    public static final String ERR_NULL_CTREF_IN_REFDATA = "18";

    public static final String ERR_PARENT_TABLE_CHANGED = "19";

    /**
     * Keys "20" to "23" and "25" are the ones RecordSourceBuilder uses, each time passing the
     * caught exception as the cause of an ApplicationException.
     */
    public static final String ERR_GETXML = "20";

    public static final String ERR_EXT_TABLE_FAILED = "21";

    public static final String ERR_ISPRIMARYTABLE = "22";

    public static final String ERR_PROC_REFERENCE = "23";

    public static final String ERR_COMMIT_CT_PERSIST_FAILED = "24";

    public static final String ERR_PROC_ATTR_DEF = "25";

    public static final String ERR_DUPLICATE_DISPLAY_NAME = "26";

    public static final String ERR_DUPLICATE_XML_NAME = "27";

    public static final String DATA_SOURCE_CHANGE_INVALID = "28";

    public static final String XML_NAME_CHANGE_INVALID = "29";

    public static final String OBJECT_TYPE_PRIMARY_KEY_CHANGE_INVALID = "30";

    public static final String ERR_CHANGE_WHILE_SYNCHING = "31";

    public static final String ERR_CANNOT_CHANGE_BEAN_CLASS_NAME = "32";

    public static final String ATTR_XML_NAME_CHANGE_INVALID = "33";

    public static final String ERR_MISSING_TRANSLATE_WF_DEFINITION = "34";

    public static final String SOURCE_ITEM_NOT_FOUND = "35";

    public static final String FAILED_TO_CREATE_NEW_TRANSLATION = "36";

    public static final String UNKNOWN_OBJECT_TYPE = "37";

    public static final String NO_SOURCE_TRANSLATION_SPECIFIED = "38";

    public static final String SOURCE_TRANSLATION_NOT_FOUND = "39";

    public static final String SOURCE_IS_NOT_CONTENT_ITEM = "40";

    public static final String SOURCE_IS_NOT_MULTILINGUAL = "41";

    public static final String SOURCE_TRANSLATION_IS_NOT_SHARABLE = "42";

    public static final String NO_TARGET_TRANSLATION_SPECIFIED = "43";

    public static final String TARGET_TRANSLATION_NOT_FOUND = "44";

    public static final String TARGET_IS_NOT_CONTENT_ITEM = "45";

    public static final String TARGET_IS_NOT_SAME_TYPE_AS_SOURCE = "46";

    public static final String TARGET_IS_NOT_IN_SAME_TG_AS_SOURCE = "47";

    public static final String OT_DOES_NOT_SHARE_CATEGORIES = "48";

    public static final String OT_DOES_NOT_SHARE_CHANNELS = "49";

    public static final String OT_DOES_NOT_SHARE_SCHEDULED_DATES = "50";

    public static final String ATTRIBUTE_IS_NOT_OT_ATTRIBUTE = "51";

    public static final String ATTRIBUTE_IS_NOT_SHARABLE_ATTRIBUTE = "52";

    public static final String KEY_ATTRIBUTES_CANNOT_BE_SHARED = "53";

    public static final String TARGET_HAS_NO_RELATION_FOR_SHARED_SUB_RELATIONS = "54";

    public static final String TARGET_HAS_NO_RELATION_FOR_SHARED_ATTRIBUTE = "55";

    public static final String SHARED_SUB_RELATION_HAS_MULTIPLE_PARENTS = "56";

    public static final String SHARED_ATTRIBUTE_HAS_MULTIPLE_VALUES = "57";

    public static final String ERR_REMOVE_SITE_DESCRIPTOR_CONTENT_TYPE = "58";

    public static final String ERR_INVALID_PARENT_CHANNEL_REFERENCE = "59";

    public static final String ERR_VIRTUAL_ATTRDEF_NAME_INVALID = "60";

    public static final String ERR_MULTIPLE_OTS_OF_NAME_FOUND = "61";

    public static final String ERR_CHANGE_WITH_INSTANCES_IMPACT_UNKNOWN = "62";

    public static final String PERSISTENCE_TYPE_CHANGE_INVALID = "63";
    
    /**
     * Built once when the class initializes. Every static getter delegates to it, and because the
     * constructor is private this is the only instance.
     */
    private static ServerLogicCmMsg mInst = new ServerLogicCmMsg(26, BUNDLE,
            PACKAGE_ID);

    /**
     * Private, and the class is final, so callers can reach the catalog only through the static
     * getters.
     */
    private ServerLogicCmMsg(int productId, String bundleName, int packageId) {
        super(productId, bundleName, packageId);
    }

    /**
     * The args array goes to getMO as given, and null is passed on as null. A lone Object[]
     * argument binds to this overload, not to the single-Object one, by Java's
     * most-specific-overload rule.
     */
    public static MsgObject getMsgObject(String key, Object[] args) {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * Passes null for args, so the message carries no substitution arguments.
     */
    public static MsgObject getMsgObject(String key) {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    /**
     * Wraps the argument in a one-element array, so getMsgObject(ERR_PROC_ATTR_DEF, x) calls
     * getMO(loader, "25", {x}). A null argument still gives an array of length one.
     */
    public static MsgObject getMsgObject(String key, Object arg) {
        Object[] args = { arg };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * Argument order is kept: arg1 goes to index 0 and arg2 to index 1.
     */
    public static MsgObject getMsgObject(String key, Object arg1, Object arg2) {
        Object[] args = { arg1, arg2 };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * Same as the two-argument form, with arg3 at index 2.
     */
    public static MsgObject getMsgObject(String key, Object arg1, Object arg2,
            Object arg3) {
        Object[] args = { arg1, arg2, arg3 };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * These loader overloads let a caller resolve the bundle through a different class loader. The
     * key and arguments are handled as in the forms above.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key,
            Object[] args) {
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key) {
        return mInst.getMO(loader, key, null);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key,
            Object arg) {
        Object[] args = { arg };
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key,
            Object arg1, Object arg2) {
        Object[] args = { arg1, arg2 };
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key,
            Object arg1, Object arg2, Object arg3) {
        Object[] args = { arg1, arg2, arg3 };
        return mInst.getMO(loader, key, args);
    }
}
