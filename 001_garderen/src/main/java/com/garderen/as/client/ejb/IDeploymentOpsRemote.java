/*
 * Remote EJB view of IDeploymentOps, so arguments and results pass by value and must be
 * serializable.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Remote;

@Remote
public abstract interface IDeploymentOpsRemote extends IDeploymentOps
{
  /**
   * Yields "DeploymentOps#com.garderen.as.client.ejb.IDeploymentOpsRemote"; its prefix matches
   * MAPPED_NAME.
   */
  public static final String JNDI = "DeploymentOps#" + IDeploymentOpsRemote.class.getName();
}
