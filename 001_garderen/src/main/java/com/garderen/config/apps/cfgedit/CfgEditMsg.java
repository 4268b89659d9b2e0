package com.garderen.config.apps.cfgedit;

import com.garderen.config.common.ConfigPackageIds;
import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Public message catalog used externally.  Uses the locale-specific bundle 'CfgEditMsg'
 */
public final class CfgEditMsg extends MsgCat {

  private static final String BUNDLE = "com.garderen.config.apps.cfgedit.CfgEditMsg";
  private static final int PACKAGE_ID = ConfigPackageIds.CONFIG_APPS_CFGEDIT;

  private static CfgEditMsg mInst = new CfgEditMsg(ConfigPackageIds.PRODUCT, BUNDLE, PACKAGE_ID);

  private CfgEditMsg(int productId, String bundleName, int packageId) {
    super(productId, bundleName, packageId);
  }

  public static MsgObject getMsgObject(String key) {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }

  public static MsgObject getMsgObject(String key, Object arg) {
    Object[] args = { arg };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key, Object[] args) {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }
}
