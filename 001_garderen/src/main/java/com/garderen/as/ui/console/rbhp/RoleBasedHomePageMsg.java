/*
 * Defines the message catalogue for the role-based home page. It holds one private instance bound
 * to a resource bundle, a set of string keys for labels and error messages, and static lookup
 * methods. Every lookup method delegates to the inherited getMO with a key, optional arguments and
 * a class loader. Overloads without a loader use the loader of this class.
 */
package com.garderen.as.ui.console.rbhp;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Refer to this document or RoleBasedHomePageMsg.properties
 * for more information.
 */
public final class RoleBasedHomePageMsg extends MsgCat
{

  /**
   * Base name of the resource bundle whose entries the keys below address.
   */
  private static final String BUNDLE = "com.garderen.as.ui.console.rbhp.RoleBasedHomePageMsg";
  /**
   * Passed with the bundle name to MsgCat; the instance is built with 26 as its product id.
   */
  private static final int PACKAGE_ID = 205;

  /**
   * Our restricted instance.
   */
  private static RoleBasedHomePageMsg mInst =
      new RoleBasedHomePageMsg(26,
                 BUNDLE, PACKAGE_ID);

  /**
   * Keys are strings matched against bundle entries, not indexes; labels and errors share one
   * numbering.
   */
  public final static String TXT_LBL_ACTIONS_MENU_TITLE        = "1";
  public final static String TXT_LBL_CONTENT_CONTRIBUTOR       = "2";
  public final static String TXT_LBL_CREATE_CONTENT_ITEM       = "4";
  public final static String TXT_LBL_SUBMIT_STATIC_FILE        = "5";
  public final static String TXT_LBL_CONTENT_MANAGER           = "6";
  public final static String TXT_LBL_RUN_REPORTS               = "7";
  public final static String TXT_LBL_START_WORKFLOW            = "8";
  public final static String TXT_LBL_KNOWLEDGE_MANAGER         = "9";
  public final static String TXT_LBL_MANAGE_CLASSIFICATION     = "10";
  public final static String TXT_LBL_MANAGE_CONTENT_TYPES      = "11";
  public final static String TXT_LBL_MANAGE_PROFILES           = "12";
  public final static String TXT_LBL_LINE_OF_BUSINESS_MANAGER  = "13";
  public final static String TXT_LBL_CREATE_SITE               = "14";
  public final static String TXT_LBL_MANAGE_CRITERIA           = "15";
  public final static String TXT_LBL_MANAGE_SEGMENTS           = "16";
  public final static String TXT_LBL_DEVELOPER                 = "17";
  public final static String TXT_LBL_CREATE_CONTENT_TYPE       = "18";
  public final static String TXT_LBL_MANAGE_ROLES              = "19";
  public final static String TXT_LBL_APPLICATION_ADMINISTRATOR = "20";
  
  /**
   * Error keys 21 to 23 sit among the label keys; only their numbers identify them.
   */
  public final static String ERR_CREATOR_ACTION_CONTENT_TYPE_NOT_FOUND = "21";
  public final static String ERR_CREATOR_ACTION_CONTENT_TYPE_MISSING   = "22";
  public final static String ERR_CREATOR_ACTION_UNKOWN_ERROR           = "23";
  public final static String TXT_LBL_DESTINATION_PROJECT_LABEL         = "24";
  
  public final static String ERR_RENDER_RBHP_LINKS                 = "25";
  /**
   * Used by RoleBasedHomePageManager for every failure while loading role actions, whatever the
   * cause.
   */
  public final static String ERR_LOADING_ROLE_BASED_HOME_PAGE_ACTIONS = "26";
  public final static String TXT_LBL_MANAGE_TEMPLATES          = "27";
  public final static String TXT_LBL_MANAGE_COMPONENT_TYPES    = "28";
  
  public final static String TXT_LBL_AUTO_PUBLISH_REPORT          = "29";
  
  public final static String TXT_LBL_SHOW_HIDE_ACTIONS_TOOLTIP = "30";
  

  /**
   * Private so that mInst stays the only instance and all lookups go through the static methods.
   */
  private RoleBasedHomePageMsg(int productId, String bundleName,
      int packageId)
  {
    super(productId, bundleName, packageId);
  }

  /** Facility for accessing this instance from clients. */
  public static MsgObject getMsgObject(String key, Object[] args)
  {
    // The caller's array is passed straight to getMO; the no-argument overloads pass null instead.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }


  /** Facility for accessing this instance from clients. */
  public static MsgObject getMsgObject(String key)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }


    /** Facility for accessing this instance from clients. */
  public static MsgObject getMsgObject(String key, Object arg)
  {
    // A single argument is wrapped in a one-element array, so a null argument becomes an array
    // holding null, not a null array.
    Object[] args = {arg};
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

    /** Facility for accessing this instance from clients. */
  public static MsgObject getMsgObject(String key, Object arg1, Object arg2)
  {
    Object[] args = {arg1, arg2};
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

    /** Facility for accessing this instance from clients. */
  public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3)
  {
    Object[] args = {arg1, arg2, arg3};
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }


  /** Facility for accessing this instance from clients. */
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args)
  {
    // Uses the caller's loader instead of this class's loader and otherwise behaves like the
    // overloads above.
    return mInst.getMO(loader, key, args);
  }


  /** Facility for accessing this instance from clients. */
  public static MsgObject getMsgObject(ClassLoader loader, String key)
  {
    return mInst.getMO(loader, key, null);
  }


    /** Facility for accessing this instance from clients. */
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg)
  {
    Object[] args = {arg};
    return mInst.getMO(loader, key, args);
  }

    /** Facility for accessing this instance from clients. */
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2)
  {
    Object[] args = {arg1, arg2};
    return mInst.getMO(loader, key, args);
  }

    /** Facility for accessing this instance from clients. */
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3)
  {
    // Arguments are placed in the array in call order.
    Object[] args = {arg1, arg2, arg3};
    return mInst.getMO(loader, key, args);
  }



}
