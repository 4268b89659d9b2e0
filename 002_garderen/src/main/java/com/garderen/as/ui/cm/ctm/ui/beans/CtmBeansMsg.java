/*
 * Message catalog for these page services. It maps string keys to localized MsgObject instances
 * through a single MsgCat instance, which is created once when the class loads with a fixed bundle
 * name, product id and package id. The getMsgObject overloads only differ in how they package up
 * to three arguments and which class loader they pass. Those without a loader use the loader that
 * loaded this class.
 */
package com.garderen.as.ui.cm.ctm.ui.beans;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class CtmBeansMsg extends MsgCat
{

  /**
   * Base name of the resource bundle; it matches this class's fully qualified name.
   */
  private static final String BUNDLE = "com.garderen.as.ui.cm.ctm.ui.beans.CtmBeansMsg"; 
  /**
   * Passed to MsgCat together with the product id when the singleton is built.
   */
  private static final int PACKAGE_ID = 233; 

  /**
   * Keys are numeric strings and must match entries in the bundle. The numbering is not
   * contiguous, so a new key needs a number that is not already taken.
   */
  public static final String ERR_NO_CONTENT_TYPE = "1"; 
  public static final String ERR_NO_CONTENT_TYPE_IN_SESSION = "2"; 
  public static final String ERR_NO_PAGE_KEY = "4"; 
  public static final String ERR_SESSION_IS_NULL = "5"; 
  public static final String ERR_WRONG_WIDGET_TYPE = "6"; 
  public static final String ERR_MINYEAR_CANT_BE_GREATER_THAN_MAXYEAR = "7"; 
  public static final String ERR_CONVERTING_TO_INTEGER = "8"; 
  public static final String ERR_YEAR_VALUE_LESS_THAN_4_DIGITS = "9";
  public static final String ERR_REFERENCE_REMOVE_FAILED = "10";
  public static final String ERR_INTEGER_REQUIRED = "11";
  public static final String TXT_WIDGET_COLUMNS_LABEL = "12";
  public static final String TXT_WIDGET_MAXLEN_LABEL = "13";
  public static final String TXT_WIDGET_ROWS_LABEL = "14";
  public static final String TXT_WIDGET_LISTSIZE_LABEL = "15";
  public static final String ERR_WRONG_WIDGET_TYPE2 = "16"; 
  public static final String ERR_NO_FORMBEAN = "24"; 
  public static final String ERR_NO_PROP_PAGE = "25"; 
  public static final String ERR_NO_ATTRDEF_IN_PAGE = "26"; 
  public static final String ERR_NO_CONTENT_TYPE_DATA = "27"; 
  public static final String ERR_NO_RADIO_BUTTONS_DEFINED = "28"; 
  public static final String ERR_NO_SELECT_OPTIONS_DEFINED = "29"; 
  public static final String ERR_MAX_LESS_THAN_MIN = "30"; 
  public static final String ERR_EDITLIVE_REQUIRED_CONFIG_FILE = "31"; 
  public static final String ERR_EDITLIVE_REQUIRED_WINDOW_HEIGHT = "32"; 
  public static final String ERR_EDITLIVE_REQUIRED_WINDOW_WIDTH = "33"; 
 

  /**
   * Private, so the only instance is mInst.
   */
  private CtmBeansMsg(int productId, String bundleName, int packageId)
  {
    super(productId, bundleName, packageId);
  }

  
  private static CtmBeansMsg mInst;

  /**
   * Runs once when the class loads, so mInst is set before any static getMsgObject call can reach
   * it.
   */
  static
  {
    // 26 is passed as the productId constructor argument.
    mInst = new CtmBeansMsg(
      26,
      BUNDLE,
      PACKAGE_ID);
  }

  public static MsgObject getMsgObject(String key, Object[] args)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args );
  }

  public static MsgObject getMsgObject(String key)
  {
    // A null argument array is used for messages that have no placeholders.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }

  public static MsgObject getMsgObject(String key, Object arg)
  {
    // A single argument is wrapped in a one-element array, so it fills the first placeholder.
    Object args[] = { arg };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key, Object arg1, Object arg2)
  {
    Object args[] = { arg1, arg2 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3)
  {
    Object args[] = { arg1, arg2, arg3 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args)
  {
    // Lets callers resolve the bundle through a class loader other than this class's own.
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key)
  {
    return mInst.getMO(loader, key, null);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg)
  {
    Object args[] = { arg };
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2)
  {
    Object args[] = { arg1, arg2 };
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3)
  {
    Object args[] = { arg1, arg2, arg3 };
    return mInst.getMO(loader, key, args);
  }
}
