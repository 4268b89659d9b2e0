/*
 * Adds only JNDI, here ManagedObjectOps#com.garderen.as.client.ejb.IManagedObjectOpsRemote.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Remote;

@Remote
public abstract interface IManagedObjectOpsRemote extends IManagedObjectOps
{
  public static final String JNDI = "ManagedObjectOps#" + IManagedObjectOpsRemote.class.getName();
}
