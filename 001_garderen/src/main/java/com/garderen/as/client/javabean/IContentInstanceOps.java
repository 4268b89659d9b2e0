/*
 * Declares saving and deleting a ManagedObject on top of IManagedObjectOps, with the same three
 * string constants as the other operation interfaces.
 */
package com.garderen.as.client.javabean;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.rmi.RemoteException;

public interface IContentInstanceOps
  extends IManagedObjectOps
{

  public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.cm.ContentInstanceOpsLogicGen";

  public static final String AS_OPS_JNDI_NAME = "com.garderen.as.client.ejb.ContentInstanceOps";

  public static final String AS_OPS_EJB_HOME = "com.garderen.as.client.ejb.ContentInstanceOpsHome";

  /**
   * Returns a ManagedObject, so the caller receives the committed object back.
   */
  public abstract ManagedObject commit(ManagedObject obj)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  /**
   * Lists the same four exceptions as commit in a different order, which Java treats as the same
   * throws clause.
   */
  public abstract void delete(ManagedObject obj)
    throws ApplicationException, AuthorizationException, RemoteException, ValidationException;
}
