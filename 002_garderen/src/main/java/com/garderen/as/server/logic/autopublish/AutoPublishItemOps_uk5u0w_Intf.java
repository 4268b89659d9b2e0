/*
 * Lists the auto-publish item operations that the bean class offers through the WebLogic
 * container. The set is the same as in the remote interface but without RemoteException, so calls
 * through this type raise only the three application exceptions. Extending WLEnterpriseBean ties
 * these business methods to the container bookkeeping accessors, and
 * AutoPublishItemOps_uk5u0w_Impl takes on both through one implements clause. Methods here are in
 * alphabetical order while the remote interface uses another order, which does not matter because
 * methods match by name and parameter types.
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

import java.util.Date;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public abstract interface AutoPublishItemOps_uk5u0w_Intf
  extends WLEnterpriseBean
{
  /**
   * Takes the same six parameters as the remote _update. The Boolean is boxed, so an
   * implementation may receive null and must not unbox it blindly.
   */
  public abstract void _update(ObjectId[] ids, JobType jobType, AutoPublisher publisher, Boolean flag, ObjectId id, AutoPublishItemStatus status)
    throws ApplicationException, AuthorizationException, ValidationException;
  
  /**
   * The three delist overloads differ only in argument type, and the call resolves at compile time
   * from the argument's static type.
   */
  public abstract void delist(AutoPublishItem item)
    throws ApplicationException, AuthorizationException, ValidationException;
  
  public abstract void delist(AutoPublisher publisher)
    throws ApplicationException, AuthorizationException, ValidationException;
  
  public abstract void delist(ManagedObject object)
    throws ApplicationException, AuthorizationException, ValidationException;
  
  public abstract void delistAll()
    throws ApplicationException, AuthorizationException, ValidationException;
  
  /**
   * The AutoPublishItem overload of enlist returns an item while the ManagedObject overload
   * returns nothing. enlistBatch takes an array and returns an int.
   */
  public abstract AutoPublishItem enlist(AutoPublishItem item)
    throws ApplicationException, AuthorizationException, ValidationException;
  
  public abstract void enlist(ManagedObject object)
    throws ApplicationException, AuthorizationException, ValidationException;
  
  public abstract int enlistBatch(AutoPublishItem[] items)
    throws ApplicationException, AuthorizationException, ValidationException;
  
  /**
   * find takes a whole AutoPublishItem whereas findById takes only an ObjectId. The findBy methods
   * that return arrays can yield several items per query.
   */
  public abstract AutoPublishItem find(AutoPublishItem item)
    throws ApplicationException, AuthorizationException, ValidationException;
  
  public abstract AutoPublishItem[] findAll()
    throws ApplicationException, AuthorizationException, ValidationException;
  
  public abstract AutoPublishItem findById(ObjectId id)
    throws ApplicationException, AuthorizationException, ValidationException;
  
  public abstract AutoPublishItem[] findByItem(ManagedObjectVCMRef ref)
    throws ApplicationException, AuthorizationException, ValidationException;
  
  public abstract AutoPublishItem[] findByJob(ObjectId jobId)
    throws ApplicationException, AuthorizationException, ValidationException;
  
  public abstract AutoPublishItem[] findByPublisher(AutoPublisher publisher)
    throws ApplicationException, AuthorizationException, ValidationException;
  
  public abstract AutoPublishItem[] findByStatus(AutoPublishItemStatus status)
    throws ApplicationException, AuthorizationException, ValidationException;
  
  /**
   * The getter takes a publisher and a String, while setUnpublishNotifications takes an array of
   * items.
   */
  public abstract AutoPublishItem[] getUnpublishNotifications(AutoPublisher publisher, String value)
    throws ApplicationException, AuthorizationException, ValidationException;
  
  public abstract AutoPublishItem[] recreate(AutoPublisher publisher, Date date)
    throws ApplicationException, AuthorizationException, ValidationException;
  
  public abstract void relist(ManagedObject object)
    throws ApplicationException, AuthorizationException, ValidationException;
  
  public abstract void resume(AutoPublishItem item)
    throws ApplicationException, AuthorizationException, ValidationException;
  
  public abstract void setUnpublishNotifications(AutoPublishItem[] items)
    throws ApplicationException, AuthorizationException, ValidationException;
}
