/*
 * Builds one catalog of access-control UI messages and answers every lookup through it. The static
 * initializer creates a single instance with product id 26, the bundle name and package id 210.
 * Each static getMsgObject overload passes a class loader, a key and an optional parameter array
 * to the inherited getMO. Keys are the string constants declared below. Callers, such as the
 * container assets, localize the returned MsgObject with the request locale, for button labels and
 * image URLs.
 */
package com.garderen.as.ui.accesscontrol;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Being final means mInst.getClass() always returns AccessControlMsg, so overloads without a
 * loader always use the loader that loaded this class.
 */
public final class AccessControlMsg extends MsgCat
{

  /**
   * Private, so the static initializer is the only place an instance is created; all access goes
   * through the static methods and mInst.
   */
  private AccessControlMsg(
    int   productId,
    String  bundleName,
    int   packageId
  ) 
  { super(productId, bundleName, packageId); }
  

  /**
   * Passes the caller's array to getMO as given, so a null array reaches getMO the same way the
   * no-parameter overload sends it.
   */
  public  static MsgObject  getMsgObject(String key, Object[] params) { return  mInst.getMO(mInst.getClass().getClassLoader(), key, params); }
  
  /**
   * Sends null rather than an empty array when the message takes no parameters.
   */
  public  static MsgObject  getMsgObject(String key)
  { return  mInst.getMO(mInst.getClass().getClassLoader(), key, null); }

  /**
   * Wraps the single argument in a one-element array; a null param gives { null }, not a null
   * array.
   */
  public  static MsgObject  getMsgObject(String key, Object param)
  { Object[] params = new Object[] { param }; return  mInst.getMO(mInst.getClass().getClassLoader(), key, params); }

  /**
   * Parameter order follows argument order: param1 is index 0 and param2 is index 1.
   */
  public  static MsgObject  getMsgObject(String key, Object param1, Object param2)
  { Object[] params = new Object[] { param1, param2 }; return  mInst.getMO(mInst.getClass().getClassLoader(), key, params); }

  public  static MsgObject  getMsgObject(String key, Object param1, Object param2, Object param3)
  { Object[] params = new Object[] { param1, param2, param3 }; return  mInst.getMO(mInst.getClass().getClassLoader(), key, params); }
  
  /**
   * Loader-taking overloads pass the given loader to getMO in place of this class's own loader;
   * otherwise they match the overloads above.
   */
  public  static MsgObject  getMsgObject(ClassLoader loader, String key, Object[] params) { return  mInst.getMO(loader, key, params); }

  /**
   * Like the loaderless key-only form, this passes null as the parameter array.
   */
  public  static MsgObject  getMsgObject(ClassLoader loader, String key)
  { return  mInst.getMO(loader, key, null); }

  public  static MsgObject  getMsgObject(ClassLoader loader, String key, Object param)
  { Object[] params = new Object[] { param }; return  mInst.getMO(loader, key, params); }
  
  public  static MsgObject  getMsgObject(ClassLoader loader, String key, Object param1, Object param2)
  { Object[] params = new Object[] { param1, param2 }; return  mInst.getMO(loader, key, params); }

  public  static MsgObject  getMsgObject(ClassLoader loader, String key, Object param1, Object param2, Object param3)
  { Object[] params = new Object[] { param1, param2, param3 }; return  mInst.getMO(loader, key, params); }

