package com.garderen.cms.endpoints.vctd;

import com.garderen.config.client.common.IConfigSpaceCS;

/**
 * Interface to get to the registry information for DeploymentHandlers
 */
public interface IDeployerConfig
{
  /**
   * Initialize the IDeployerConfig from the environment information.
   *
   * @param handlerId  Id of the deployment service
   * @param contentType Content type name used for overriding the configured
   * on in the ISpace
   * @param deploymentType Deployment Type used for overriding the configured
   * on in the ISpace
   * @param dataDir Data Directory used for overriding the configured
   * on in the ISpace
   * @return true if initialization succeeds
   */
  boolean initialize(String handlerId, String contentType,
                     String deploymentType, String dataDir);

  /**
   * @return the content type
   */
  String getContentType();

  /**
   * @return the deployment type
   */
  String getDeploymentType();

  /**
   * @return the configuration file
   */
  String getConfigFile();

  /**
   * @return the configuration id
   */
  String getConfigId();

  /**
   * @return the configuration space
   */
  IConfigSpaceCS getIConfigSpace();

  /**
   * getter for array of handler components active in this deployer
   *
   * @return array of IHandlerComponent objects
   */
  IHandlerComponent[] getDeploymentHandlerComponents();

  /** checks if there is a Primary Deployment Handler */
  boolean hasPrimaryDeploymentHandler();

  /** gets the stage name */
  String getStageName();
}
