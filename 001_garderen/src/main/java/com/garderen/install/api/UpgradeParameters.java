package com.garderen.install.api;

/**
 * The install parameters of the install an upgrade starts from.
 */
public class UpgradeParameters extends InstallParameters
{
  public String getManagedServerName()
  {
    return getVcmInfo().getManagedServerName();
  }
}
