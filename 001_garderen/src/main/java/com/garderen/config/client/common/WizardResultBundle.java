/*
 * Pairs the status of a wizard step with the panel to show next, if any; createResult is shorthand
 * for the status-only constructor.
 */
package com.garderen.config.client.common;

import com.garderen.translate.ITranslatableJavaBean;

import java.io.Serializable;

public class WizardResultBundle
  implements Serializable, ITranslatableJavaBean
{
  private ConfigStatus mConfigStatus;
  private WizardPanelBundle mWizardPanel;

  public static WizardResultBundle createResult(ConfigStatus status)
  {
    return new WizardResultBundle(status);
  }

  public WizardResultBundle()
  {
  }

  public WizardResultBundle(ConfigStatus status)
  {
    this.mConfigStatus = status;
  }

  public ConfigStatus getConfigStatus()
  {
    return this.mConfigStatus;
  }

  public void setConfigStatus(ConfigStatus status)
  {
    this.mConfigStatus = status;
  }

  public WizardPanelBundle getWizardPanel()
  {
    return this.mWizardPanel;
  }

  public void setWizardPanel(WizardPanelBundle wizardPanel)
  {
    this.mWizardPanel = wizardPanel;
  }

  /**
   * True only when a status is set, its code is non-null and that code is the ERROR constant
   * itself, compared by reference. A missing status or code counts as no error.
   */
  public boolean isError()
  {
    if (this.mConfigStatus == null) {
      return false;
    }
    if (this.mConfigStatus.getConfigStatusCode() == null) {
      return false;
    }
    if (this.mConfigStatus.getConfigStatusCode() == ConfigStatusCode.ERROR) {
      return true;
    }
    return false;
  }
}
