package com.garderen.install.api;

/**
 * Settings of the application server configuration of the install API.
 */
public class WlsConfig
{
  /** True: the output of the server commands run by InstallOps is not echoed to the console. */
  public static boolean silentMode = false;
}
