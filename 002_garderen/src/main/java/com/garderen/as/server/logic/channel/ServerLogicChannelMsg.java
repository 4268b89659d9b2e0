/*
 * Catalog of message keys for channel logic errors, reached only through static methods on one
 * shared instance built when the class initializes. Callers pick one of the string key constants
 * and pass it, with zero to three substitution arguments or a ready array, to a getMsgObject
 * overload. Each overload forwards to the inherited getMO together with a class loader. The bundle
 * name and package number are fixed once, when mInst is constructed.
 */
package com.garderen.as.server.logic.channel;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Final with a private constructor, so mInst is the only instance and every lookup goes through
 * the static overloads.
 */
public final class ServerLogicChannelMsg extends MsgCat
{
    /**
     * Bundle name built from this class's package and simple name; mInst's constructor receives
     * the same text as a literal rather than reading this field.
     */
    private static final String BUNDLE = "com.garderen.as.server.logic.channel." + "ServerLogicChannelMsg";

    /**
     * Package number for this catalog; mInst passes the same value, 131, as a literal.
     */
    private static final int PACKAGE_ID = 131;

    /**
     * Each key is the name argument handed to getMsgObject, numbered as decimal strings in
     * declaration order; lookups go by name, so two constants sharing a number would select the
     * same entry, and a new key takes the next unused number.
     */
    public static final String ERR_OBJECT_NOT_INSTANCEOF_CHANNEL = "1";
    public static final String ERR_PUBLISHED_CHANNEL_REPARENTING_PROHIBITED = "2";
    public static final String ERR_HOME_CHANNEL_REPARENTING_PROHIBITED = "3";
    public static final String ERR_HOME_CHANNEL_REMOVING_PROHIBITED = "4";
    public static final String ERR_PUBLISHED_CHANNEL_REMOVAL_PROHIBITED = "5";
    public static final String ERR_ASSOCIATED_CONTENT_INSTANCE_DELETION_PROHIBITED = "6";
    public static final String ERR_ASSOCIATION_OF_CONTENT_TYPE_PROHIBITED_FOR_SITE = "7";
    public static final String ERR_DUPLICATE_CONTENT_INSTANCE_ASSOCIATION = "8";
    public static final String ERR_ASSOCIATION_PROHIBITED_FOR_NEW_ORPHAN_CHANNELS = "9";
    public static final String ERR_INVALID_PARENT_CHANNEL = "10";
    public static final String ERR_NAME_EXCEEDS_MAXIMUM_LENGTH = "11";
    public static final String ERR_NAME_NOT_UNIQUE_ACROSS_SIBLINGS = "12";
    public static final String ERR_DESCRIPTION_EXCEEDS_MAXIMUM_LENGTH = "13";
    public static final String ERR_DUPLICATE_STATIC_FILE_ASSOCIATION = "14";
    public static final String ERR_ASSOCIATION_TO_NONEXISTENT_OBJECT = "15";
    public static final String ERR_ASSOCIATED_STATIC_FILE_DELETION_PROHIBITED = "16";
    public static final String ERR_STATIC_FILE_DELETION_PROHIBITED = "17";
    public static final String ERR_INVALID_PARAMETER = "18";
    public static final String ERR_PARENT_CHANNEL_IS_CHILD = "19";
    public static final String ERR_MOVE_TO_SITE_PROHIBITED = "20";
    public static final String ERR_PUBLISHED_CONTENT_INSTANCE_ASSOCIATION_DELETION_PROHIBITED = "21";
    public static final String ERR_PUBLISHED_STATIC_FILE_ASSOCIATION_DELETION_PROHIBITED = "22";
    public static final String ERR_CHANNEL_DELETION_WITH_PUBLISHED_CONTENT_PROHIBITED = "23";
    public static final String ERR_CHANNEL_DELETION_WITH_PUBLISHED_FILES_PROHIBITED = "24";
    public static final String ERR_CHANNEL_NAME_HAS_RESTRICTED_CHARACTERS = "25";
    public static final String ERR_CHANNEL_NAME_HAS_WHITESPACE = "26";

