/*
 * Adds two ExtendedRole lookups, one by AppObjectId and one by role name, to the operations
 * inherited from IPersistableUnmanagedObjectOps. Both may throw ApplicationException.
 */
package com.garderen.as.client.ejb;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ExtendedRole;

public abstract interface IExtendedRoleOps extends IPersistableUnmanagedObjectOps
{
  public static final String MAPPED_NAME = "ExtendedRoleOps";
  public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.role.ExtendedRoleOpsLogic";

  public abstract ExtendedRole findById(AppObjectId id)
    throws ApplicationException;

  public abstract ExtendedRole findByRoleName(String roleName)
    throws ApplicationException;
}
