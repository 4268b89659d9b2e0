package com.garderen.as.client.javabean;

/**
 * Marks content items whose commit may skip checks made for other items (channel association
 * validation); such items also say whether they are deployed to the management stage.
 */
public interface IOptimizable
{
  /**
   * True if the item is not to be deployed to the management stage.
   */
  public boolean disableManagementStageDeployment();
}
