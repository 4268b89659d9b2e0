/*
 * Declares the unmanaged object EJB contract, whose only method, temp, takes and returns nothing.
 */
package com.garderen.as.client.ejb;

public abstract interface IUnmanagedObjectOps
  extends IOps
{
  public static final String MAPPED_NAME = "UnmanagedObjectOps";
  public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogic";
  
  public abstract void temp();
}
