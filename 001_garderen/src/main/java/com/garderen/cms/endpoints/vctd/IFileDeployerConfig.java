package com.garderen.cms.endpoints.vctd;

/**
 * Interface to get to the registry information for DeploymentHandlers
 */
public interface IFileDeployerConfig extends IDeployerConfig
{
	
  /** The getter for property mWorkingDir */
  String getWorkingDir();

  /** The getter for the deployment directory */
  String getDeploymentDirectory();

}
