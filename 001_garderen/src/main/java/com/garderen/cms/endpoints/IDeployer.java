/*
 * Contract for a pluggable deployer with three levels of hooks. Whole-deployer setup and cleanup
 * form the first level. Per-item steps form the second, and their init and deploy stages report a
 * DeploymentStatus. Per-job start, commit and abort callbacks form the third, and each receives
 * the job id and header map.
 */
package com.garderen.cms.endpoints;

import java.util.HashMap;

public abstract interface IDeployer
{
  public abstract boolean initialize(IDeployerContext context, String deployerConfig);

  public abstract void cleanup();

  public abstract DeploymentStatus deployItemInit(IDeploymentItemContext itemContext);

  public abstract DeploymentStatus deployItem(IDeploymentItemContext itemContext);

  public abstract void deployItemCleanup(IDeploymentItemContext itemContext);

  public abstract void jobStart(String jobId, HashMap jobHeaders);

  public abstract void jobCommit(String jobId, HashMap jobHeaders);

  public abstract void jobAbort(String jobId, HashMap jobHeaders);

  public abstract String getDeployerDescriptor();
}
