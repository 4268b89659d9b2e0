/*
 * Adds only JNDI, here EventOps#com.garderen.as.client.ejb.IEventOpsRemote.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Remote;

@Remote
public abstract interface IEventOpsRemote extends IEventOps
{
  public static final String JNDI = "EventOps#" + IEventOpsRemote.class.getName();
}
