/*
 * Remote view of the stream operations, with its JNDI name.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Remote;

@Remote
public abstract interface IStreamOpsRemote
  extends IStreamOps
{
  public static final String JNDI = "StreamOps#" + IStreamOpsRemote.class.getName();
}
