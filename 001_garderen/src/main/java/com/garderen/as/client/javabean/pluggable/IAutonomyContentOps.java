/*
 * Declares the client-side contract for looking up and removing AutonomyContent records by
 * content-management id, object type, channel, referenced GUID or object reference, or placement
 * path. Each lookup is offered twice: once plain and once with an extra RequestParameters
 * argument. Most lookups return an IPagingList, while the single-id lookup and the
 * placement-path-or-id lookup return AutonomyContent values directly. Every method declares
 * RemoteException, so a caller must expect remote failure.
 */
package com.garderen.as.client.javabean.pluggable;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.IUnmanagedObjectOps;

import java.rmi.RemoteException;

public abstract interface IAutonomyContentOps extends IUnmanagedObjectOps
{
  /**
   * Class name string for the server-side logic, as opposed to the EJB name strings below.
   */
  public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.search.AutonomyContentOpsLogicGen";
  /**
   * Name strings for the JNDI lookup and the EJB home; nothing in this interface reads them.
   */
  public static final String AS_OPS_JNDI_NAME = "com.garderen.as.client.ejb.AutonomyContentOps";
  public static final String AS_OPS_EJB_HOME = "com.garderen.as.client.ejb.AutonomyContentOpsHome";

  public abstract AutonomyContent findByContentManagementId(ManagedObjectVCMRef id)
    throws ApplicationException, ValidationException, RemoteException;

  /**
   * Same lookup with an extra RequestParameters argument; this pairing repeats for every finder
   * below.
   */
  public abstract AutonomyContent findByContentManagementId(ManagedObjectVCMRef id, RequestParameters paramRequestParameters)
    throws ApplicationException, ValidationException, RemoteException;

  /**
   * Batch form of the id lookup; its results come back as an IPagingList rather than an array.
   */
  public abstract IPagingList findByContentManagementIds(ManagedObjectVCMRef[] ids)
    throws ApplicationException, ValidationException, RemoteException;

  public abstract IPagingList findByContentManagementIds(ManagedObjectVCMRef[] ids, RequestParameters paramRequestParameters)
    throws ApplicationException, ValidationException, RemoteException;

  public abstract IPagingList findByObjectType(ObjectTypeRef paramObjectTypeRef)
    throws ApplicationException, ValidationException, RemoteException;

  public abstract IPagingList findByObjectType(ObjectTypeRef paramObjectTypeRef, RequestParameters paramRequestParameters)
    throws ApplicationException, ValidationException, RemoteException;

  public abstract IPagingList findContentInstancesByChannel(ChannelRef ref)
    throws ApplicationException, ValidationException, RemoteException;

  public abstract IPagingList findContentInstancesByChannel(ChannelRef ref, RequestParameters paramRequestParameters)
    throws ApplicationException, ValidationException, RemoteException;

  /**
   * Despite the GUID name, the argument is the same ManagedObjectVCMRef type used for
   * content-management ids.
   */
  public abstract IPagingList findContentInstancesReferencingGUID(ManagedObjectVCMRef guid)
    throws ApplicationException, ValidationException, RemoteException;

  public abstract IPagingList findContentInstancesReferencingGUID(ManagedObjectVCMRef guid, RequestParameters paramRequestParameters)
    throws ApplicationException, ValidationException, RemoteException;

  public abstract IPagingList findContentInstancesReferencingObjRef(ManagedObjectRef paramManagedObjectRef)
    throws ApplicationException, ValidationException, RemoteException;

  public abstract IPagingList findContentInstancesReferencingObjRef(ManagedObjectRef paramManagedObjectRef, RequestParameters paramRequestParameters)
    throws ApplicationException, ValidationException, RemoteException;

  /**
   * The placement path is passed as a plain String, unlike the ref-typed arguments of the other
   * finders.
   */
  public abstract IPagingList findContentInstancesReferencingPlacementPath(String path)
    throws ApplicationException, ValidationException, RemoteException;

  public abstract IPagingList findContentInstancesReferencingPlacementPath(String path, RequestParameters paramRequestParameters)
    throws ApplicationException, ValidationException, RemoteException;

  public abstract IPagingList findFilesByChannel(ChannelRef ref)
    throws ApplicationException, ValidationException, RemoteException;

  public abstract IPagingList findFilesByChannel(ChannelRef ref, RequestParameters paramRequestParameters)
    throws ApplicationException, ValidationException, RemoteException;

  /**
   * Takes placement paths and VCM refs as two separate arrays and returns a plain AutonomyContent
   * array, not a paging list.
   */
  public abstract AutonomyContent[] findFilesOfPlacementPathsOrIds(String[] placementPath, ManagedObjectVCMRef[] vcmRef)
    throws ApplicationException, ValidationException, RemoteException;

  public abstract AutonomyContent[] findFilesOfPlacementPathsOrIds(String[] placementPath, ManagedObjectVCMRef[] vcmRef, RequestParameters paramRequestParameters)
    throws ApplicationException, ValidationException, RemoteException;

  /**
   * This is the only operation here that declares AuthorizationException, and it has no
   * RequestParameters overload.
   */
  public abstract void removeByContentManagementId(ManagedObjectVCMRef paramManagedObjectVCMRef)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException;
}
