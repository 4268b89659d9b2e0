/*
 * Singleton message catalog for one bundle, reached only through static methods. Every
 * getMsgObject overload calls getMO on the single instance with a class loader, a key and an
 * argument array. The loader is the caller's or, if omitted, the one that loaded this class. One,
 * two or three loose arguments are put into a new array in the order given, and key-only calls
 * pass null.
 */
package com.garderen.config.csconfig.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class NewcsagentMsg extends MsgCat
{
  public static final String NEWCSAGENTMSG_TITLE = "1";
  /**
   * Keys run from "1" to "15" with no gaps. Agent name (4 and 13) and agent info (2 and 15) each
   * have two separate constants, so choose the one that matches the panel being labelled.
   */
  public static final String PANEL_AGENT_INFO_2 = "2";
  public static final String WIDGET_LABEL_3 = "3";
  public static final String WIDGET_AGENT_NAME_4 = "4";
  public static final String PANEL_AGENT_DIRECTORY_5 = "5";
  public static final String WIDGET_LABEL_6 = "6";
  public static final String WIDGET_WORKING_DIRECTORY_7 = "7";
  public static final String PANEL_AGENT_PROTOCOL_8 = "8";
  public static final String WIDGET_LABEL_9 = "9";
  public static final String WIDGET_AGENT_PROTOCOL_10 = "10";
  /**
   * Item texts, for example for a choice list. ITEM_HTTP_11 is "11" and ITEM_T3_12 is "12".
   */
  public static final String ITEM_HTTP_11 = "11";
  public static final String ITEM_T3_12 = "12";
  public static final String WIDGET_AGENT_NAME_13 = "13";
  public static final String WIDGET_LABEL_14 = "14";
  public static final String PANEL_AGENT_INFO_15 = "15";
  private static final String BUNDLE = "com.garderen.config.csconfig.wizard.NewcsagentMsg";
  /**
   * Created at class initialization with product 8, the name in BUNDLE and package 109. The
   * package equals PACKAGE_ID, so both must be updated together.
   */
  private static NewcsagentMsg mInst = new NewcsagentMsg(8, "com.garderen.config.csconfig.wizard.NewcsagentMsg", 109);
  private static final int PACKAGE_ID = 109;
  
  /**
   * Private, so the catalog cannot be instantiated outside this class and mInst stays the only
   * instance.
   */
  private NewcsagentMsg(int productID, String bundleName, int msgCatSystemMessagePackageId)
  {
    super(productID, bundleName, msgCatSystemMessagePackageId);
  }
  
  public static MsgObject getMsgObject(String key, Object[] args)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }
  
  public static MsgObject getMsgObject(String key)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }
  
  public static MsgObject getMsgObject(String key, Object arg1)
  {
    Object[] args = { arg1 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }
  
  /**
   * For example, getMsgObject(PANEL_AGENT_INFO_2, a, b) reaches getMO with key "2" and the array
   * {a, b}.
   */
  public static MsgObject getMsgObject(String key, Object arg1, Object arg2)
  {
    Object[] args = { arg1, arg2 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }
  
  public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3)
  {
    Object[] args = { arg1, arg2, arg3 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }
  
  /**
   * This form looks the bundle up through the given loader instead of this class's.
   */
  public static MsgObject getMsgObject(ClassLoader bundleClassLoader, String key, Object[] args)
  {
    return mInst.getMO(bundleClassLoader, key, args);
  }
  
  public static MsgObject getMsgObject(ClassLoader bundleClassLoader, String key)
  {
    return mInst.getMO(bundleClassLoader, key, null);
  }
  
  public static MsgObject getMsgObject(ClassLoader bundleClassLoader, String key, Object arg1)
  {
    Object[] args = { arg1 };
    return mInst.getMO(bundleClassLoader, key, args);
  }
  
  public static MsgObject getMsgObject(ClassLoader bundleClassLoader, String key, Object arg1, Object arg2)
  {
    Object[] args = { arg1, arg2 };
    return mInst.getMO(bundleClassLoader, key, args);
  }
  
  public static MsgObject getMsgObject(ClassLoader bundleClassLoader, String key, Object arg1, Object arg2, Object arg3)
  {
    Object[] args = { arg1, arg2, arg3 };
    return mInst.getMO(bundleClassLoader, key, args);
  }
}
