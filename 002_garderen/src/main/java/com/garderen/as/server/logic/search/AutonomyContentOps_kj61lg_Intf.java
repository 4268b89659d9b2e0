/*
 * Lists the business operations the content bean class must provide. It covers finders by object
 * type, channel, placement path, object reference and managed-object reference, generic finders by
 * class, id and query, and commit, delete and removal by reference. Because it extends
 * WLEnterpriseBean, an implementer must also carry the container's bookkeeping methods.
 * AutonomyContentOps_kj61lg_Impl declares those itself and inherits the operations from
 * AutonomyContentOpsLogic. The signatures match the remote interface one for one, except that none
 * declares RemoteException.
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

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

/**
 * Extends WLEnterpriseBean rather than Remote, and no method declares RemoteException, so
 * transport errors are not part of this contract.
 */
public abstract interface AutonomyContentOps_kj61lg_Intf
  extends WLEnterpriseBean
{
  /**
   * Every finder has two overloads, one with RequestParameters and one without; only
   * removeByContentManagementId, commit and delete appear once.
   */
  public abstract IPagingList findContentInstancesReferencingGUID(ManagedObjectVCMRef contentManagementId, RequestParameters requestParameters)
    throws ApplicationException, ValidationException;
  
  /**
   * Returns nothing, so a caller learns of failure only through the three declared exceptions.
   */
  public abstract void removeByContentManagementId(ManagedObjectVCMRef contentManagementId)
    throws ApplicationException, ValidationException, AuthorizationException;
  
  /**
   * Returns an IPagingList for an object type, whereas the type-map interface's findByObjectType
   * returns a single map.
   */
  public abstract IPagingList findByObjectType(ObjectTypeRef objectTypeRef, RequestParameters requestParameters)
    throws ApplicationException, ValidationException;
  
  /**
   * Takes the same ChannelRef argument as findContentInstancesByChannel, so callers choose between
   * the two only by method name.
   */
  public abstract IPagingList findFilesByChannel(ChannelRef channelRef, RequestParameters requestParameters)
    throws ApplicationException, ValidationException;
  
  public abstract AutonomyContent findByContentManagementId(ManagedObjectVCMRef contentManagementId)
    throws ApplicationException, ValidationException;
  
  /**
   * Takes an array of references and returns one IPagingList, where findByContentManagementId
   * returns a single object for one reference.
   */
  public abstract IPagingList findByContentManagementIds(ManagedObjectVCMRef[] contentManagementIds, RequestParameters requestParameters)
    throws ApplicationException, ValidationException;
  
  public abstract IPagingList findContentInstancesReferencingPlacementPath(String placementPath)
    throws ApplicationException, ValidationException;
  
  public abstract IPagingList findContentInstancesReferencingObjRef(ManagedObjectRef objectRef)
    throws ApplicationException, ValidationException;
  
  public abstract IPagingList findFilesByChannel(ChannelRef channelRef)
    throws ApplicationException, ValidationException;
  
  public abstract IPagingList findContentInstancesReferencingPlacementPath(String placementPath, RequestParameters requestParameters)
    throws ApplicationException, ValidationException;
  
  /**
   * Declares both AuthorizationException and ValidationException. Delete declares only the first,
   * and the finders declare only the second, alongside ApplicationException.
   */
  public abstract UnmanagedObject commit(UnmanagedObject object)
    throws ApplicationException, AuthorizationException, ValidationException;
  
  public abstract IPagingList findContentInstancesByChannel(ChannelRef channelRef)
    throws ApplicationException, ValidationException;
  
  public abstract void delete(UnmanagedObject object)
    throws ApplicationException, AuthorizationException;
  
  /**
   * Accepts placement paths and managed-object references together as two separate arrays, and
   * returns an array rather than an IPagingList.
   */
  public abstract AutonomyContent[] findFilesOfPlacementPathsOrIds(String[] placementPaths, ManagedObjectVCMRef[] contentManagementIds)
    throws ApplicationException, ValidationException;
  
  public abstract IPagingList findByIds(Class objectClass, AppObjectId[] ids, RequestParameters requestParameters)
    throws ApplicationException, ValidationException;
  
  public abstract IPagingList findByIds(Class objectClass, AppObjectId[] ids)
    throws ApplicationException, ValidationException;
  
  public abstract IPagingList findContentInstancesReferencingObjRef(ManagedObjectRef objectRef, RequestParameters requestParameters)
    throws ApplicationException, ValidationException;
  
  /**
   * Returns the base type UnmanagedObject for any requested class, so callers must cast the result
   * to use members of the specific class.
   */
  public abstract UnmanagedObject findById(Class objectClass, AppObjectId id)
    throws ApplicationException, ValidationException;
  
  public abstract AutonomyContent[] findFilesOfPlacementPathsOrIds(String[] placementPaths, ManagedObjectVCMRef[] contentManagementIds, RequestParameters requestParameters)
    throws ApplicationException, ValidationException;
  
  public abstract IPagingList findContentInstancesByChannel(ChannelRef channelRef, RequestParameters requestParameters)
    throws ApplicationException, ValidationException;
  
  public abstract IPagingList findContentInstancesReferencingGUID(ManagedObjectVCMRef contentManagementId)
    throws ApplicationException, ValidationException;
  
  /**
   * Separates the query text from its arguments; the interface does not define the query syntax or
   * the binding order.
   */
  public abstract IPagingList findByQuery(Class objectClass, String query, Object[] queryArgs, RequestParameters requestParameters)
    throws ApplicationException, ValidationException;
  
  public abstract IPagingList findByObjectType(ObjectTypeRef objectTypeRef)
    throws ApplicationException, ValidationException;
  
  public abstract AutonomyContent findByContentManagementId(ManagedObjectVCMRef contentManagementId, RequestParameters requestParameters)
    throws ApplicationException, ValidationException;
  
  public abstract UnmanagedObject findById(Class objectClass, AppObjectId id, RequestParameters requestParameters)
    throws ApplicationException, ValidationException;
  
  public abstract IPagingList findByContentManagementIds(ManagedObjectVCMRef[] contentManagementIds)
    throws ApplicationException, ValidationException;
  
  public abstract IPagingList findByQuery(Class objectClass, String query, Object[] queryArgs)
    throws ApplicationException, ValidationException;
}
