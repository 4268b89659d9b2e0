/*
 * Message catalog for the widget package, reached only through static methods. A single private
 * instance is built from the bundle name, a package id and a product id, and every getMsgObject
 * overload sends a key and its arguments to that instance's getMO. The overloads differ only in
 * which class loader they pass and in how they pack zero to three arguments into an array.
 * TransformingWidget uses ERR_GET_PROPERTY and ERR_TRANSFORMER here and wraps the result in an
 * ApplicationException.
 */
package com.garderen.as.ui.common.widgets;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class UiCommonWidgetsMsg extends MsgCat
{
  /**
   * The bundle name is the fully qualified name of this class.
   */
  private static final String BUNDLE = "com.garderen.as.ui.common.widgets.UiCommonWidgetsMsg";
  private static final int PACKAGE_ID = 228;

  /**
   * Keys are decimal strings running from "1" to "69" with no value repeated; two constants with
   * the same value would select the same message.
   */
  public static final String ERR_DB_CONNECTION =  "1";
  public static final String ERR_SQL =  "2";
  public static final String ERR_SESSION_NOT_FOUND =  "3";
  public static final String ERR_ILLEGAL_STATE =  "4";
  /**
   * TransformingWidget.transform passes two arguments with this key: the widget name, then the
   * transformer exception's message.
   */
  public static final String ERR_TRANSFORMER =  "5";
  /**
   * TransformingWidget.getProperty passes one argument with this key: the property name that could
   * not be read from the attribute definition data.
   */
  public static final String ERR_GET_PROPERTY =  "6";
  public static final String ERR_DATASRC =  "7";
  public static final String ERR_UNMARSHAL =  "8";
  public static final String ERR_WIDGET_NAME =  "9";
  public static final String ERR_WIDGET_XSLT =  "10";
  public static final String ERR_WIDGET_COMP =  "11";
  public static final String ERR_WIDGET_RELATOR_DB =  "12";
  public static final String ERR_WIDGET_RELATOR_MARSHAL =  "13";
  public static final String ERR_PAGE_NOT_FOUND =  "14";
  public static final String ERR_DATA_BEAN_NOT_FOUND =  "15";
  public static final String ERR_REMOTE =  "16";
  public static final String ERR_CHOSEN_ITEM_NOT_FOUND =  "17";  
  public static final String COMPOSITE_KEYS_NOT_SUPPORTED =  "18";
  
  public static final String ERR_GNID_NO_DATA = "19";
  public static final String ERR_GNID_NO_PARENT = "20";  

  public static final String FIND_CONTENT_BUTTON = "21";
  public static final String FIND_CONTENT_TITLE = "22";
  public static final String BROWSE_BUTTON = "23";
  public static final String RESULTS_TITLE = "24";
  
  public static final String ERR_RETRIEVING_SPF_PATH = "25";
  public static final String ERR_BAD_DATE_FORMAT = "26";

  public static final String TXT_LBL_BTN_CLEAR = "27";
  public static final String TXT_LBL_BTN_UPLOAD = "28";
  public static final String TXT_LBL_BTN_ADD = "29";
  public static final String TXT_LBL_BTN_EDIT = "30";
  public static final String TXT_LBL_BTN_REMOVE = "31";
  public static final String TXT_LBL_BTN_VIEW = "32";
  
  public static final String ERR_PARENT_RELATION_INSTANCE_NOT_FOUND = "33";
  public static final String ERR_UNEXPECTED_OBJECT_TYPE = "34";
  
  public static final String TXT_SINGLE_MIN = "35";
  public static final String TXT_MULTIPLE_MIN = "36";
  public static final String TXT_SINGLE_MAX = "37";
  public static final String TXT_MULTIPLE_MAX = "38";
  public static final String TXT_SINGLE_MIN_SINGLE_MAX = "39";
  public static final String TXT_SAME_MIN_MAX = "40";
  public static final String TXT_MIN_MAX = "41";
  
  public static final String TXT_LBL_QUERY_LIMIT1 = "42";
  public static final String TXT_LBL_QUERY_LIMIT2 = "43";
  public static final String TXT_LBL_QUERY_STARTINDEX_FIRST = "44";
  public static final String TXT_LBL_QUERY_STARTINDEX_ITEMNUMBER = "45";
  public static final String TXT_LBL_CACHEDURATION_SECONDS = "46";
  public static final String TXT_LBL_CACHEDURATION_MINUTES = "47";
  public static final String TXT_LBL_CACHEDURATION_HOURS = "48";
  public static final String TXT_LBL_SELECTDEFAULTCOMPONENT = "49";
  
  public static final String CREATE_BUTTON = "50";
  
  public static final String TXT_LBL_CCLIST_FULL = "51";
  public static final String TXT_LBL_CCLIST_TOP = "52";
  public static final String TXT_LBL_CCLIST_BREAD = "53";
  public static final String TXT_LBL_CCLIST_PEER = "54";
  public static final String TXT_LBL_CCLIST_SUB = "55";
  public static final String TXT_LBL_CCLIST_HOME = "56";
  
  public static final String TXT_HELP_CCLIST_FULL = "57";
  public static final String TXT_HELP_CCLIST_TOP = "58";
  public static final String TXT_HELP_CCLIST_BREAD = "59";
  public static final String TXT_HELP_CCLIST_PEER = "60";
  public static final String TXT_HELP_CCLIST_SUB = "61";
  
  public static final String TXT_LBL_CACHEDURATION_CHECKBOX = "62";
  
  public static final String TXT_LBL_QUERYBUILDER_EDIT = "63";
  public static final String TXT_LBL_QUERYBUILDER_CLEAR = "64";
  public static final String TXT_MSG_QUERYBUILDER_NO_RULE = "65";
  public static final String TXT_MSG_QUERYBUILDER_CONFIRM_CLEAR = "66";
  public static final String TXT_LBL_QUERYBUILDER_ADD = "67";
  
  public static final String TXT_LBL_BTN_CREATE = "68";
  public static final String TXT_LBL_BTN_CREATE_WIZARD = "69";
  
  /**
   * Created once when the class is initialized; every static getMsgObject overload delegates to
   * this instance.
   */
  private static UiCommonWidgetsMsg mInst = new UiCommonWidgetsMsg(26,BUNDLE,PACKAGE_ID);

  /**
   * Private, so mInst is the only instance, and the class cannot be subclassed because it is
   * final.
   */
  private UiCommonWidgetsMsg(int productId, String bundleName, int packageId)
  {
    super(productId, bundleName, packageId);
  }

  /**
   * Uses the class loader that loaded this class; the args array is handed to getMO as given.
   */
  public static MsgObject getMsgObject(String key,Object[] args)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(),key,args);
  }

  public static MsgObject getMsgObject(String key)
  {
    // Passes null as the argument array for messages that take no arguments.
    return mInst.getMO(mInst.getClass().getClassLoader(),key,null);
  }

  public static MsgObject getMsgObject(String key,Object arg)
  {
    // Wraps one argument in a one-element array, so getMsgObject(ERR_GET_PROPERTY, "title") sends
    // {"title"}; a null argument still becomes {null} rather than a null array.
    Object[] args = {arg};
    return mInst.getMO(mInst.getClass().getClassLoader(),key,args);
  }

  public static MsgObject getMsgObject(String key,Object arg1,Object arg2)
  {
    // Packs the arguments in call order, so with ERR_TRANSFORMER the widget name is element 0 and
    // the exception message is element 1.
    Object[] args = {arg1,arg2};
    return mInst.getMO(mInst.getClass().getClassLoader(),key,args);
  }

  public static MsgObject getMsgObject(String key,Object arg1,Object arg2,Object arg3)
  {
    Object[] args = {arg1,arg2,arg3};
    return mInst.getMO(mInst.getClass().getClassLoader(),key,args);
  }

  /**
   * The overloads from here on take the same argument shapes as those above, but getMO receives
   * the caller's class loader instead of this class's loader.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key,Object[] args)
  {
    return mInst.getMO(loader,key,args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key)
  {
    // Same as the key-only form above, with the caller's loader and a null argument array.
    return mInst.getMO(loader,key,null);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key,Object arg)
  {
    Object[] args = {arg};
    return mInst.getMO(loader,key,args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key,Object arg1,Object arg2)
  {
    Object[] args = {arg1,arg2};
    return mInst.getMO(loader,key,args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key,Object arg1,Object arg2,Object arg3)
  {
    // Three arguments become a three-element array in the order given.
    Object[] args = {arg1,arg2,arg3};
    return mInst.getMO(loader,key,args);
  }
}
