/*
 * Declares the client-side contract for reading, removing and updating AutonomyContentTypeMap
 * records, keyed either by content-management id or by content type. Each finder has a plain form
 * and a form taking RequestParameters. The remove and update methods have only the plain form and
 * also declare AuthorizationException.
 */
package com.garderen.as.client.javabean.pluggable;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IUnmanagedObjectOps;

import java.rmi.RemoteException;
import java.util.Hashtable;

public abstract interface IAutonomyContentTypeMapOps extends IUnmanagedObjectOps
{
  public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.search.AutonomyContentTypeMapOpsLogicGen";
  public static final String AS_OPS_JNDI_NAME = "com.garderen.as.client.ejb.AutonomyContentTypeMapOps";
  public static final String AS_OPS_EJB_HOME = "com.garderen.as.client.ejb.AutonomyContentTypeMapOpsHome";

  /**
   * Returns the attribute-definition mapping for a content type as a raw Hashtable; this signature
   * does not fix its key and value types.
   */
  public abstract Hashtable findAttrDefMappingHashtableByContentType(ContentTypeRef paramContentTypeRef)
    throws ApplicationException, ValidationException, RemoteException;

  public abstract Hashtable findAttrDefMappingHashtableByContentType(ContentTypeRef paramContentTypeRef, RequestParameters paramRequestParameters)
    throws ApplicationException, ValidationException, RemoteException;

  /**
   * The same record type can be reached by content-management id or, below, by content type.
   */
  public abstract AutonomyContentTypeMap findByContentManagementId(ManagedObjectVCMRef id)
    throws ApplicationException, ValidationException, RemoteException;

  public abstract AutonomyContentTypeMap findByContentManagementId(ManagedObjectVCMRef id, RequestParameters paramRequestParameters)
    throws ApplicationException, ValidationException, RemoteException;

  public abstract AutonomyContentTypeMap findByContentType(ContentTypeRef paramContentTypeRef)
    throws ApplicationException, ValidationException, RemoteException;

  public abstract AutonomyContentTypeMap findByContentType(ContentTypeRef paramContentTypeRef, RequestParameters paramRequestParameters)
    throws ApplicationException, ValidationException, RemoteException;

  public abstract void removeByContentManagementId(ManagedObjectVCMRef id)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException;

  /**
   * Removal by content type, the counterpart to removal by content-management id above.
   */
  public abstract void removeByContentType(ContentTypeRef paramContentTypeRef)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException;

  /**
   * Takes the whole map object rather than a ContentTypeRef, and reports its outcome as a boolean
   * instead of returning the record.
   */
  public abstract boolean updateByContentType(AutonomyContentTypeMap paramAutonomyContentTypeMap)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException;
}
