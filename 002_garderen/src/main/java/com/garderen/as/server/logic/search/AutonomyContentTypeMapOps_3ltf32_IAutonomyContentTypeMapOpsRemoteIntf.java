/*
 * Declares the RMI operations on type-map records keyed either by object type or by managed-object
 * reference. They are single-map lookups, attribute-definition lookups, a Hashtable form of the
 * attribute-definition mapping, an update by object type that returns change data, removal by
 * either key, and generic commit, delete and find methods. Every method also declares
 * RemoteException. The same set without that exception is in
 * AutonomyContentTypeMapOps_3ltf32_Intf, which the bean class implements, so the two must be
 * changed together.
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

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Hashtable;

/**
 * Extending java.rmi.Remote marks these methods as callable from another JVM, which is why each
 * one lists RemoteException.
 */
public abstract interface AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf
  extends Remote
{
  public abstract void removeByContentManagementId(ManagedObjectVCMRef contentManagementId)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException;
  
  /**
   * Returns one type map rather than a list, unlike the content interface's findByObjectType,
   * which returns an IPagingList.
   */
  public abstract AutonomyContentTypeMap findByObjectType(ObjectTypeRef objectTypeRef, RequestParameters requestParameters)
    throws ApplicationException, ValidationException, RemoteException;
  
  public abstract AutonomyContentTypeMap findByContentManagementId(ManagedObjectVCMRef contentManagementId)
    throws ApplicationException, ValidationException, RemoteException;
  
  /**
   * Together with removeByContentManagementId, gives removal by either key; both can throw
   * AuthorizationException.
   */
  public abstract void removeByObjectType(ObjectTypeRef objectTypeRef)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException;
  
  public abstract UnmanagedObject commit(UnmanagedObject object)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
  
  public abstract void delete(UnmanagedObject object)
    throws ApplicationException, AuthorizationException, RemoteException;
  
  /**
   * Takes the whole map and returns a separate change-data object rather than the map itself, so
   * callers read the outcome from that object.
   */
  public abstract AutonomyContentTypeMapChangeData updateByObjectType(AutonomyContentTypeMap typeMap)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException;
  
  public abstract IPagingList findByIds(Class objectClass, AppObjectId[] ids, RequestParameters requestParameters)
    throws ApplicationException, ValidationException, RemoteException;
  
  public abstract IPagingList findByIds(Class objectClass, AppObjectId[] ids)
    throws ApplicationException, ValidationException, RemoteException;
  
  public abstract UnmanagedObject findById(Class objectClass, AppObjectId id)
    throws ApplicationException, ValidationException, RemoteException;
  
  /**
   * Returns a raw Hashtable with no declared key or value types, so each entry read from it is an
   * Object that the caller must cast.
   */
  public abstract Hashtable findAttrDefMappingHashtableByObjectType(ObjectTypeRef objectTypeRef)
    throws ApplicationException, ValidationException, RemoteException;
  
  public abstract Hashtable findAttrDefMappingHashtableByObjectType(ObjectTypeRef objectTypeRef, RequestParameters requestParameters)
    throws ApplicationException, ValidationException, RemoteException;
  
  public abstract IPagingList findByQuery(Class objectClass, String query, Object[] queryArgs, RequestParameters requestParameters)
    throws ApplicationException, ValidationException, RemoteException;
  
  public abstract AutonomyContentTypeMap findByObjectType(ObjectTypeRef objectTypeRef)
    throws ApplicationException, ValidationException, RemoteException;
  
  public abstract AutonomyContentTypeMap findByContentManagementId(ManagedObjectVCMRef contentManagementId, RequestParameters requestParameters)
    throws ApplicationException, ValidationException, RemoteException;
  
  public abstract UnmanagedObject findById(Class objectClass, AppObjectId id, RequestParameters requestParameters)
    throws ApplicationException, ValidationException, RemoteException;
  
  /**
   * Exists only with RequestParameters, as does findAllAttrDefByObjectType; neither has a
   * one-argument overload.
   */
  public abstract AutonomyContentTypeMap findAllAttrDefByContentManagementId(ManagedObjectVCMRef contentManagementId, RequestParameters requestParameters)
    throws ApplicationException, ValidationException, RemoteException;
  
  public abstract AutonomyContentTypeMap findAllAttrDefByObjectType(ObjectTypeRef objectTypeRef, RequestParameters requestParameters)
    throws ApplicationException, ValidationException, RemoteException;
  
  public abstract IPagingList findByQuery(Class objectClass, String query, Object[] queryArgs)
    throws ApplicationException, ValidationException, RemoteException;
}
