/*
 * Remote view of the unmanaged object operations; JNDI joins "UnmanagedObjectOps", '#' and this
 * name.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Remote;

@Remote
public abstract interface IUnmanagedObjectOpsRemote
  extends IUnmanagedObjectOps
{
  public static final String JNDI = "UnmanagedObjectOps#" + IUnmanagedObjectOpsRemote.class.getName();
}
