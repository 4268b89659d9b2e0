package com.garderen.cms.endpoints;

import java.util.HashMap;

/**
 * Deployer strategy contract. Per-item calls report a DeploymentStatus; job calls get a job string
 * and a header map.
 */
public abstract interface IDeployer
{
  public abstract boolean initialize(IDeployerContext paramIDeployerContext, String paramString);

  public abstract void cleanup();

  public abstract DeploymentStatus deployItemInit(IDeploymentItemContext paramIDeploymentItemContext);

  public abstract DeploymentStatus deployItem(IDeploymentItemContext paramIDeploymentItemContext);

  public abstract void deployItemCleanup(IDeploymentItemContext paramIDeploymentItemContext);

  public abstract void jobStart(String paramString, HashMap paramHashMap);

  public abstract void jobCommit(String paramString, HashMap paramHashMap);

  public abstract void jobAbort(String paramString, HashMap paramHashMap);

  public abstract String getDeployerDescriptor();
}
