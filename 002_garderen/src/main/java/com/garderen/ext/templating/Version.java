package com.garderen.ext.templating;

import java.io.File;

public class Version {

  private static final String INSTALLDIR_SYSTEM_PROP = "com.garderen.installDir";
  private static final String Version = "8.1";

  /**
   * Return the version.
   * 
   * Taken from the last path segment of the install directory, with
   * underscores turned into dots; falls back to the default version.
   */
  public static String getVersion() {
    String installdir = System.getProperty(INSTALLDIR_SYSTEM_PROP);
    if (installdir != null) {
      // If the value has no separator, the whole value is used. A trailing separator gives an
      // empty string. A last segment of 8_1 returns 8.1.
      String installstring = installdir
          .substring(installdir.lastIndexOf(File.separatorChar) + 1);
      return installstring.replace('_', '.');
    }
    return Version;
  }
}
