/*
 * Message catalog for the BE package: a single private instance of this MsgCat subclass holds the
 * bundle name and ids, and every static getMsgObject overload hands that instance's getMO a class
 * loader, a key and an argument array. The first five overloads use the class loader that loaded
 * BEMsg, while the other five take the loader from the caller. The overloads with one to three
 * separate arguments only pack them into an array, and the key-only forms pass null for the
 * arguments.
 */
package com.garderen.as.client.common.be;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * MsgCat subclass for access to BE-related messaging.
 *
 * Keys are numbered sequentially, within this class
 */

public final class BEMsg extends MsgCat
{

    /**
     * Bundle base name, equal to this class's fully qualified name, handed to the MsgCat
     * constructor.
     */
    private static final String BUNDLE = "com.garderen.as.client.common.be.BEMsg";
    /**
     * Passed with the bundle name to the MsgCat constructor when the single instance is built.
     */
    private static final int PACKAGE_ID = 423;

    /**
     * Message keys are decimal strings numbered one after another across every prefix; 66 is the
     * highest in use, so a new key would take 67 and must not reuse a number.
     */
    public static final String CA_MSG_REMOVE_PROJECT = "1";
    public static final String CA_MSG_REMOVE_MANAGED_OBJECT = "2";
    public static final String CA_MSG_DETACH_CC = "3";
    public static final String CA_MSG_CREATE_SITE = "4";
    public static final String CA_MSG_CREATE_SITECONTENTTYPE = "5";
    public static final String CA_MSG_CREATE_CHANNEL = "6";
    public static final String CA_MSG_COPY_ASSOCIATIONS = "7";
    public static final String CA_MSG_CREATE_TEMPLATE = "8";
    public static final String CA_MSG_CREATE_SCTFM = "9";
    public static final String CA_MSG_CREATE_PAGE = "10";
    public static final String CA_MSG_CLONE_CC = "11";
    public static final String CA_MSG_CLONE_CI = "12";
    public static final String CA_MSG_UPDATE_ACL = "13";
    public static final String CA_MSG_UPDATE_ATTRS = "14";
    /**
     * CACommitManagedObject.getMsgObject returns this key with no arguments; the object type name
     * and object name it gathers go to its separate message argument list.
     */
    public static final String CA_MSG_COMMIT_MO = "15";

    public static final String VA_MSG_DETACH_CC = "16";
    public static final String VA_MSG_STATUS_OK = "17";
    public static final String VA_MSG_STATUS_SKIP = "18";
    public static final String VA_MSG_STATUS_FAIL = "19";
    public static final String CA_MSG_DETACH_REGION = "20";
    public static final String VA_MSG_DETACH_REGION = "21";
    public static final String CA_MSG_CREATE_CIPAGE = "22";
    public static final String CA_MSG_CREATE_REGION = "23";

    public static final String CA_MSG_DELETE_OPERATION = "24";

    public static final String CA_NAME_DELETE_OPERATION = "25";
    public static final String CA_NAME_DELETE_MO = "26";
    public static final String CA_NAME_DELETE_PRJ = "27";
    public static final String CA_NAME_DELETE_TEMPLATE = "28";
    public static final String VA_NAME_DETACH_REGION = "29";
    public static final String VA_NAME_DETACH_CC = "30";
    public static final String VA_NAME_UPDATE_SITE_CHANNEL = "31";
    public static final String VA_NAME_CLONE_SITECT = "32";
    public static final String VA_NAME_CLONE_SITE = "33";
    public static final String VA_NAME_CLONE_CHANNEL = "34";
    public static final String VA_NAME_COPY_ASSOC = "35";
    public static final String VA_NAME_CLONE_TEMPLATE = "36";
    public static final String VA_NAME_CLONE_PAGE = "37";
    public static final String VA_NAME_CLONE_CIPAGE = "38";
    public static final String VA_NAME_CLONE_CI = "39";
    public static final String VA_NAME_CLONE_TEMPLATE_CC = "40";
    public static final String VA_NAME_CLONE_REGION_CC = "41";
    public static final String VA_NAME_CLONE_PAGE_CC = "42";
    public static final String VA_NAME_CLONE_SCTFM = "43";
    public static final String VA_NAME_CLONE_REGION = "44";
    /**
     * VirtualAction starts every instance with this key as its status message.
     */
    public static final String VA_LBL_WORKING = "45";
    public static final String STEP_LBL_COMPLETE = "46";
    public static final String TXT_LBL_OPTION_ACTION_NONE = "47";
    public static final String TXT_LBL_OPTION_ACTION_COPY = "48";
    public static final String TXT_LBL_OPTION_ACTION_CLONE = "49";
    public static final String TXT_LBL_OPTION_PATH_CI = "50";
    public static final String TXT_LBL_OPTION_PATH_CT = "51";
    public static final String TXT_LBL_OPTION_PATH_EXPLICIT = "52";
    public static final String TXT_LBL_OPTION_PATH_CUSTOM = "53";
    public static final String TXT_LBL_OPTION_PATH_DEFAULT = "54";

