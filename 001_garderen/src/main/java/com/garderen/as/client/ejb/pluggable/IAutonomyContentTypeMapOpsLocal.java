/*
 * Local EJB view; adds no members to the type map contract.
 */
package com.garderen.as.client.ejb.pluggable;

import javax.ejb.Local;

@Local
public interface IAutonomyContentTypeMapOpsLocal
  extends IAutonomyContentTypeMapOps
{}
