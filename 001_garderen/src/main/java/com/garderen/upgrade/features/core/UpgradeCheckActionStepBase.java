package com.garderen.upgrade.features.core;

import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.mgr.ActionStep;

/**
 * A step of a pre-upgrade check: doUpgradeStep records its findings in the manager's results
 * holder; an exception it throws makes the step fail.
 */
public abstract class UpgradeCheckActionStepBase extends ActionStep
{
  protected UpgradeCheckActionStepBase(String description)
  {
    super(1, description);
  }

  public abstract void doUpgradeStep() throws Exception;

  public ConfigStatus doStep()
  {
    try
    {
      doUpgradeStep();
      return ConfigStatus.getOK();
    }
    catch (Exception e)
    {
      return ConfigStatus.createError(e);
    }
  }
}
