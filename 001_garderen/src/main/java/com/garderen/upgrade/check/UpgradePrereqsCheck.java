package com.garderen.upgrade.check;

import java.io.File;

import com.garderen.upgrade.util.UpgradeVersionUtil;
import com.garderen.util.VersionInfo;

/**
 * Pre-upgrade checks of an installation. Versions are installed side by side under
 * &lt;rootInstallDir&gt;/Content/&lt;dirVersion&gt; (e.g. Content/16_2).
 */
public class UpgradePrereqsCheck
{
  /**
   * The installed version found by determineCurrentVersion; null when there is none.
   */
  public static class VersionCheckResult
  {
    private final VersionInfo mVersion;
    private final UpgradePrereqsCheckResult mResult;

    public VersionCheckResult(VersionInfo version, UpgradePrereqsCheckResult result)
    {
      mVersion = version;
      mResult = result;
    }

    public VersionInfo getVersion()
    {
      return mVersion;
    }

    public UpgradePrereqsCheckResult getResult()
    {
      return mResult;
    }
  }

  /**
   * The newest version installed under rootInstallDir that is older than targetVersion: the
   * version the upgrade starts from. A result without a version carries an ERROR.
   */
  public VersionCheckResult determineCurrentVersion(String rootInstallDir, VersionInfo targetVersion)
  {
    VersionInfo newest = null;
    File[] dirs = new File(rootInstallDir, "Content").listFiles();
    if (dirs != null)
    {
      for (File dir : dirs)
      {
        if (!dir.isDirectory() || !dir.getName().matches("\\d+(_\\d+)+"))
          continue;
        VersionInfo v = VersionInfo.getInstance(dir.getName().replace('_', '.'));
        if (UpgradeVersionUtil.compare(v, targetVersion) < 0
            && (newest == null || UpgradeVersionUtil.compare(v, newest) > 0))
          newest = v;
      }
    }
    if (newest != null)
      return new VersionCheckResult(newest, new UpgradePrereqsCheckResult(PrereqStatus.SUCCESS));
    UpgradePrereqsCheckResult error = new UpgradePrereqsCheckResult(PrereqStatus.ERROR);
    error.appendToWarningMsg("No installed version older than " + targetVersion.getFullVersion()
                             + " found in " + new File(rootInstallDir, "Content"));
    return new VersionCheckResult(null, error);
  }
}
