/*
 * Declares the remote call surface for auto-publish item operations: looking items up by id,
 * publisher, job, status or referenced object, adding and removing them singly, in batches or per
 * publisher, updating them, and handling unpublish notifications. It extends java.rmi.Remote, so
 * each method declares RemoteException alongside the three application exceptions, and clients
 * must handle transport failure on every call. AutoPublishItemOps_uk5u0w_Intf holds the same
 * operations without RemoteException.
 */
package com.garderen.as.server.logic.autopublish;

import com.garderen.as.client.common.AutoPublishItem;
import com.garderen.as.client.common.AutoPublishItemStatus;
import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.cms.client.common.ObjectId;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Date;

/**
 * The abstract modifier is redundant on an interface, as is public abstract on each method,
 * because the language already implies them.
 */
public abstract interface AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf
  extends Remote
{
  public abstract AutoPublishItem[] recreate(AutoPublisher publisher, Date date)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
  
  /**
   * enlist, delist and relist are overloaded on argument type, and Java picks the overload at
   * compile time from the argument's static type, so a caller holding a plain Object must cast
   * before calling.
   */
  public abstract void enlist(ManagedObject object)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
  
  public abstract AutoPublishItem find(AutoPublishItem item)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
  
  /**
   * Unlike the void ManagedObject overload above, this overload hands back an AutoPublishItem to
   * the caller.
   */
  public abstract AutoPublishItem enlist(AutoPublishItem item)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
  
  public abstract AutoPublishItem findById(ObjectId id)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
  
  public abstract void relist(ManagedObject object)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
  
  public abstract AutoPublishItem[] findByPublisher(AutoPublisher publisher)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
  
  /**
   * notified is a boxed Boolean, so callers can pass null as a third value besides true and false.
   * The ObjectId array and the single ObjectId are separate parameters.
   */
  public abstract void _update(ObjectId[] ids, JobType jobType, AutoPublisher publisher, Boolean notified, ObjectId id, AutoPublishItemStatus status)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
  
  public abstract int enlistBatch(AutoPublishItem[] items)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
  
  /**
   * The three delist overloads take a publisher, an item or a managed object, while delistAll
   * takes no argument at all.
   */
  public abstract void delist(AutoPublisher publisher)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
  
  public abstract AutoPublishItem[] findAll()
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
  
  /**
   * Setting takes an array of items, while getUnpublishNotifications takes a publisher and a
   * String instead.
   */
  public abstract void setUnpublishNotifications(AutoPublishItem[] items)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
  
  public abstract void delist(AutoPublishItem item)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
  
  public abstract AutoPublishItem[] findByJob(ObjectId jobId)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
  
  public abstract void delistAll()
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
  
  public abstract AutoPublishItem[] getUnpublishNotifications(AutoPublisher publisher, String value)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
  
  public abstract void delist(ManagedObject object)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
  
  public abstract AutoPublishItem[] findByStatus(AutoPublishItemStatus status)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
  
  public abstract void resume(AutoPublishItem item)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
  
  public abstract AutoPublishItem[] findByItem(ManagedObjectVCMRef ref)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
}