    public static final String VA_NAME_SHARE_ASSETS = "55";
    public static final String CA_MSG_SHARE_THEMES = "56";
    public static final String CA_MSG_SHARE_TEMPLATES = "57";
    public static final String CA_MSG_SHARE_PAGE_LAYOUTS = "58";
    public static final String CA_MSG_SHARE_REGION_LAYOUTS = "59";
    public static final String CA_MSG_SHARE_DISPLAY_VIEWS = "60";
    public static final String CA_MSG_UPDATE_SITE = "61";
    public static final String CA_MSG_SHARE_COMPONENTS = "62";

    public static final String VA_NAME_REMOVE_CHANNEL = "63";
    public static final String VA_MSG_REMOVE_CHANNEL = "64";

    public static final String CA_MSG_SHARE_WEB_QUERIES = "65";
    public static final String CA_MSG_SHARE_FEATURES = "66";
    
 
	/**
	 * Built once when the class initializes; the constructor is private, so every static method
	 * below works on this one instance.
	 */
	private static BEMsg mInst = new BEMsg(26, BUNDLE,PACKAGE_ID);
	
    private BEMsg(final int productId, final String bundleName, final int packageId)
    {
        super(productId, bundleName, packageId);
    }

    /**
     * The caller's array is passed straight through, so a null or an empty array both reach getMO
     * unchanged.
     */
    public static MsgObject getMsgObject(final String msgkey, final Object[] args)
    {
        return mInst.getMO((mInst.getClass().getClassLoader()),msgkey,args);
    }

    /**
     * Passes null, not an empty array, as the arguments.
     */
    public static MsgObject getMsgObject(final String msgkey)
    {
        return mInst.getMO((mInst.getClass().getClassLoader()),msgkey,null);
    }

    /**
     * Wraps the single argument in a one-element array; for example, key "7" with argument "x"
     * becomes getMO(loader, "7", {"x"}).
     */
    public static MsgObject getMsgObject(final String msgkey, final Object arg1)
    {
        Object[] args = {arg1};
        return mInst.getMO((mInst.getClass().getClassLoader()),msgkey,args);
    }

    public static MsgObject getMsgObject(final String msgkey, final Object arg1, final Object arg2)
    {
        Object[] args = {arg1, arg2};
        return mInst.getMO((mInst.getClass().getClassLoader()),msgkey,args);
    }

    /**
     * The three arguments keep the order given when they go into the array.
     */
    public static MsgObject getMsgObject(final String msgkey, final Object arg1, final Object arg2, final Object arg3)
    {
        Object[] args = {arg1, arg2, arg3};
        return mInst.getMO((mInst.getClass().getClassLoader()),msgkey,args);
    }


    /**
     * Same shape as the overloads above, but getMO receives the caller's class loader instead of
     * the one that loaded BEMsg.
     */
    public static MsgObject getMsgObject(final ClassLoader loader, final String msgkey, final Object[] args)
    {
        return mInst.getMO(loader,msgkey,args);
    }

    /**
     * Key only, with null arguments, as in the overload without a loader.
     */
    public static MsgObject getMsgObject(final ClassLoader loader, final String msgkey)
    {
        return mInst.getMO(loader,msgkey,null);
    }

    public static MsgObject getMsgObject(final ClassLoader loader, final String msgkey, final Object arg1)
    {
        Object[] args = {arg1};
        return mInst.getMO(loader,msgkey,args);
    }

    public static MsgObject getMsgObject(final ClassLoader loader, final String msgkey, final Object arg1, final Object arg2)
    {
        Object[] args = {arg1, arg2};
        return mInst.getMO(loader,msgkey,args);
    }

    public static MsgObject getMsgObject(final ClassLoader loader, final String msgkey, final Object arg1, final Object arg2, final Object arg3)
    {
        Object[] args = {arg1, arg2, arg3};
        return mInst.getMO(loader,msgkey,args);
    }


}
