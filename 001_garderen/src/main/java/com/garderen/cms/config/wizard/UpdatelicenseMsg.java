/*
 * Supplies message objects for the license update wizard: its title, panels, serial number entry
 * and confirmation, and the choice between typing a license key and browsing for a license file.
 * Every static method goes through one private catalog instance created at class load. The
 * overloads differ only in how the arguments reach getMO and in which class loader is used.
 */
package com.garderen.cms.config.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class UpdatelicenseMsg
  extends MsgCat {
  private static final String BUNDLE = "com.garderen.cms.config.wizard.UpdatelicenseMsg";
  private static final int PACKAGE_ID = 263;
  /**
   * Each constant is a bundle key written as a numeric string from "1" to "14", and it is the key
   * that getMO looks up in the bundle named above.
   */
  public static final String UPDATEVCMLICENSEMSG_TITLE = "1";
  public static final String UPDATEVCMLICENSEMSG_PANEL = "2";
  public static final String UPDATEVCMLICENSEMSG_LABEL = "3";
  public static final String UPDATEVCMLICENSEMSG_WIDGET = "4";
  public static final String UPDATESERIALNUMBER_LABEL = "5";
  public static final String UPDATESERIALNUMBER_WIDGET = "6";
  public static final String UPDATESERIALNUMBER_WIDGET_CONFIRM = "7";
  public static final String CONFIRM = "8";
  public static final String UPDATEVCMLICENSE_LAST_PANEL = "9";
  public static final String LICENSE_OPTIONS_LABEL = "10";
  public static final String LICENSE_TEXTFIELD_OPTION = "11";
  public static final String LICENSE_FILEBROWSE_OPTION = "12";
  public static final String LICENSE_FILEBROWSE_TEXT = "13";
  public static final String LICENSE_KEY_PATH = "14";
  /**
   * The singleton catalog; private construction means every lookup shares its bundle name and
   * package number.
   */
  private static UpdatelicenseMsg mInst = new UpdatelicenseMsg(8,
                                                               "com.garderen.cms.config.wizard.UpdatelicenseMsg",
                                                               263);
  
  private UpdatelicenseMsg(int productId, String bundleName, int packageId) {
    super(productId, bundleName, packageId);
  }
  
  /**
   * An args array is forwarded unchanged. A message with more than three arguments has to come
   * through here.
   */
  public static MsgObject getMsgObject(String key, Object[] args) {
    return mInst.getMO(mInst.getClass().getClassLoader(),
                       key,
                       args);
  }
  
  /**
   * With no arguments the args slot is null.
   */
  public static MsgObject getMsgObject(String key) {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }
  
  public static MsgObject getMsgObject(String key, Object arg) {
    Object[] args = { arg };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }
  
  /**
   * Loose arguments are packed in the order given, so arg1 lands in the first array slot and arg2
   * in the second.
   */
  public static MsgObject getMsgObject(String key,
                                       Object arg1,
                                       Object arg2) {
    Object[] args = { arg1, arg2 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }
  
  public static MsgObject getMsgObject(String key,
                                       Object arg1,
                                       Object arg2,
                                       Object arg3) {
    Object[] args = { arg1, arg2, arg3 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }
  
  /**
   * These mirror the overloads above but search the bundle through the given loader instead of
   * this class's own loader.
   */
  public static MsgObject getMsgObject(ClassLoader loader,
                                       String key,
                                       Object[] args) {
    return mInst.getMO(loader, key, args);
  }
  
  public static MsgObject getMsgObject(ClassLoader loader, String key) {
    return mInst.getMO(loader, key, null);
  }
  
  public static MsgObject getMsgObject(ClassLoader loader,
                                       String key,
                                       Object arg) {
    Object[] args = { arg };
    return mInst.getMO(loader, key, args);
  }
  
  public static MsgObject getMsgObject(ClassLoader loader,
                                       String key,
                                       Object arg1,
                                       Object arg2) {
    Object[] args = { arg1, arg2 };
    return mInst.getMO(loader, key, args);
  }
  
  public static MsgObject getMsgObject(ClassLoader loader,
                                       String key,
                                       Object arg1,
                                       Object arg2,
                                       Object arg3) {
    Object[] args = { arg1, arg2, arg3 };
    return mInst.getMO(loader, key, args);
  }
}
