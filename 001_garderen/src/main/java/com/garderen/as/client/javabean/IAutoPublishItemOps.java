/*
 * Declares operations on auto-publish items: adding them singly or in a batch, removing them by
 * item, by publisher, by ManagedObject or all at once, looking them up by id, content reference,
 * job, publisher or status, bulk updating through _update, and reading and writing unpublish
 * notifications. Every method declares the same four exceptions, RemoteException among them, so
 * each call may cross a remote boundary. The constants hold the fully qualified names of a local
 * logic class, a JNDI entry and an EJB home, which the interface itself never reads.
 */
package com.garderen.as.client.javabean;

import com.garderen.as.client.common.AutoPublishItem;
import com.garderen.as.client.common.AutoPublishItemStatus;
import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.cms.client.common.ObjectId;

import java.rmi.RemoteException;
import java.util.Date;

public interface IAutoPublishItemOps
  extends IOps
{

  public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen";
  public static final String AS_OPS_JNDI_NAME = "com.garderen.as.client.ejb.AutoPublishItemOps";
  public static final String AS_OPS_EJB_HOME = "com.garderen.as.client.ejb.AutoPublishItemOpsHome";

  /**
   * notified is a boxed Boolean, so the signature accepts null, which a primitive boolean would
   * not.
   */
  public abstract void _update(ObjectId[] objects, JobType jobType, AutoPublisher publisher, Boolean notified, ObjectId job, AutoPublishItemStatus status)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public abstract void delist(AutoPublishItem item)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public abstract void delist(AutoPublisher pub)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public abstract void delist(ManagedObject obj)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public abstract void delistAll()
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  /**
   * This overload returns an AutoPublishItem, while the ManagedObject overload below returns
   * nothing, so only this form hands an item back to the caller.
   */
  public abstract AutoPublishItem enlist(AutoPublishItem item)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public abstract void enlist(ManagedObject obj)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  /**
   * Takes the items as one array and returns an int instead of the items themselves.
   */
  public abstract int enlistBatch(AutoPublishItem[] items)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  /**
   * Takes an AutoPublishItem as the lookup argument and returns a single item, unlike the other
   * finders, which take an id, reference, job, publisher or status.
   */
  public abstract AutoPublishItem find(AutoPublishItem obj)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public abstract AutoPublishItem[] findAll()
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public abstract AutoPublishItem findById(ObjectId id)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  /**
   * Returns an array for one reference, unlike findById, which returns a single item.
   */
  public abstract AutoPublishItem[] findByItem(ManagedObjectVCMRef id)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public abstract AutoPublishItem[] findByJob(ObjectId jobId)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public abstract AutoPublishItem[] findByPublisher(AutoPublisher pub)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public abstract AutoPublishItem[] findByStatus(AutoPublishItemStatus status)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public abstract AutoPublishItem[] getUnpublishNotifications(AutoPublisher pub, String value)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  /**
   * Takes a publisher and a Date and returns the resulting items as an array.
   */
  public abstract AutoPublishItem[] recreate(AutoPublisher pub, Date date)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public abstract void resume(AutoPublishItem item)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  /**
   * Takes a whole array of items in one call; getUnpublishNotifications, the reading side, takes a
   * publisher and a String value instead.
   */
  public abstract void setUnpublishNotifications(AutoPublishItem[] items)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
}
