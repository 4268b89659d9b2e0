package com.garderen.config.apps.upgrade;

import com.garderen.config.common.ConfigPackageIds;
import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Public message catalog used externally.  Uses the locale-specific bundle 'UpgradeMsg'
 */
public final class UpgradeMsg extends MsgCat {

  private static final String BUNDLE = "com.garderen.config.apps.upgrade.UpgradeMsg";
  private static final int PACKAGE_ID = ConfigPackageIds.CONFIG_APPS_UPGRADE;

  private static UpgradeMsg mInst = new UpgradeMsg(ConfigPackageIds.PRODUCT, BUNDLE, PACKAGE_ID);

  private UpgradeMsg(int productId, String bundleName, int packageId) {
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
