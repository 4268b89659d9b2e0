/*
 * Adds only JNDI, here EventRecorderOps#com.garderen.as.client.ejb.IEventRecorderOpsRemote.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Remote;

@Remote
public abstract interface IEventRecorderOpsRemote extends IEventRecorderOps
{
  public static final String JNDI = "EventRecorderOps#" + IEventRecorderOpsRemote.class.getName();
}
