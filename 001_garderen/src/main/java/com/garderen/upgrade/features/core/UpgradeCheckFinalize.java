package com.garderen.upgrade.features.core;

import com.garderen.as.config.ConfigMsg;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.upgrade.UpgradeConstants;
import com.garderen.upgrade.check.UpgradePrereqsCheckResultsHolder;
import com.garderen.util.MsgObject;

/**
 * Last step of a pre-upgrade check: reports the collected results. Errors fail the check (a
 * warning only, unless the upgrade runs unattended); without errors the given system property is
 * set to "true"; with neither errors nor warnings the check is done.
 */
public class UpgradeCheckFinalize extends ActionStep
{
  private final CheckPrereqsActionMgr mMgr;
  private final String mPassedSysProp;
  private final UpgradePrereqsCheckResultsHolder mResults;

  public UpgradeCheckFinalize(CheckPrereqsActionMgr mgr, String passedSysProp, UpgradePrereqsCheckResultsHolder results)
  {
    super(1);
    mMgr = mgr;
    mPassedSysProp = passedSysProp;
    mResults = results;
  }

  public ConfigStatus doStep()
  {
    if (mMgr.isUpgradeTrojanFailureStepEnabled())
      return ConfigStatus.createError(new Exception(UpgradeConstants.ARTIFICIAL_ERROR_MSG));
    boolean unattended = Boolean.parseBoolean(CheckPrereqsActionMgr.isAutoUpgrade);
    MsgObject mo = ConfigMsg.getMsgObject("149", mResults.getAllMessagesAsString());
    if (mResults.hasErrors())
      return unattended ? ConfigStatus.createError(mo) : ConfigStatus.createWarning(mo);
    System.setProperty(mPassedSysProp, "true");
    if (mResults.hasWarnings())
      return unattended ? ConfigStatus.createError(mo) : ConfigStatus.createWarning(mo);
    mMgr.setChecksPassed(true);
    return ConfigStatus.getOK();
  }
}