    public static final String ERR_ROOT_CHANNEL_REPARENTING_PROHIBITED = "27";
    public static final String ERR_ROOT_CHANNEL_REMOVING_PROHIBITED = "28";
    public static final String ERR_MOVE_CONTENT_INSTANCE_NOT_IN_SOURCE = "29";
    public static final String ERR_EJB_REMOTE_EXCEPTION = "30";
    public static final String ERR_MOVE_STATIC_FILE_NOT_IN_SOURCE = "31";
    public static final String ERR_REMOVE_CHANNEL = "32";
    public static final String ERR_COMMIT_CHANNEL_PERSIST_FAILED = "33";
    public static final String ERR_CHANNEL_NO_PARENT_SITE = "34";
    public static final String ERR_DUPLICATE_MENU_ITEM_FIND = "35";
    public static final String ERR_CHANNEL_MENU_ITEM_NOT_UNIQUE = "36";
    public static final String ERR_CANNOT_UPDATE_SITE_ID = "37";
    public static final String ERR_INVALID_SITE_ID = "38";
    public static final String ERR_COULD_NOT_UPDATE_SITE_ID_FOR_ROOT_CHANNELS = "39";
    public static final String ERR_PARENT_CHANNEL_REF_CANNOT_BE_NULL = "40";
    public static final String ERR_INVALID_PATH = "41";
    public static final String ERR_INVALID_CHANNEL_NAMES_ARRAY = "42";
    public static final String ERR_NEW_CHANNEL_PARENT_CHANNEL_REF_CANNOT_BE_NULL = "43";
    public static final String ERR_ASSOCIATION_TO_INVALID_OBJECT = "44";
    public static final String ERR_ASSOCIATION_TO_NON_CHANNEL_ASSOCIATE = "45";
    public static final String ERR_ROOT_CHANNEL_MOVE_PROHIBITED = "46";
    public static final String ERR_CHANNEL_MOVE_TO_ROOT_PROHIBITED = "47";

    public static final String ERR_ROOT_CHANNEL_DELETE_PROHIBITED = "48";
    public static final String ERR_SITE_FOR_ASSOCIATED_CHANNEL_NOT_FOUND = "49";

    /**
     * Created once, during class initialization, and shared by all overloads; 26 is passed as the
     * product id and the other two arguments repeat BUNDLE and PACKAGE_ID.
     */
    private static ServerLogicChannelMsg mInst = new ServerLogicChannelMsg(26, "com.garderen.as.server.logic.channel.ServerLogicChannelMsg", 131);

    /**
     * Private so that mInst stays the single instance; all three values go straight to the parent
     * catalog.
     */
    private ServerLogicChannelMsg(int productId, String bundleName, int packageId)
    {
        super(productId, bundleName, packageId);
    }

    /**
     * Forms without a class loader hand getMO the loader that defined this class; the domain array
     * is passed through as given.
     */
    public static MsgObject getMsgObject(String name, Object[] domainArray)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), name, domainArray);
    }

    public static MsgObject getMsgObject(String name)
    {
        // With no arguments the domain array is null, not an empty array.
        return mInst.getMO(mInst.getClass().getClassLoader(), name, null);
    }

    public static MsgObject getMsgObject(String name, Object param0)
    {
        // Arguments are packed in order, so param0 fills slot 0; the two- and three-argument forms
        // follow the same pattern.
        Object[] params = { param0 };
        return mInst.getMO(mInst.getClass().getClassLoader(), name, params);
    }

    public static MsgObject getMsgObject(String name, Object param0, Object param1)
    {
        Object[] params = { param0, param1 };
        return mInst.getMO(mInst.getClass().getClassLoader(), name, params);
    }

    public static MsgObject getMsgObject(String name, Object param0, Object param1, Object param2)
    {
        Object[] params = { param0, param1, param2 };
        return mInst.getMO(mInst.getClass().getClassLoader(), name, params);
    }

    /**
     * These forms let the caller supply the class loader given to getMO, for cases where it
     * differs from this class's loader; otherwise they mirror the overloads above.
     */
    public static MsgObject getMsgObject(ClassLoader cl, String name, Object[] domainArray)
    {
        return mInst.getMO(cl, name, domainArray);
    }

    public static MsgObject getMsgObject(ClassLoader cl, String name)
    {
        return mInst.getMO(cl, name, null);
    }

    public static MsgObject getMsgObject(ClassLoader cl, String name, Object param0)
    {
        Object[] params = { param0 };
        return mInst.getMO(cl, name, params);
    }

    public static MsgObject getMsgObject(ClassLoader cl, String name, Object param0, Object param1)
    {
        Object[] params = { param0, param1 };
        return mInst.getMO(cl, name, params);
    }

    public static MsgObject getMsgObject(ClassLoader cl, String name, Object param0, Object param1, Object param2)
    {
        // Three separate arguments is the most offered; more substitutions need the array form.
        Object[] params = { param0, param1, param2 };
        return mInst.getMO(cl, name, params);
    }
}
