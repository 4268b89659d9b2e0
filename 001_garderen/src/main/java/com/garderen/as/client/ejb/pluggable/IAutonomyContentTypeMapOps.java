/*
 * Declares operations on AutonomyContentTypeMap objects, addressed by a ManagedObjectVCMRef or an
 * ObjectTypeRef: one update, one removal and four lookups, layered on
 * IPersistableUnmanagedObjectOps. Only the update and the removal declare AuthorizationException,
 * so the lookups give callers no checked signal for a permission failure.
 */
package com.garderen.as.client.ejb.pluggable;

import com.garderen.as.client.common.AutonomyContentTypeMapChangeData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.ejb.IPersistableUnmanagedObjectOps;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.pluggable.AutonomyContentTypeMap;

import java.util.Hashtable;

public abstract interface IAutonomyContentTypeMapOps
  extends IPersistableUnmanagedObjectOps
{
  public static final String MAPPED_NAME = "AutonomyContentTypeMapOps";
  public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.search.AutonomyContentTypeMapOpsLogic";
  
  /**
   * Returns an AutonomyContentTypeMapChangeData rather than void, so the update hands its result
   * back to the caller as data.
   */
  public abstract AutonomyContentTypeMapChangeData updateByObjectType(AutonomyContentTypeMap contentTypeMap)
    throws ApplicationException, ValidationException, AuthorizationException;
  
  public abstract void removeByContentManagementId(ManagedObjectVCMRef contentManagementId)
    throws ApplicationException, ValidationException, AuthorizationException;
  
  public abstract AutonomyContentTypeMap findByContentManagementId(ManagedObjectVCMRef contentManagementId)
    throws ApplicationException, ValidationException;
  
  public abstract AutonomyContentTypeMap findAllAttrDefByContentManagementId(ManagedObjectVCMRef contentManagementId)
    throws ApplicationException, ValidationException;
  
  public abstract AutonomyContentTypeMap findAllAttrDefByObjectType(ObjectTypeRef objectTypeRef)
    throws ApplicationException, ValidationException;
  
  /**
   * Returns a raw Hashtable, so key and value types are not checked by the compiler and callers
   * must cast what they read.
   */
  public abstract Hashtable findAttrDefMappingHashtableByObjectType(ObjectTypeRef objectTypeRef)
    throws ApplicationException, ValidationException;
}
