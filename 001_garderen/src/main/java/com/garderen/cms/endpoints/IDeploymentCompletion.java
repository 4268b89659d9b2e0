/*
 * Callback told when a deployment item finishes, with a prefix-based setup and a cleanup step.
 */
package com.garderen.cms.endpoints;

public abstract interface IDeploymentCompletion
{
  public abstract boolean intitialize(String prefix);

  public abstract boolean deployCompleted(IDeploymentItemContext ctx, DeploymentStatus jobCompletionStatus);

  public abstract void cleanup();
}
