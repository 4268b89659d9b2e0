/*
 * Defines the message identifiers for channel logic errors, along with static factories that turn
 * an identifier and its arguments into a MsgObject through one shared MsgCat instance. Each
 * identifier is a decimal string key. A caller passes one to a getMsgObject overload with zero to
 * three arguments or an argument array. The overload packs the arguments in order and forwards
 * them to getMO with a class loader. Overloads without a loader parameter use the loader of this
 * class. The shared instance is built during class initialization, so no setup call is needed
 * before the factories are used.
 */
package com.garderen.as.server.logic.channel;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ServerLogicChannelMsg extends MsgCat {
    /**
     * The bundle name equals this class's fully qualified name and is handed to the superclass
     * constructor as bundleName.
     */
    private final static String BUNDLE = "com.garderen.as.server.logic.channel.ServerLogicChannelMsg";

    /**
     * Handed to the superclass constructor as packageId.
     */
    private final static int PACKAGE_ID = 131;

    /**
     * Identifiers run consecutively from "1" to "70". getMO receives only this string, so two
     * constants sharing a value could not be told apart.
     */
    public final static String ERR_OBJECT_NOT_INSTANCEOF_CHANNEL = "1";

    public final static String ERR_PUBLISHED_CHANNEL_REPARENTING_PROHIBITED = "2";

    public final static String ERR_HOME_CHANNEL_REPARENTING_PROHIBITED = "3";

    public final static String ERR_HOME_CHANNEL_REMOVING_PROHIBITED = "4";

    public final static String ERR_PUBLISHED_CHANNEL_REMOVAL_PROHIBITED = "5";

    public final static String ERR_ASSOCIATED_CONTENT_INSTANCE_DELETION_PROHIBITED = "6";

    public final static String ERR_ASSOCIATION_OF_CONTENT_TYPE_PROHIBITED_FOR_SITE = "7";

    public final static String ERR_DUPLICATE_CONTENT_INSTANCE_ASSOCIATION = "8";

    public final static String ERR_ASSOCIATION_PROHIBITED_FOR_NEW_ORPHAN_CHANNELS = "9";

    public final static String ERR_INVALID_PARENT_CHANNEL = "10";

    public final static String ERR_NAME_EXCEEDS_MAXIMUM_LENGTH = "11";

    public final static String ERR_NAME_NOT_UNIQUE_ACROSS_SIBLINGS = "12";

    public final static String ERR_DESCRIPTION_EXCEEDS_MAXIMUM_LENGTH = "13";

    public final static String ERR_DUPLICATE_STATIC_FILE_ASSOCIATION = "14";

    public final static String ERR_ASSOCIATION_TO_NONEXISTENT_OBJECT = "15";

    public final static String ERR_ASSOCIATED_STATIC_FILE_DELETION_PROHIBITED = "16";

    public final static String ERR_STATIC_FILE_DELETION_PROHIBITED = "17";

    public final static String ERR_INVALID_PARAMETER = "18";

    public final static String ERR_PARENT_CHANNEL_IS_CHILD = "19";

    public final static String ERR_MOVE_TO_SITE_PROHIBITED = "20";

    public final static String ERR_PUBLISHED_CONTENT_INSTANCE_ASSOCIATION_DELETION_PROHIBITED = "21";

    public final static String ERR_PUBLISHED_STATIC_FILE_ASSOCIATION_DELETION_PROHIBITED = "22";

    public final static String ERR_CHANNEL_DELETION_WITH_PUBLISHED_CONTENT_PROHIBITED = "23";

    public final static String ERR_CHANNEL_DELETION_WITH_PUBLISHED_FILES_PROHIBITED = "24";

    public final static String ERR_CHANNEL_NAME_HAS_RESTRICTED_CHARACTERS = "25";

    public final static String ERR_CHANNEL_NAME_HAS_WHITESPACE = "26";

    public final static String ERR_ROOT_CHANNEL_REPARENTING_PROHIBITED = "27";

    public final static String ERR_ROOT_CHANNEL_REMOVING_PROHIBITED = "28";

    public final static String ERR_MOVE_CONTENT_INSTANCE_NOT_IN_SOURCE = "29";

    /**
     * Like the others, this is only a key; the text it resolves to comes from the catalog, not
     * from this class.
     */
    public final static String ERR_EJB_REMOTE_EXCEPTION = "30";

    public final static String ERR_MOVE_STATIC_FILE_NOT_IN_SOURCE = "31";

    public final static String ERR_REMOVE_CHANNEL = "32";

    public final static String ERR_COMMIT_CHANNEL_PERSIST_FAILED = "33";

    public final static String ERR_CHANNEL_NO_PARENT_SITE = "34";

    public final static String ERR_DUPLICATE_MENU_ITEM_FIND = "35";

    public final static String ERR_CHANNEL_MENU_ITEM_NOT_UNIQUE = "36";

    public final static String ERR_CANNOT_UPDATE_SITE_ID = "37";

    public final static String ERR_INVALID_SITE_ID = "38";

    public final static String ERR_COULD_NOT_UPDATE_SITE_ID_FOR_ROOT_CHANNELS = "39";

    public final static String ERR_PARENT_CHANNEL_REF_CANNOT_BE_NULL = "40";

    public final static String ERR_INVALID_PATH = "41";

    public final static String ERR_INVALID_CHANNEL_NAMES_ARRAY = "42";

    public final static String ERR_NEW_CHANNEL_PARENT_CHANNEL_REF_CANNOT_BE_NULL = "43";

    public final static String ERR_ASSOCIATION_TO_INVALID_OBJECT = "44";

    public final static String ERR_ASSOCIATION_TO_NON_CHANNEL_ASSOCIATE = "45";

    public final static String ERR_ROOT_CHANNEL_MOVE_PROHIBITED = "46";

    public final static String ERR_CHANNEL_MOVE_TO_ROOT_PROHIBITED = "47";

    public final static String ERR_ROOT_CHANNEL_DELETE_PROHIBITED = "48";

    public final static String ERR_SITE_FOR_ASSOCIATED_CHANNEL_NOT_FOUND = "49";

    public final static String ERR_LOCALE_FOR_PARENT_SITE_NOT_FOUND = "50";

    public final static String ERR_NO_LOCALE_FOR_LOCALIZED_DATA = "51";

    public final static String ERR_DUP_LOCALIZED_DATA_LOCALE = "52";

    public final static String ERR_LOCALIZED_NAME_LENGTH = "53";

    public final static String ERR_LOCALIZED_FURL_NAME_LENGTH = "54";

    public final static String ERR_LOCALE_NOT_FOUND = "55";

    public final static String ERR_LOCALE_NOT_ACTIVE = "56";

    public final static String ERR_DUPLICATE_LOCALIZED_NAME_FOUND = "57";

    public final static String ERR_FURL_NAME_EXCEEDS_MAXIMUM_LENGTH = "58";

    public final static String ERR_NO_FORMAT_FOR_FORMAT_DATA = "59";

    public final static String ERR_DUP_INACTIVE_FORMAT_EXISTS_CHANNEL_DATA = "60";

    public final static String ERR_CHNL_INACTIVE_FORMAT_NOT_ASSOC_TO_SITE = "61";

    public final static String ERR_INVALID_PARENT_SITE_REFERENCE = "62";

    public final static String ERR_INVALID_PARENT_CHANNEL_REFERENCE = "63";

    public final static String ERR_LOCALIZED_NAME_HAS_RESTRICTED_CHARACTERS = "64";

    public final static String ERR_LOCALIZED_NAME_HAS_WHITESPACE = "65";

    public final static String ERR_FURL_NAME_HAS_RESTRICTED_CHARACTERS = "66";

    public final static String ERR_FURL_NAME_HAS_WHITESPACE = "67";

    public final static String ERR_LOCALIZED_FURL_NAME_HAS_RESTRICTED_CHARACTERS = "68";

    public final static String ERR_LOCALIZED_FURL_NAME_HAS_WHITESPACE = "69";
    
    /**
     * This is the highest identifier in use, so a new message needs a value that does not appear
     * above.
     */
    public final static String ERR_OBJECT_NOT_NAVIGATION_CHANNEL_OF_PARENT = "70";
    
    /**
     * This is the sole instance, since the constructor is private. It is created once when the
     * class initializes, and every static factory below delegates to it. The first argument goes
     * to the productId parameter.
     */
    private static ServerLogicChannelMsg mInst = new ServerLogicChannelMsg(
            26,
            ServerLogicChannelMsg.BUNDLE,
            ServerLogicChannelMsg.PACKAGE_ID);

    /**
     * Private, so callers reach the catalog only through the static getMsgObject methods.
     */
    private ServerLogicChannelMsg(int productId, String bundleName,
            int packageId) {
        super(productId, bundleName, packageId);
    }

    /**
     * Takes a prebuilt argument array and forwards it unchanged, so a null array behaves like the
     * no-argument overload.
     */
    public static MsgObject getMsgObject(String sMsgID, Object[] aobjs) {
        // mInst.getClass() is always this final class, so its loader is the one that loaded
        // ServerLogicChannelMsg.
        return mInst.getMO(mInst.getClass().getClassLoader(), sMsgID, aobjs);
    }

    public static MsgObject getMsgObject(String sMsgID) {
        // Passes a null argument array for messages with no substitutions.
        return mInst.getMO(mInst.getClass().getClassLoader(), sMsgID, null);
    }

    public static MsgObject getMsgObject(String sMsgID, Object obj1) {
        // A null obj1 still yields a one-element array holding null, which is not the same as the
        // no-argument call.
        Object[] aobjs = { obj1 };
        return mInst.getMO(mInst.getClass().getClassLoader(), sMsgID, aobjs);
    }

    public static MsgObject getMsgObject(String sMsgID, Object obj1, Object obj2) {
        // Argument order is kept, so obj1 fills the first substitution slot and obj2 the second.
        Object[] aobjs = {obj1, obj2};
        return mInst.getMO(mInst.getClass().getClassLoader(), sMsgID, aobjs);
    }

    public static MsgObject getMsgObject(
            String sMsgID,
            Object obj1,
            Object obj2,
            Object obj3) {
        // For example, passing a, b, c produces {a, b, c}, in that order.
        Object[] aobjs = {obj1, obj2, obj3};
        return mInst.getMO(mInst.getClass().getClassLoader(), sMsgID, aobjs);
    }

    /**
     * The loader-taking overloads mirror the ones above but let the caller choose which class
     * loader getMO receives.
     */
    public static MsgObject getMsgObject(
            ClassLoader loader,
            String sMsgID,
            Object[] aobjs) {
        return mInst.getMO(loader, sMsgID, aobjs);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String sMsgID) {
        // Same as the loader-free no-argument form, except that the caller supplies the loader.
        return mInst.getMO(loader, sMsgID, null);
    }

    public static MsgObject getMsgObject(
            ClassLoader loader,
            String sMsgID,
            Object obj1) {
        // Wraps the single argument just as the loader-free one-argument overload does.
        Object[] aobjs = {obj1};
        return mInst.getMO(loader, sMsgID, aobjs);
    }

    public static MsgObject getMsgObject(
            ClassLoader loader,
            String sMsgID,
            Object obj1,
            Object obj2) {
        Object[] aobjs = {obj1, obj2};
        return mInst.getMO(loader, sMsgID, aobjs);
    }

    public static MsgObject getMsgObject(
            ClassLoader loader,
            String sMsgID,
            Object obj1,
            Object obj2,
            Object obj3) {
        Object[] aobjs = {obj1, obj2, obj3};
        return mInst.getMO(loader, sMsgID, aobjs);
    }
}
