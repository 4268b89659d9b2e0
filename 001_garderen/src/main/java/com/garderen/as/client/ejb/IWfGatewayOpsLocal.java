/*
 * Local EJB view; adds no members to the shared IWfGatewayOps contract.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Local;

@Local
public interface IWfGatewayOpsLocal
  extends IWfGatewayOps
{}
