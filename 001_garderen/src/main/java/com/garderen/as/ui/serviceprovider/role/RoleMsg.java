/*
 * Message catalog for the role UI, mapping string key constants to localized MsgObjects through
 * one eagerly created singleton. Callers pass a key such as TXT_LBL_BTN_DELETE, optionally with
 * substitution arguments, and localize the result with a request locale. The overloads without a
 * ClassLoader resolve through the loader that loaded RoleMsg, while the ClassLoader overloads use
 * the one supplied. The one-, two- and three-argument forms only pack their arguments into an
 * array before calling getMO.
 */
package com.garderen.as.ui.serviceprovider.role;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Final, with a private constructor, so mInst is the only instance and every lookup goes through
 * its getMO.
 */
public final class RoleMsg extends MsgCat
{
    // Message keys
    public static final String TXT_LBL_NAME_ROLES_PROVIDER = "1";
    /**
     * Each key value must be distinct, since two constants sharing a value would resolve to the
     * same catalog entry.
     */
    public static final String TXT_LBL_TITLE_ROLES = "2";
    public static final String TXT_LBL_ATTR_ROLE_NAME = "3";
    public static final String TXT_LBL_ATTR_DESCRIPTION = "4";
    public static final String TXT_LBL_BTN_NEW = "5";
    /**
     * URL_IMG_* keys are localized like text and then used as button image, rollover and disabled
     * URLs, so image paths are also read from the bundle.
     */
    public static final String URL_IMG_BTN_NEW = "6";
    public static final String URL_IMG_BTN_NEW_ROLLOVER = "7";
    /**
     * The double underscore is part of the name, and the container asset refers to this exact
     * spelling for the new button's disabled image.
     */
    public static final String URL_IMG_BTN__NEW_DISABLED = "8";
    public static final String TXT_LBL_BTN_FIND_USERS = "9";
    public static final String URL_IMG_BTN_FIND_USERS = "10";
    public static final String URL_IMG_BTN_FIND_USERS_ROLLOVER = "11";
    public static final String URL_IMG_BTN_FIND_USERS_DISABLED = "12";
    public static final String TXT_LBL_BTN_FIND_GROUPS = "13";
    public static final String URL_IMG_BTN_FIND_GROUPS = "14";
    public static final String URL_IMG_BTN_FIND_GROUPS_ROLLOVER = "15";
    public static final String URL_IMG_BTN_FIND_GROUPS_DISABLED = "16";
    public static final String TXT_LBL_BTN_PROPERTIES = "17";
    public static final String URL_IMG_BTN_PROPERTIES = "18";
    public static final String URL_IMG_BTN_PROPERTIES_ROLLOVER = "19";
    public static final String URL_IMG_BTN_PROPERTIES_DISABLED = "20";
    public static final String TXT_LBL_BTN_DELETE = "21";
    public static final String URL_IMG_BTN_DELETE = "22";
    public static final String URL_IMG_BTN_DELETE_ROLLOVER = "23";
    public static final String URL_IMG_BTN_DELETE_DISABLED = "24";
    /**
     * Used as the delete button's confirmation message, which that button is set to show.
     */
    public static final String TXT_MSG_DELETE_CONFIRMATION = "25";
    public static final String TXT_LBL_NAME_AUTH_PROVIDER = "26";
    public static final String TXT_LBL_MENU_USERS = "27";
    public static final String TXT_LBL_ATTR_USER_NAME = "28";
    public static final String TXT_LBL_ATTR_LAST_NAME = "29";
    public static final String TXT_LBL_ATTR_FIRST_NAME = "30";
    public static final String TXT_LBL_MENU_GROUPS = "31";
    public static final String TXT_LBL_ATTR_GROUP_NAME = "32";
    public static final String TXT_LBL_MENU_CAPABILTIES = "33";
    public static final String TXT_LBL_ATTR_CAPABILITY_NAME = "34";
    public static final String TXT_LBL_BTN_ADD = "35";
    public static final String URL_IMG_BTN_ADD = "36";
    public static final String URL_IMG_BTN_ADD_ROLLOVER = "37";
    public static final String URL_IMG_BTN_ADD_DISABLED = "38";
    public static final String TXT_LBL_BTN_REMOVE = "39";
    public static final String URL_IMG_BTN_REMOVE = "40";
    public static final String URL_IMG_BTN_REMOVE_ROLLOVER = "41";
    public static final String URL_IMG_BTN_REMOVE_DISABLED = "42";
    public static final String TXT_LBL_TAB_GENERAL = "43";
    public static final String URL_IMG_BTN_LIST_ROLE = "44";
    /**
     * Localized and used as both location and image location for every container button, and as
     * the delete button's location.
     */
    public static final String URL_CONTEXT_ROLESP = "45";
    public static final String TXT_MSG_ROLE_REMOVE_CONFIRM = "46";
    public static final String TXT_LBL_TAB_ACTIONS = "47";
    /**
     * Raised by the service provider when the ROLE_READ check throws.
     */
    public static final String ERR_CAPABILITIES_FATAL_ERROR = "49";
    public static final String ERR_GROUP_FATAL_ERROR = "50";
    public static final String ERR_USER_FATAL_ERROR = "51";
    /**
     * Raised by the container asset when fetching roles fails.
     */
    public static final String ERR_ROLE_RETRIEVAL = "52";
    public static final String TXT_MSG_CONFIRM_CAPABILITY_REMOVAL = "53";
    public static final String TXT_MSG_CONFIRM_USER_REMOVAL = "54";
    public static final String TXT_MSG_CONFIRM_GROUP_REMOVAL = "55";
    public static final String TXT_LBL_BTN_OK = "56";
    public static final String TXT_LBL_BTN_APPLY = "57";
    public static final String TXT_LBL_BTN_CANCEL = "58";
    public static final String TXT_LBL_BTN_HELP = "59";
    public static final String TXT_LBL_BTN_FIND="60";
    public static final String TXT_LBL_WINDOW_TITLE_FIND_GROUP = "61";
    public static final String TXT_LBL_FIND_GROUP = "62";
    public static final String TXT_LBL_GROUP_NAME = "63";
    public static final String TXT_LBL_WINDOW_TITLE_FIND_USERS = "64";
    public static final String TXT_LBL_FIND_USERS = "65";
    public static final String ERR_GROUP_LDAP_MISSING = "66";
    public static final String ERR_USER_LDAP_MISSING = "67";
    public static final String TXT_LBL_WINDOW_TITLE_ADD_CAPABILITY = "68";
    public static final String TXT_LBL_ADD_CAPABILITY_TO = "69";
    public static final String TXT_LBL_WINDOW_TITLE_SELECT_GROUPS = "70";
    public static final String TXT_LBL_SELECT_GROUPS_FOR = "71";
    public static final String TXT_LBL_WINDOW_TITLE_ADD_ROLES = "72";
    public static final String TXT_LBL_GRANT_ROLES_TO = "73";
    public static final String TXT_LBL_WINDOW_TITLE_SELECT_USERS = "74";
    public static final String TXT_LBL_SELECT_USERS_FOR = "75";
    public static final String ERR_EJB_REMOTE_EXCEPTION = "76";
    public static final String TXT_LBL_ALL_USERS = "77";
    public static final String ERR_NOT_AUTH_ADMINISTRATOR = "78";
    public static final String CONFIG_LOOKUP_ERROR = "79";
    public static final String TXT_LBL_NEW_ROLE = "80";
         

