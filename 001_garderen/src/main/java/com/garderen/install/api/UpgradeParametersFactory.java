package com.garderen.install.api;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import com.garderen.util.VersionInfo;

/**
 * The install parameters an upgrade works with: those of the current install (directory given by
 * the system property com.garderen.installDir) and those of the install of the version upgraded
 * from, which stands beside it (&lt;root&gt;/Content/&lt;dirVersion&gt;). Each is read once and shared.
 */
public class UpgradeParametersFactory
{
  private static final Map<String, UpgradeParameters> sUpgradeParameters = new HashMap<String, UpgradeParameters>();
  private static InstallParameters sInstallParameters;

  public static synchronized InstallParameters getInstallParameters(VersionInfo fromVersion) throws InstallException
  {
    if (sInstallParameters == null)
      sInstallParameters = InstallParameters.getInstance(getCurrentInstallDir());
    return sInstallParameters;
  }

  public static synchronized UpgradeParameters getUpgradeParameters(VersionInfo fromVersion) throws InstallException
  {
    UpgradeParameters p = sUpgradeParameters.get(fromVersion.getDirVersion());
    if (p == null)
    {
      p = new UpgradeParameters();
      p.setInstallDir(new File(new File(getCurrentInstallDir()).getParentFile(), fromVersion.getDirVersion()).getPath());
      p.loadInstallParameters();
      sUpgradeParameters.put(fromVersion.getDirVersion(), p);
    }
    return p;
  }

  public static UpgradeParameters getInstance(VersionInfo fromVersion) throws InstallException
  {
    return getUpgradeParameters(fromVersion);
  }

  /** Working directory of the content server of the install upgraded from. */
  public static String getVCMWorkingDir(VersionInfo fromVersion) throws InstallException
  {
    return getUpgradeParameters(fromVersion).getVcmInfo().getWorkingDirectory();
  }

  private static String getCurrentInstallDir() throws InstallException
  {
    String dir = System.getProperty("com.garderen.installDir");
    if (dir == null)
      throw new InstallException("System property com.garderen.installDir is not set");
    return dir;
  }
}
