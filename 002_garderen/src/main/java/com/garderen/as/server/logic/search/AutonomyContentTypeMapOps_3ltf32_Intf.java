/*
 * Lists the type-map operations the bean class must provide. They cover single-map and
 * attribute-definition lookups, a Hashtable form of the mapping, an update by object type, removal
 * by object type or managed-object reference, and generic commit, delete and find methods. Because
 * it extends WLEnterpriseBean, an implementer also carries the container's bookkeeping methods.
 * AutonomyContentTypeMapOps_3ltf32_Impl adds those and inherits the operations from
 * AutonomyContentTypeMapOpsLogic. The signatures match the remote interface except that none
 * declares RemoteException.
 */
package com.garderen.as.server.logic.search;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AutonomyContentTypeMapChangeData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.UnmanagedObject;
import com.garderen.as.client.javabean.pluggable.AutonomyContentTypeMap;

import java.util.Hashtable;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

/**
 * Built on WLEnterpriseBean instead of Remote, so none of these methods has RemoteException in its
 * throws clause.
 */
public abstract interface AutonomyContentTypeMapOps_3ltf32_Intf
  extends WLEnterpriseBean
{
  /**
   * One of the methods here that declare AuthorizationException, along with removeByObjectType,
   * commit, delete and updateByObjectType; the finders do not declare it.
   */
  public abstract void removeByContentManagementId(ManagedObjectVCMRef contentManagementId)
    throws ApplicationException, ValidationException, AuthorizationException;
  
  public abstract AutonomyContentTypeMap findByObjectType(ObjectTypeRef objectTypeRef, RequestParameters requestParameters)
    throws ApplicationException, ValidationException;
  
  public abstract AutonomyContentTypeMap findByContentManagementId(ManagedObjectVCMRef contentManagementId)
    throws ApplicationException, ValidationException;
  
  public abstract void removeByObjectType(ObjectTypeRef objectTypeRef)
    throws ApplicationException, ValidationException, AuthorizationException;
  
  public abstract UnmanagedObject commit(UnmanagedObject object)
    throws ApplicationException, AuthorizationException, ValidationException;
  
  /**
   * Declares no ValidationException, unlike commit and the two removals.
   */
  public abstract void delete(UnmanagedObject object)
    throws ApplicationException, AuthorizationException;
  
  /**
   * Returns change data rather than void or the map, so callers learn the outcome of the update
   * from that object.
   */
  public abstract AutonomyContentTypeMapChangeData updateByObjectType(AutonomyContentTypeMap typeMap)
    throws ApplicationException, ValidationException, AuthorizationException;
  
  public abstract IPagingList findByIds(Class objectClass, AppObjectId[] ids, RequestParameters requestParameters)
    throws ApplicationException, ValidationException;
  
  public abstract IPagingList findByIds(Class objectClass, AppObjectId[] ids)
    throws ApplicationException, ValidationException;
  
  public abstract UnmanagedObject findById(Class objectClass, AppObjectId id)
    throws ApplicationException, ValidationException;
  
  /**
   * The raw Hashtable result has no declared entry types, so values read from it come back as
   * Object and need a cast.
   */
  public abstract Hashtable findAttrDefMappingHashtableByObjectType(ObjectTypeRef objectTypeRef)
    throws ApplicationException, ValidationException;
  
  public abstract Hashtable findAttrDefMappingHashtableByObjectType(ObjectTypeRef objectTypeRef, RequestParameters requestParameters)
    throws ApplicationException, ValidationException;
  
  public abstract IPagingList findByQuery(Class objectClass, String query, Object[] queryArgs, RequestParameters requestParameters)
    throws ApplicationException, ValidationException;
  
  public abstract AutonomyContentTypeMap findByObjectType(ObjectTypeRef objectTypeRef)
    throws ApplicationException, ValidationException;
  
  public abstract AutonomyContentTypeMap findByContentManagementId(ManagedObjectVCMRef contentManagementId, RequestParameters requestParameters)
    throws ApplicationException, ValidationException;
  
  public abstract UnmanagedObject findById(Class objectClass, AppObjectId id, RequestParameters requestParameters)
    throws ApplicationException, ValidationException;
  
  /**
   * Offered only with RequestParameters, as is findAllAttrDefByObjectType, while
   * findByContentManagementId and findByObjectType also have one-argument overloads.
   */
  public abstract AutonomyContentTypeMap findAllAttrDefByContentManagementId(ManagedObjectVCMRef contentManagementId, RequestParameters requestParameters)
    throws ApplicationException, ValidationException;
  
  public abstract AutonomyContentTypeMap findAllAttrDefByObjectType(ObjectTypeRef objectTypeRef, RequestParameters requestParameters)
    throws ApplicationException, ValidationException;
  
  public abstract IPagingList findByQuery(Class objectClass, String query, Object[] queryArgs)
    throws ApplicationException, ValidationException;
}
