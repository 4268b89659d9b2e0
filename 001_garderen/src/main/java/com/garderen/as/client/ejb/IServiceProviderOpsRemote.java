/*
 * Remote view of the service provider operations; JNDI joins "ServiceProviderOps", '#' and this
 * interface's name.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Remote;

@Remote
public abstract interface IServiceProviderOpsRemote
  extends IServiceProviderOps
{
  public static final String JNDI = "ServiceProviderOps#" + IServiceProviderOpsRemote.class.getName();
}
