package com.garderen.as.client.ejb;

import javax.ejb.Remote;

/**
 * Remote view. Arguments and results are passed by value, so every parameter and return type must
 * stay serializable.
 */
@Remote
public interface IWfGatewayOpsRemote
  extends IWfGatewayOps
{
  /**
   * Resolves to "WfGatewayOps#com.garderen.as.client.ejb.IWfGatewayOpsRemote". The prefix repeats
   * MAPPED_NAME as a literal.
   */
  public static final String JNDI = "WfGatewayOps#" + IWfGatewayOpsRemote.class.getName();
}
