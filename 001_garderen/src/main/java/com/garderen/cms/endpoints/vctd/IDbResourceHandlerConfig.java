package com.garderen.cms.endpoints.vctd;

import com.garderen.config.client.component.JDBCComponent;

/**
 * Configuration interface for handlers that use a database resource
 */
public interface IDbResourceHandlerConfig extends IResourceHandlerConfig
{
  /** The getter for property dbConfig. */
  JDBCComponent getDeploymentDbConfig(IHandlerComponent handler);
}
