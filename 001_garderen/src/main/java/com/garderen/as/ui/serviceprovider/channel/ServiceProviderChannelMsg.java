/*
 * Gives static access to one message catalog for the channel screens. A single private instance,
 * built at class load with a fixed product id, bundle name and package id, answers every
 * getMsgObject overload through getMO. The public string constants are the keys callers pass in.
 */
package com.garderen.as.ui.serviceprovider.channel;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ServiceProviderChannelMsg extends MsgCat
{
  private static final String BUNDLE = "com.garderen.as.ui.serviceprovider.channel.ServiceProviderChannelMsg";
  private static final int PACKAGE_ID = 250;
  /**
   * Keys are numeric strings local to this catalog. ServiceproviderChannelActionMsg uses the same
   * values, such as "1", for its own messages, so pass a key only to the class that declares it.
   */
  public static final String URL_IMG_BTN_ASSOCIATE = "1";
  public static final String URL_IMG_BTN_ASSOCIATE_ROLLOVER = "2";
  public static final String URL_IMG_BTN_ASSOCIATE_DISABLED = "3";
  public static final String TXT_WINDOW_NAME_ASSOCIATE = "4";
  public static final String TXT_LBL_BTN_ASSOCIATE = "5";
  public static final String URL_ACTION_ASSOCIATESF = "6";
  public static final String URL_ACTION_ASSOCIATECI = "7";
  public static final String TXT_MSG_CONFIRM_PROJECT_BULK_ASSOCIATE = "8";

  public static final String TXT_MSG_CHANNEL_DESCRIPTION = "9";
  public static final String TXT_LABEL_STATUS = "10";
  public static final String TXT_STATUS_ACTIVE = "11";
  public static final String TXT_STATUS_INACTIVE = "12";
  public static final String TXT_LABEL_STATUS_ACTIVE = "13";
  public static final String TXT_LABEL_STATUS_INACTIVE = "14";
  public static final String TXT_PORTAL_NAVIGATION_ITEM = "15";
  public static final String TXT_PORTAL_NAVIGATION_ITEM_SUB_DESCRIPTION = "16";
  public static final String ERR_VAP_NAVITEM_LOOKUP = "17";
  public static final String TXT_ENTER_PUBLISH_DATE = "18";

  public static final String TXT_LBL_SELECT_CHANNEL = "19";
  /**
   * Built eagerly in the static initializer, so it exists before any getMsgObject call and every
   * caller shares it.
   */
  private static ServiceProviderChannelMsg mInst = new ServiceProviderChannelMsg(26, "com.garderen.as.ui.serviceprovider.channel.ServiceProviderChannelMsg", 250);

  /**
   * Private, so the static instance is the only one.
   */
  private ServiceProviderChannelMsg(int productId, String bundleName, int packageId)
  {
    super(productId, bundleName, packageId);
  }

  public static MsgObject getMsgObject(String key, Object[] args)
  {
    // Overloads without a loader argument pass the class loader of this class to getMO.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key)
  {
    // The no-argument form sends null rather than an empty array.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }

  public static MsgObject getMsgObject(String key, Object arg)
  {
    // Fixed-arity overloads wrap their arguments in a new array in order, so arg1 fills slot 0. A
    // single null arg still gives a one-element array holding null.
    Object[] args = { arg };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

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

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args)
  {
    // Loader variants let the caller choose the class loader handed to getMO and otherwise match
    // the overloads above.
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key)
  {
    return mInst.getMO(loader, key, null);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg)
  {
    Object[] args = { arg };
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2)
  {
    Object[] args = { arg1, arg2 };
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3)
  {
    Object[] args = { arg1, arg2, arg3 };
    return mInst.getMO(loader, key, args);
  }
}
