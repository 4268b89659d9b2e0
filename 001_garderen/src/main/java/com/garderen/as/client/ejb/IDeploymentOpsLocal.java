/*
 * Local EJB view of IDeploymentOps, declaring nothing beyond it.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Local;

@Local
public abstract interface IDeploymentOpsLocal extends IDeploymentOps
{
}
