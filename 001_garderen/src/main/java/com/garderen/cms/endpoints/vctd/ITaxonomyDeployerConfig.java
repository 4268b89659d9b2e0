package com.garderen.cms.endpoints.vctd;

import com.garderen.config.client.component.JDBCComponent;

/**
 * Interface to get to the registry information for Taxonomy Deployment
 */
public interface ITaxonomyDeployerConfig extends IDeployerConfig
{
  /** The getter for property dbConfig. */
  JDBCComponent getDeploymentDbConfig(String contentType, String deploymentType);

}
