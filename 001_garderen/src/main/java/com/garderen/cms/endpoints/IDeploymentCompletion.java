package com.garderen.cms.endpoints;

public abstract interface IDeploymentCompletion
{
  public abstract boolean intitialize(String paramString);

  /**
   * Receives the item and the overall status; NoOpCompletionNotifier always returns true.
   */
  public abstract boolean deployCompleted(IDeploymentItemContext paramIDeploymentItemContext, DeploymentStatus paramDeploymentStatus);

  public abstract void cleanup();
}
