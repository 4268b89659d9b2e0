package com.garderen.config.apps.upgrade;

import com.garderen.install.api.InstallException;
import com.garderen.install.api.InstallParameters;

/**
 * The node type of the installation being upgraded: primary unless its install parameters
 * (lib/vgninstall.xml under the com.garderen.installDir system property) mark it a cluster node.
 * Read once per run.
 */
public class GetNodeTypeTask
{
  private static Boolean sPrimaryNode;

  public static synchronized boolean isPrimaryNode() throws InstallException
  {
    if (sPrimaryNode == null)
    {
      InstallParameters params = InstallParameters.getInstance(System.getProperty("com.garderen.installDir"));
      sPrimaryNode = Boolean.valueOf(!params.isClusterNode());
    }
    return sPrimaryNode.booleanValue();
  }
}
