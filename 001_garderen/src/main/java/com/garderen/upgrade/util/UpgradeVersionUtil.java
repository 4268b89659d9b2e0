package com.garderen.upgrade.util;

import com.garderen.util.VersionInfo;

/**
 * Which installed versions this release upgrades: from 16.0, the oldest version its runtime
 * services upgrade (RuntimeServicesActionMgr) handles, up to the version before the running one.
 */
public class UpgradeVersionUtil
{
  /** The oldest version this release upgrades from. */
  public static final VersionInfo OLDEST_UPGRADABLE = VersionInfo.getInstance1600();

  /**
   * True if fromVersion is at least OLDEST_UPGRADABLE and older than the running version.
   */
  public static boolean isUpgradable(VersionInfo fromVersion)
  {
    return compare(fromVersion, OLDEST_UPGRADABLE) >= 0 && compare(fromVersion, VersionInfo.getInstance()) < 0;
  }

  /**
   * Orders versions by major, minor, revision and patch level, each compared as a number.
   */
  public static int compare(VersionInfo a, VersionInfo b)
  {
    String[][] parts = {
      {a.getMajorVersion(), b.getMajorVersion()}, {a.getMinorVersion(), b.getMinorVersion()},
      {a.getRevision(), b.getRevision()}, {a.getPatchLevel(), b.getPatchLevel()}};
    for (String[] p : parts)
    {
      int c = Integer.compare(number(p[0]), number(p[1]));
      if (c != 0)
        return c;
    }
    return 0;
  }

  private static int number(String s)
  {
    return s == null || s.length() == 0 ? 0 : Integer.parseInt(s);
  }
}
