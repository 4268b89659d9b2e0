/*
 * Declares six lookup operations, on top of those inherited from IPersistableUnmanagedObjectOps,
 * each returning an IPagingList. Every one declares ApplicationException and ValidationException
 * but not AuthorizationException. Lookups select by channel, by managed object reference or by
 * placement path.
 */
package com.garderen.as.client.ejb.pluggable;

import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.ejb.IPersistableUnmanagedObjectOps;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;

public abstract interface IAutonomyContentOps
  extends IPersistableUnmanagedObjectOps
{
  public static final String MAPPED_NAME = "AutonomyContentOps";
  public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.search.AutonomyContentOpsLogic";
  
  public abstract IPagingList findByContentManagementIds(ManagedObjectVCMRef[] contentManagementIds)
    throws ApplicationException, ValidationException;
  
  public abstract IPagingList findContentInstancesByChannel(ChannelRef channelRef)
    throws ApplicationException, ValidationException;
  
  public abstract IPagingList findContentInstancesReferencingGUID(ManagedObjectVCMRef objectRef)
    throws ApplicationException, ValidationException;
  
  public abstract IPagingList findContentInstancesReferencingPlacementPath(String placementPath)
    throws ApplicationException, ValidationException;
  
  public abstract IPagingList findFilesByChannel(ChannelRef channelRef)
    throws ApplicationException, ValidationException;
  
  /**
   * Takes an array of placement paths and an array of references together, so one call covers both
   * kinds of selector.
   */
  public abstract IPagingList findFilesOfPlacementPathsOrIds(String[] placementPaths, ManagedObjectVCMRef[] contentManagementIds)
    throws ApplicationException, ValidationException;
}
