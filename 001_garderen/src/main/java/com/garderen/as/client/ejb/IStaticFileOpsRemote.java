/*
 * Remote view of the static file operations, with its JNDI name.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Remote;

@Remote
public abstract interface IStaticFileOpsRemote
  extends IStaticFileOps
{
  public static final String JNDI = "StaticFileOps#" + IStaticFileOpsRemote.class.getName();
}