    // Package ID
    private static final int PACKAGE_ID = 280;

    private static final String BUNDLE = "com.garderen.as.ui.serviceprovider.role.RoleMsg";

    // Singleton instance
    private static RoleMsg mInst = new RoleMsg(26, "com.garderen.as.ui.serviceprovider.role.RoleMsg", PACKAGE_ID);

    /**
     * Private so that outside code cannot build a second catalog; the static accessors below all
     * use mInst.
     */
    private RoleMsg(int productId, String bundleName, int packageId)
    {
        super(productId, bundleName, packageId);
    }

    /**
     * The args array is handed to getMO unchanged, so its length and nulls are up to the caller.
     */
    public static MsgObject getMsgObject(String key, Object[] args)
    {
        // The loader that loaded RoleMsg is used, so the bundle is looked up where this class was
        // found.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key)
    {
        // Passes a null argument array, for messages with no placeholders.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    /**
     * Wraps even a null arg into a one-element array. A bare null literal call resolves to the
     * Object[] overload instead, since Object[] is the more specific type.
     */
    public static MsgObject getMsgObject(String key, Object arg)
    {
        Object args[] = {arg};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key, Object arg1, Object arg2)
    {
        Object args[] = {arg1, arg2};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3)
    {
        Object args[] = {arg1, arg2, arg3};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * The ClassLoader overloads mirror those above but look the bundle up through the caller's
     * loader.
     */
    public static MsgObject getMsgObject(ClassLoader cl, String key, Object[] args)
    {
        return mInst.getMO(cl, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader cl, String key)
    {
        return mInst.getMO(cl, key, null);
    }

    public static MsgObject getMsgObject(ClassLoader cl, String key, Object arg)
    {
        Object args[] = {arg};
        return mInst.getMO(cl, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader cl, String key, Object arg1, Object arg2)
    {
        Object args[] = {arg1, arg2};
        return mInst.getMO(cl, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader cl, String key, Object arg1, Object arg2,
        Object arg3)
    {
        // Three arguments are the most any overload packs; more need the Object[] form.
        Object args[] = {arg1, arg2, arg3};
        return mInst.getMO(cl, key, args);
    }
}
