package com.garderen.upgrade.features.core;

import com.garderen.upgrade.UpgradeActionMgrBase;

/**
 * Base of the action managers that check, before an upgrade, that a part of the installation is
 * ready for it. Its steps record their results in a results holder that an UpgradeCheckFinalize
 * step reports; the check counts as done once that step found neither errors nor warnings.
 */
public abstract class CheckPrereqsActionMgr extends UpgradeActionMgrBase
{
  /** The AutoUpgrade system property: "true" when the upgrade runs without a user. */
  protected static final String isAutoUpgrade = System.getProperty("AutoUpgrade");

  private boolean mChecksPassed = false;

  public boolean isUpgraded()
  {
    return mChecksPassed;
  }

  void setChecksPassed(boolean passed)
  {
    mChecksPassed = passed;
  }
}
