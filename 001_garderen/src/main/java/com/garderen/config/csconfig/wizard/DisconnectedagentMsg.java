/*
 * Singleton message catalog for one resource bundle, queried only through static methods. Each
 * getMsgObject overload delegates to getMO on the single instance with a class loader, a key and
 * an argument array. Overloads without a loader pass the loader of this class. Those that take
 * discrete arguments put one, two or three values into a new array, and key-only calls send null.
 */
package com.garderen.config.csconfig.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class DisconnectedagentMsg extends MsgCat
{
  /**
   * The digits at the end of a constant's name are not its key. WIDGET_AGENT_NAME_13 resolves to
   * "2", WIDGET_AGENT_PORT_13 to "3", and WIDGET_AGENT_NAME_4 to "6", so always pass the constant
   * and never a number taken from its name.
   */
  public static final String DISCONNECTEDAGENTMSG_TITLE = "1";
  public static final String WIDGET_AGENT_NAME_13 = "2";
  public static final String WIDGET_AGENT_PORT_13 = "3";
  public static final String WIDGET_LABEL_14 = "4";
  public static final String PANEL_AGENT_INFO_15 = "5";
  public static final String WIDGET_AGENT_NAME_4 = "6";
  private static final String BUNDLE = "com.garderen.config.csconfig.wizard.DisconnectedagentMsg";
  /**
   * Created once at class initialization with product 8, the name held in BUNDLE and package 131.
   * That package equals PACKAGE_ID, so change both together.
   */
  private static DisconnectedagentMsg mInst = new DisconnectedagentMsg(8, 
    "com.garderen.config.csconfig.wizard.DisconnectedagentMsg", 131);
  private static final int PACKAGE_ID = 131;
  
  /**
   * Private, so only mInst exists and every lookup goes through the static getMsgObject methods.
   */
  private DisconnectedagentMsg(int productID, String bundleName, int msgCatSystemMessagePackageId)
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
  
  public static MsgObject getMsgObject(String key, Object arg1, Object arg2)
  {
    // For example, a call with arguments a and b reaches getMO as the array {a, b}, keeping the
    // order given.
    Object[] args = { arg1, arg2 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }
  
  public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3)
  {
    Object[] args = { arg1, arg2, arg3 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }
  
  /**
   * Supply a loader here when the bundle must be found through a class loader other than this
   * class's.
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