  /**
   * Each constant is the key string given to getMsgObject; values run from "1" to "81", and no
   * constant uses "58" through "60".
   */
  public static final String TXT_LBL_ATTR_GROUP_NAME = "1";
  public static final String ERR_AUTH_INIT_FAILED_DUE_TO_INTERFACE_CREATE_FAILURE = "2";
  public static final String TXT_LBL_NAME_ACCESS_CONTROL_PROVIDER = "3";
  public static final String TXT_LBL_ATTR_USER_NAME = "4";
  public static final String TXT_LBL_ATTR_USER_LAST_NAME = "5";
  public static final String TXT_LBL_ATTR_USER_FIRST_NAME = "6";
  public static final String TXT_LBL_BTN_ADD = "7";
  /**
   * URL_IMG keys name messages whose localized text the container assets pass to ButtonURLAction
   * as normal, rollover and disabled image URLs.
   */
  public static final String URL_IMG_BTN_ADD = "8";
  public static final String URL_IMG_BTN_ADD_ROLLOVER = "9";
  public static final String URL_IMG_BTN_ADD_DISABLED = "10";
  public static final String TXT_LBL_BTN_REMOVE = "11";
  public static final String URL_IMG_BTN_REMOVE = "12";
  public static final String URL_IMG_BTN_REMOVE_ROLLOVER = "13";
  public static final String URL_IMG_BTN_REMOVE_DISABLED = "14";
  public static final String TXT_LBL_BTN_CAPABILITIES = "15";
  public static final String URL_IMG_BTN_CAPABILITIES = "16";
  public static final String URL_IMG_BTN_CAPABILITIES_ROLLOVER = "17";
  public static final String URL_IMG_BTN_CAPABILITIES_DISABLED = "18";
  public static final String ERR_GETTING_USER_SHEET_FAILED = "19";
  public static final String ERR_NO_USER_SELECTED = "20";
  public static final String ERR_NO_GROUP_SELECTED = "21";
  public static final String TXT_LBL_WINDOW_TITLE_SELECT_GROUP = "22";
  public static final String TXT_LBL_BTN_OK = "23";
  public static final String TXT_LBL_BTN_CANCEL = "24";
  public static final String TXT_LBL_BTN_HELP = "25";
  /**
   * FIND, like the other TXT_LBL_BTN keys, is a localized button label rather than an action.
   */
  public static final String TXT_LBL_BTN_FIND = "26";
  public static final String TXT_LBL_WINDOW_TITLE_ADD_GROUPS = "27";
  public static final String TXT_LBL_BTN_APPLY = "28";
  public static final String TXT_LBL_WINDOW_TITLE_ADD_USERS = "29";
  public static final String TXT_LBL_MANAGE_GENERAL_ACCESS = "30";
  public static final String TXT_LBL_BTN_ADVANCED = "31";
  public static final String TXT_LBL_USER_GROUP = "32";
  public static final String TXT_LBL_WINDOW_TITLE_ADD_CAPABILITIES = "33";
  public static final String TXT_LBL_TABLE_CAPABILITIES = "34";
  public static final String TXT_LBL_ATTR_CAPABILITY = "35";
  public static final String TXT_LBL_ATTR_GRANT = "36";
  public static final String TXT_LBL_ATTR_DENY = "37";
  public static final String TXT_LBL_BTN_CLEAR = "38";
  public static final String TXT_DEL_ADMIN_PROP_RULE = "39";
  public static final String TXT_IMMEDIATE_CHILD_ONLY = "40";
  public static final String TXT_ALL_CHILDREN = "41";
  public static final String TXT_INHERIT_NONE = "42";
  public static final String TXT_ALL_CHANNEL_CHILDREN = "43";
  public static final String ERR_REMOTE_EXCEPTION = "44";
  public static final String TXT_LBL_PROPERTYPAGE_ACL = "45";
  public static final String TXT_LBL_PROPERTYSHEET_ACL_USERS = "46";
  public static final String TXT_LBL_PROPERTYSHEET_ACL_GROUPS = "47";
  public static final String TXT_LBL_WINDOW_TITLE_MANAGE_CAPABILITIES = "48";
  public static final String TXT_DEFAULT_FOR_SITE = "49";
  public static final String TXT_OPTIONAL_FOR_SITE = "50";
  public static final String TXT_DEFAULT_FOR_PROJECT = "51";
  public static final String TXT_OPTIONAL_FOR_PROJECT = "52";
  public static final String TXT_DEFAULT_FOR_CHANNEL = "53";
  public static final String TXT_OPTIONAL_FOR_CHANNEL = "54";
  public static final String TXT_LBL_TITLE_SELECT_GROUP = "55";
  public static final String TXT_LBL_TITLE_ADD_GROUPS = "56";
  public static final String TXT_LBL_TITLE_ADD_USERS = "57";
  public static final String TXT_LBL_BTN_BROWSE = "61";
  public static final String ERR_NO_OBJECT_TYPE_IN_REQUEST = "62";
  public static final String ERR_GROUP_LOGIC_FATAL_ERROR = "63";
  public static final String ERR_EJB_REMOTE_EXCEPTION = "64";
  public static final String ERR_GET_AUTHZOPS = "65";
  public static final String ERR_FIND_GROUPS = "66";
  public static final String ERR_GET_USER = "67";
  public static final String ERR_GET_USERS_FOR_MO = "68";
  public static final String ERR_GET_USERS_FOR_CMSOBJ = "69";
  public static final String ERR_GET_USER_CAPS = "70";
  /**
   * Error keys such as this one are passed to SPFException.getOne, as in
   * AdvancedGroupContainerAsset.getChildById.
   */
  public static final String ERR_MAX_AUTHORIZATION_GROUPS_EXCEEDED = "71";
  public static final String TXT_LBL_SECURITY_INSTANCE_TITLE = "72";
  public static final String TXT_LBL_SECURITY_INSTANCE_NAME = "73";
  public static final String TXT_LBL_TITLE_ADD_AUTHORIZED_GROUPS = "74";
  public static final String TXT_LBL_TITLE_REMOVE_AUTHORIZED_GROUPS = "75";
  public static final String ERR_RETRIEVING_GROUP_INFORMATION_FROM_SESSION = "76";
  public static final String ERR_RETRIEVING_USER_INFORMATION_FROM_SESSION = "77";
  public static final String TXT_LBL_SECURITY_PROJECT_TITLE = "78";
  public static final String TXT_LBL_SECURITY_PROJECT_NAME = "79";
  public static final String TXT_LBL_SECURITY_SITE_CHANNEL_TITLE = "80";
  public static final String TXT_LBL_SECURITY_SITE_CHANNEL_NAME = "81";
    
  /**
   * Set once in the static block; every static lookup dereferences it, and class initialization
   * runs that block before any static method body.
   */
  private static AccessControlMsg mInst;
  /**
   * Bundle name equals this class's fully qualified name and is passed to the MsgCat constructor.
   */
  private static final String BUNDLE = "com.garderen.as.ui.accesscontrol.AccessControlMsg"; //$NON-NLS-1$
  /**
   * Passed to the superclass alongside product id 26; this class reads neither value after
   * construction.
   */
  private static final int PACKAGE_ID = 210;
  static
  {
    // Because BUNDLE and PACKAGE_ID are compile-time constants, their values are already fixed
    // when this line runs during class initialization.
    mInst  = new AccessControlMsg(26, BUNDLE, PACKAGE_ID);
  }

}
