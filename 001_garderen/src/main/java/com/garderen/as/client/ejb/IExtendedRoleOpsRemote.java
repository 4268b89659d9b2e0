/*
 * Adds only JNDI, here ExtendedRoleOps#com.garderen.as.client.ejb.IExtendedRoleOpsRemote.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Remote;

@Remote
public abstract interface IExtendedRoleOpsRemote extends IExtendedRoleOps
{
  public static final String JNDI = "ExtendedRoleOps#" + IExtendedRoleOpsRemote.class.getName();
}
