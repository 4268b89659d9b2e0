package com.garderen.cms.endpoints.vctd;

import com.garderen.config.client.component.JDBCComponent;

/**
 * Interface to get to the registry information for DeploymentHandlers
 */
public interface IRecordDeployerConfig extends IDeployerConfig
{
  /** The getter for property dbConfig. */
  JDBCComponent getDeploymentDbConfig(String contentType, String deploymentType);

  /** The getter for the resource alias name. */
  String getResourceAliasName(String contentType, String deploymentType);
}
