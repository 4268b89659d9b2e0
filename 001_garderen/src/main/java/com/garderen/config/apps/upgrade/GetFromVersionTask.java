package com.garderen.config.apps.upgrade;

import com.garderen.config.client.cachefile.CSLocalFactory;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.CSComponent;
import com.garderen.util.VersionInfo;

/**
 * The version an upgrade starts from: the version recorded in the configuration of the content
 * management installation being upgraded, whose config file vgncfg.properties names
 * (vignette.cms.configFile, found as CSLocalFactory finds it). Read once per run.
 */
public class GetFromVersionTask
{
  private static VersionInfo sFromVersion;

  public static synchronized VersionInfo getFromVersion()
  {
    if (sFromVersion == null)
    {
      try
      {
        IConfigSpaceCS cs = CSLocalFactory.getAppServerCSLocal("cms").getConfigSpace();
        sFromVersion = VersionInfo.getInstance(CSComponent.getCSComponent(cs).getVersion());
      }
      catch (ConfigException e)
      {
        throw new IllegalStateException("Could not read the version to upgrade from", e);
      }
    }
    return sFromVersion;
  }
}
