/*
 * Adds commit and delete for ManagedObject values on top of IManagedObjectOps; commit hands back a
 * ManagedObject, while delete returns nothing and reports failure only through its exceptions.
 */
package com.garderen.as.client.ejb;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;

public interface IContentInstanceOps extends IManagedObjectOps {
  /**
   * Fully qualified server logic class name held as a plain string.
   */
  public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.cm.ContentInstanceOpsLogic";
  public static final String MAPPED_NAME = "ContentInstanceOps";

  public ManagedObject commit(ManagedObject managedObject) throws ApplicationException,
      AuthorizationException, ValidationException;

  public void delete(ManagedObject managedObject) throws ApplicationException, AuthorizationException,
      ValidationException;
}
