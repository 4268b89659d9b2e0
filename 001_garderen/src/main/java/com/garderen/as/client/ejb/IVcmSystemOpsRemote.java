/*
 * Remote view of the system operations, with its JNDI name.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Remote;

@Remote
public abstract interface IVcmSystemOpsRemote
  extends IVcmSystemOps
{
  public static final String JNDI = "VcmSystemOps#" + IVcmSystemOpsRemote.class.getName();
}
