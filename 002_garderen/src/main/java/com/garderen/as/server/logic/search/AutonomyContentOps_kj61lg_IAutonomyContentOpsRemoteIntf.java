/*
 * Declares the RMI-facing operations on content records: list-returning finders by object type,
 * channel, placement path, object reference and managed-object reference, single-object lookups,
 * generic finders by class, id and query, and commit, delete and removal by reference. Every
 * finder has two overloads, one taking RequestParameters and one without. The same set of
 * signatures, without the RemoteException clauses, is repeated in AutonomyContentOps_kj61lg_Intf,
 * which the bean class implements, so a signature changed in one place has to be changed in the
 * other as well.
 */
package com.garderen.as.server.logic.search;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.UnmanagedObject;
import com.garderen.as.client.javabean.pluggable.AutonomyContent;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Extending java.rmi.Remote obliges every method here to declare RemoteException, which keeps
 * transport failures apart from the application exceptions that all methods also declare.
 */
public abstract interface AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf
  extends Remote
{
  /**
   * Looks up references by a versioned managed-object reference; the one-argument overload near
   * the end has the same name and return type and differs only in taking no RequestParameters.
   */
  public abstract IPagingList findContentInstancesReferencingGUID(ManagedObjectVCMRef contentManagementId, RequestParameters requestParameters)
    throws ApplicationException, ValidationException, RemoteException;
  
  /**
   * Only this method, commit and delete declare AuthorizationException here; they are the ones
   * that change stored data, while none of the finders declares it.
   */
  public abstract void removeByContentManagementId(ManagedObjectVCMRef contentManagementId)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException;
  
  public abstract IPagingList findByObjectType(ObjectTypeRef objectTypeRef, RequestParameters requestParameters)
    throws ApplicationException, ValidationException, RemoteException;
  
  public abstract IPagingList findFilesByChannel(ChannelRef channelRef, RequestParameters requestParameters)
    throws ApplicationException, ValidationException, RemoteException;
  
  /**
   * Returns one content object, not an IPagingList, unlike findByContentManagementIds, which
   * accepts an array of references and returns a list.
   */
  public abstract AutonomyContent findByContentManagementId(ManagedObjectVCMRef contentManagementId)
    throws ApplicationException, ValidationException, RemoteException;
  
  public abstract IPagingList findByContentManagementIds(ManagedObjectVCMRef[] contentManagementIds, RequestParameters requestParameters)
    throws ApplicationException, ValidationException, RemoteException;
  
  public abstract IPagingList findContentInstancesReferencingPlacementPath(String placementPath)
    throws ApplicationException, ValidationException, RemoteException;
  
  public abstract IPagingList findContentInstancesReferencingObjRef(ManagedObjectRef objectRef)
    throws ApplicationException, ValidationException, RemoteException;
  
  /**
   * Overload without RequestParameters; this interface does not say which request settings the
   * server applies when none are passed.
   */
  public abstract IPagingList findFilesByChannel(ChannelRef channelRef)
    throws ApplicationException, ValidationException, RemoteException;
  
  public abstract IPagingList findContentInstancesReferencingPlacementPath(String placementPath, RequestParameters requestParameters)
    throws ApplicationException, ValidationException, RemoteException;
  
  /**
   * Returns an UnmanagedObject rather than void, so the saved state comes back to the caller as a
   * separate reference from the argument.
   */
  public abstract UnmanagedObject commit(UnmanagedObject object)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
  
  public abstract IPagingList findContentInstancesByChannel(ChannelRef channelRef)
    throws ApplicationException, ValidationException, RemoteException;
  
  /**
   * Declares AuthorizationException but, unlike commit, not ValidationException.
   */
  public abstract void delete(UnmanagedObject object)
    throws ApplicationException, AuthorizationException, RemoteException;
  
  /**
   * Accepts both placement paths and managed-object references in one call as two separate arrays.
   * Only the two overloads of this finder return a plain array; the other list finders return an
   * IPagingList.
   */
  public abstract AutonomyContent[] findFilesOfPlacementPathsOrIds(String[] placementPaths, ManagedObjectVCMRef[] contentManagementIds)
    throws ApplicationException, ValidationException, RemoteException;
  
  /**
   * Generic finders pick the type to fetch through a raw Class argument instead of through a
   * type-specific method name.
   */
  public abstract IPagingList findByIds(Class objectClass, AppObjectId[] ids, RequestParameters requestParameters)
    throws ApplicationException, ValidationException, RemoteException;
  
  public abstract IPagingList findByIds(Class objectClass, AppObjectId[] ids)
    throws ApplicationException, ValidationException, RemoteException;
  
  public abstract IPagingList findContentInstancesReferencingObjRef(ManagedObjectRef objectRef, RequestParameters requestParameters)
    throws ApplicationException, ValidationException, RemoteException;
  
  /**
   * Returns the base type UnmanagedObject, so callers must cast the result to reach members of a
   * more specific class.
   */
  public abstract UnmanagedObject findById(Class objectClass, AppObjectId id)
    throws ApplicationException, ValidationException, RemoteException;
  
  public abstract AutonomyContent[] findFilesOfPlacementPathsOrIds(String[] placementPaths, ManagedObjectVCMRef[] contentManagementIds, RequestParameters requestParameters)
    throws ApplicationException, ValidationException, RemoteException;
  
  public abstract IPagingList findContentInstancesByChannel(ChannelRef channelRef, RequestParameters requestParameters)
    throws ApplicationException, ValidationException, RemoteException;
  
  public abstract IPagingList findContentInstancesReferencingGUID(ManagedObjectVCMRef contentManagementId)
    throws ApplicationException, ValidationException, RemoteException;
  
  /**
   * The query text and its arguments travel separately, as a String and an Object array; nothing
   * in this interface fixes the query syntax or how the arguments are bound into it.
   */
  public abstract IPagingList findByQuery(Class objectClass, String query, Object[] queryArgs, RequestParameters requestParameters)
    throws ApplicationException, ValidationException, RemoteException;
  
  public abstract IPagingList findByObjectType(ObjectTypeRef objectTypeRef)
    throws ApplicationException, ValidationException, RemoteException;
  
  public abstract AutonomyContent findByContentManagementId(ManagedObjectVCMRef contentManagementId, RequestParameters requestParameters)
    throws ApplicationException, ValidationException, RemoteException;
  
  public abstract UnmanagedObject findById(Class objectClass, AppObjectId id, RequestParameters requestParameters)
    throws ApplicationException, ValidationException, RemoteException;
  
  public abstract IPagingList findByContentManagementIds(ManagedObjectVCMRef[] contentManagementIds)
    throws ApplicationException, ValidationException, RemoteException;
  
  public abstract IPagingList findByQuery(Class objectClass, String query, Object[] queryArgs)
    throws ApplicationException, ValidationException, RemoteException;
}
