/*
 * Adds only JNDI, here ObjectLabelOps#com.garderen.as.client.ejb.IObjectLabelOpsRemote.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Remote;

@Remote
public abstract interface IObjectLabelOpsRemote extends IObjectLabelOps
{
  public static final String JNDI = "ObjectLabelOps#" + IObjectLabelOpsRemote.class.getName();
}
