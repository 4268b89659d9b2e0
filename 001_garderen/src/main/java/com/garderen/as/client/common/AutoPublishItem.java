package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.ejb.IAutoPublishItemOps;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.Date;

/**
 * The AutoPublishItem class is used to keep track of content, channels, and
 * static files waiting for automatic publishment to a publishing destination.
 */
public class AutoPublishItem implements Serializable {

  // Instance fields
  protected ObjectId id = null;

  protected Date timestamp = null;

  protected ManagedObjectVCMRef item = null;

  protected AsObjectType type = null;

  protected JobType jobType = null;

  protected AutoPublisher publisher = null;

  protected String enlister = null;

  protected boolean notified = false;

  protected AutoPublishItemStatus status = null;

  protected ObjectId jobId = null;

  // Constructors
  /**
   * AutoPublishItem constructor.
   * 
   * @param timestamp
   *          The date/time at which the auto publish item was queued.
   * @param item
   *          The reference to the content or channel instance queued for
   *          automatic publishment.
   * @param jobType
   *          The job type under which the queued publishment will occur.
   * @param publisher
   *          The publishing destination to which the queued publishment will
   *          occur.
   * @throws ValidationException
   *           if any validation error occurs.
   */
  public AutoPublishItem(Date timestamp, ManagedObjectVCMRef item, JobType jobType,
    AutoPublisher publisher) throws ValidationException {

    if (item == null) {
      MsgObject mo = ClientCommonMsg.getMsgObject("87", "itemId");
      throw ValidationException.getOne( ASErrorCode.INVALID_PARAMETER,
        AutoPublishItem.class, mo);
    }
    if (jobType == null) {
      MsgObject mo = ClientCommonMsg.getMsgObject("87", "jobType");
      throw ValidationException.getOne( ASErrorCode.INVALID_PARAMETER,
        AutoPublishItem.class, mo);
    }
    if (publisher == null) {
      MsgObject mo = ClientCommonMsg.getMsgObject("87", "publisher");
      throw ValidationException.getOne( ASErrorCode.INVALID_PARAMETER,
        AutoPublishItem.class, mo);
    }

    this.id = new ObjectId("------------------------------------NULL");
    this.timestamp = timestamp;
    this.item = item;
    this.type = AsObjectType.UNDEFINED;
    this.jobType = jobType;
    this.publisher = publisher;
    this.enlister = getUser();
    this.notified = false;
    this.status = AutoPublishItemStatus.READY;
    this.jobId = new ObjectId("------------------------------------NULL");
  }

  // Serialization support
  protected AutoPublishItem() {
  }

  // Methods
  /**
   * Returns the unique identifier of the automatic queue instance.
   * 
   * @return the id of the auto publish item instance.
   */
  public ObjectId getId() {
    return this.id;
  }

  /**
   * Returns the reference to the content or container instance queued for
   * automatic publishment.
   * 
   * @return the content or container instance reference.
   */
  public ManagedObjectVCMRef getItem() {
    return this.item;
  }

  /**
   * Returns the type of the item waiting to be published.
   * 
   * @return the type of the item.
   */
  public AsObjectType getType() {
    return this.type;
  }

  /**
   * Returns the date/time at which the item was enlisted.
   * 
   * @return the date/time the item was enlisted.
   */
  public Date getTimestamp() {
    return this.timestamp;
  }

  /**
   * Returns the job type under which the queued publishment will occur.
   * 
   * @return the job type by which the item will be published.
   */
  public JobType getJobType() {
    return this.jobType;
  }

  /**
   * Returns the publishing destination to which the queued publishment will
   * occur.
   * 
   * @return the publisher the item will be published with.
   */
  public AutoPublisher getPublisher() {
    return this.publisher;
  }

  /**
   * Returns the name of the user who enlisted the item.
   * 
   * @return the enlisting user.
   */
  public String getEnlister() {
    return this.enlister;
  }

  /**
   * Sets the name of the enlister to the provided value.
   */
  public void setEnlister(String enlister) {
    this.enlister = enlister;
  }

  /**
   * Returns the flag specifying whether the enlister of the item has been
   * notified of the item's publishment.
   * 
   * @return the notified flag.
   */
  public boolean getNotified() {
    return this.notified;
  }

  /**
   * Sets the notified flag to the provided value.
   */
  public void setNotified(boolean notified) {
    this.notified = notified;
  }

  /**
   * Returns the status of this autopublished item.
   * 
   * @return the status.
   */
  public AutoPublishItemStatus getStatus() {
    return this.status;
  }

  /**
   * Sets the status for this autopublish item.
   */
  public void setStatus(AutoPublishItemStatus status) {
    this.status = status;
  }

  /**
   * Returns the id of the job responsible for the publishing of this item.
   * 
   * @return the job id.
   */
  public ObjectId getJobId() {
    return this.jobId;
  }

  /**
   * Sets the id of the job that is responsible for publishing this item.
   */
  public void setJobId(ObjectId jobId) {
    this.jobId = jobId;
  }

  /**
   * Adds this item to the auto publish queue and takes over the id assigned
   * to the enlisted instance.
   * 
   * @throws AuthorizationException
   *           Thrown if a security or security policy violation occurs.
   * @throws ValidationException
   *           Thrown if the method could not be executed due to a validation
   *           error.
   * @throws ApplicationException
   *           if any error occurs.
   */
  public void enlist() throws AuthorizationException, 
  ValidationException, ApplicationException {
    AutoPublishItem enlistment = getOps().enlist(this);
    this.id = enlistment.id;
  }

  /**
   * Resumes the publishment of a failed item. Resuming the publishment amounts
   * to reinsterting the item into the auto publish queue.
   * 
   * @throws AuthorizationException
   *           Thrown if a security or security policy violation occurs.
   * @throws ValidationException
   *           Thrown if the method could not be executed due to a validation
   *           error.
   * @throws ApplicationException
   *           Thrown if the method could not be executed due to an application
   *           error.
   */
  public void resume() throws AuthorizationException, 
  ValidationException, ApplicationException {
    getOps().resume(this);
  }

  /**
   * Removes the specified instance from the auto publish queue.
   * 
   * @throws AuthorizationException
   *           Thrown if a security or security policy violation occurs.
   * @throws ValidationException
   *           Thrown if the method could not be executed due to a validation
   *           error.
   * @throws ApplicationException
   *           Thrown if the method could not be executed due to an application
   *           error.
   */
  public void delist() throws AuthorizationException, 
  ValidationException, ApplicationException {
    getOps().delist(this);
  }

  /**
   * Returns the actual instance of the auto publish item found in the auto
   * publish queue. Note that of the auto publish item instance actually found
   * in the queue contains more information than the instance passed to this
   * method.
   * 
   * @return the instance as found in the queue.
   * @throws AuthorizationException
   *           Thrown if a security or security policy violation occurs.
   * @throws ValidationException
   *           Thrown if the method could not be executed due to a validation
   *           error.
   * @throws ApplicationException
   *           Thrown if the method could not be executed due to an application
   *           error.
   */
  public static AutoPublishItem find(AutoPublishItem item)
      throws AuthorizationException, ValidationException, 
      ApplicationException {
    return getOps().find(item);
  }

  /**
   * Returns the auto publish item identified by the given id.
   * 
   * @return the corresponding item.
   * @throws AuthorizationException
   *           Thrown if a security or security policy violation occurs.
   * @throws ValidationException
   *           Thrown if the method could not be executed due to a validation
   *           error.
   * @throws ApplicationException
   *           Thrown if the method could not be executed due to an application
   *           error.
   */
  public static AutoPublishItem findById(ObjectId id)
      throws AuthorizationException, ValidationException,
      ApplicationException {
    return getOps().findById(id);
  }

  /**
   * Returns all auto publish items found in the queue whose item instances are
   * identfied by the provided reference.
   * 
   * @return the array of found instances.
   * @throws AuthorizationException
   *           Thrown if a security or security policy violation occurs.
   * @throws ValidationException
   *           Thrown if the method could not be executed due to a validation
   *           error.
   * @throws ApplicationException
   *           Thrown if the method could not be executed due to an application
   *           error.
   */
  public static AutoPublishItem[] findByItem(ManagedObjectVCMRef item)
      throws AuthorizationException, ValidationException,
      ApplicationException {
    return getOps().findByItem(item);
  }

  /**
   * Returns all auto publish items found in the queue whose item instances was
   * resulted from a publishment job identfied by the provided object id.
   * 
   * @return the array of found instances.
   * @throws AuthorizationException
   *           Thrown if a security or security policy violation occurs.
   * @throws ValidationException
   *           Thrown if the method could not be executed due to a validation
   *           error.
   * @throws ApplicationException
   *           Thrown if the method could not be executed due to an application
   *           error.
   */
  public static AutoPublishItem[] findByJob(ObjectId jobId)
      throws AuthorizationException, ValidationException,
      ApplicationException {
    return getOps().findByJob(jobId);
  }

  /**
   * Returns all auto publish items of a specified status.
   * 
   * @return the array of found auto publish items.
   * @throws AuthorizationException
   *           Thrown if a security or security policy violation occurs.
   * @throws ValidationException
   *           Thrown if the method could not be executed due to a validation
   *           error.
   * @throws ApplicationException
   *           Thrown if the method could not be executed due to an application
   *           error.
   */
  public static AutoPublishItem[] findByStatus(AutoPublishItemStatus status)
      throws AuthorizationException, ValidationException,
      ApplicationException {
    return getOps().findByStatus(status);
  }

  /**
   * Returns all auto publish items for a specified auto publisher.
   * 
   * @return the array of found auto publish items.
   * @throws AuthorizationException
   *           Thrown if a security or security policy violation occurs.
   * @throws ValidationException
   *           Thrown if the method could not be executed due to a validation
   *           error.
   * @throws ApplicationException
   *           Thrown if the method could not be executed due to an application
   *           error.
   */
  public static AutoPublishItem[] findByPublisher(AutoPublisher publisher)
      throws AuthorizationException, ValidationException,
      ApplicationException {
    return getOps().findByPublisher(publisher);
  }

  /**
   * Returns all auto publish items.
   * 
   * @return the array of all auto publish items.
   * @throws AuthorizationException
   *           Thrown if a security or security policy violation occurs.
   * @throws ValidationException
   *           Thrown if the method could not be executed due to a validation
   *           error.
   * @throws ApplicationException
   *           Thrown if the method could not be executed due to an application
   *           error.
   */
  public static AutoPublishItem[] findAll() throws AuthorizationException,
      ValidationException, ApplicationException {
    return getOps().findAll();
  }

  /**
   * Enlists the given item against all the publishers for which the item is
   * eligible.
   * 
   * @param mo
   *          The item which is to be enlisted against all the eligible
   *          publishers.
   * @throws AuthorizationException
   *           Thrown if a security or security policy violation occurs.
   * @throws ValidationException
   *           Thrown if the method could not be executed due to a validation
   *           error.
   * @throws ApplicationException
   *           Thrown if the method could not be executed due to an application
   *           error.
   */
  public static void enlist(ManagedObject mo)
      throws AuthorizationException, ValidationException,
      ApplicationException {
    getOps().enlist(mo);
  }

  /**
   * Remove the old items and enlist over the existing items.
   * 
   * @param mo
   *          The item which is to be re enlisted against all the eligible
   *          publishers.
   * @throws AuthorizationException
   *           Thrown if a security or security policy violation occurs.
   * @throws ValidationException
   *           Thrown if the method could not be executed due to a validation
   *           error.
   * @throws ApplicationException
   *           Thrown if the method could not be executed due to an application
   *           error.
   */
  public static void relist(ManagedObject mo)
      throws AuthorizationException, ValidationException,
      ApplicationException {
    getOps().relist(mo);
  }

  /**
   * Delists the given item from all eligible publishers.
   * 
   * @param mo
   *          The item which is to be delisted from all the eligible
   *          publishers.
   * @throws AuthorizationException
   *           Thrown if a security or security policy violation occurs.
   * @throws ValidationException
   *           Thrown if the method could not be executed due to a validation
   *           error.
   * @throws ApplicationException
   *           Thrown if the method could not be executed due to an application
   *           error.
   */
  public static void delist(ManagedObject mo)
      throws AuthorizationException, ValidationException,
      ApplicationException {
    getOps().delist(mo);
  }

  /**
   * Reloads the queue for a given autoPublisher.
   * 
   * @param pub
   *          The autoPublisher for which the queue needs to be
   *          reloaded.
   * @param minimum
   *					The minimum date of an item to reload.
   * @throws AuthorizationException
   *           Thrown if a security or security policy violation occurs.
   * @throws ValidationException
   *           Thrown if the method could not be executed due to a validation
   *           error.
   * @throws ApplicationException
   *           Thrown if the method could not be executed due to an application
   *           error.
   */
  public static void reload(AutoPublisher pub, Date minimum)
    throws AuthorizationException, ValidationException, ApplicationException {
    getOps().delist(pub);
    AutoPublishItem[] items = getOps().recreate(pub, minimum);
    getOps().enlistBatch(items);
		}
		  

  /**
   * Delists all the items enlisted against the given publisher.
   * 
   * @param publisher
   *          The autopublisher for which the items need to be delisted.
   * @throws AuthorizationException
   *           Thrown if a security or security policy violation occurs.
   * @throws ValidationException
   *           Thrown if the method could not be executed due to a validation
   *           error.
   * @throws ApplicationException
   *           Thrown if the method could not be executed due to an application
   *           error.
   */
  public static void delist(AutoPublisher publisher)
      throws AuthorizationException, ValidationException,
      ApplicationException {
    getOps().delist(publisher);
  }

  /**
   * Delists all the items enlisted against the publishers.
   * 
   * @throws AuthorizationException
   *           Thrown if a security or security policy violation occurs.
   * @throws ValidationException
   *           Thrown if the method could not be executed due to a validation
   *           error.
   * @throws ApplicationException
   *           Thrown if the method could not be executed due to an application
   *           error.
   */
  public static void delistAll() throws AuthorizationException,
      ValidationException, ApplicationException {
    getOps().delistAll();
  }

  /**
   * Returns an array of AutoPublishItem for items that need to be notified that
   * item was unpublished.
   * 
   * @return an array of AutoPublishItem.
   * @throws AuthorizationException
   *           Thrown if a security or security policy violation occurs.
   * @throws ValidationException
   *           Thrown if the method could not be executed due to a validation
   *           error.
   * @throws ApplicationException
   *           Thrown if the method could not be executed due to an application
   *           error.
   */
  public static AutoPublishItem[] getUnpublishNotifications(
      AutoPublisher pub, String enlister) throws AuthorizationException,
      ValidationException, ApplicationException {
    return getOps().getUnpublishNotifications(pub, enlister);
  }

  /**
   * Mark the given list of items as already notified, so that these
   * notifications are not attempted again.
   * 
   * @param items
   *          Array of AutoPublishItems to be marked as notified.
   * @throws AuthorizationException
   *           Thrown if a security or security policy violation occurs.
   * @throws ValidationException
   *           Thrown if the method could not be executed due to a validation
   *           error.
   * @throws ApplicationException
   *           Thrown if the method could not be executed due to an application
   *           error.
   */
  public static void setUnpublishNotifications(AutoPublishItem[] items)
      throws AuthorizationException, ValidationException,
      ApplicationException {
    getOps().setUnpublishNotifications(items);
  }

  /**
   * Determine if an object type is eligible for automatic publishment. Content
   * instances, static files and channels are eligible.
   * 
   * @param type
   *          The object type to check.
   * @return true if the type is eligible for publishment, false otherwise.
   */
  public static boolean isEligible(AsObjectType type) {
    return type != null && (type.isContentInstance() || type.isStaticFile() || type
        .isChannel());
  }

  public boolean equals(Object o) {
    if (o == null)
      return false;
    if (!(o instanceof AutoPublishItem))
      return false;

    AutoPublishItem that = (AutoPublishItem) o;

    return this.item.getId().equals(that.item.getId())
        && this.jobType.equals(that.jobType)
        && this.publisher.equals(that.publisher);
  }

  public int hashCode() {
    return this.item.getId().hashCode();
  }

  public String toString() {
    StringBuffer buffer = new StringBuffer("AutoPublishItem");
    buffer.append("(");
    buffer.append("timestamp=" + String.valueOf(getTimestamp()));
    buffer.append(",");
    buffer.append("itemId=" + String.valueOf(getItem()));
    buffer.append(",");
    buffer.append("jobType=" + String.valueOf(getJobType()));
    buffer.append(",");
    buffer.append("pubId=" + getPublisher().getId().getId());
    buffer.append(")");
    return buffer.toString();
  }

  // Operations Access
  private static IAutoPublishItemOps _ops = null;

  private static IAutoPublishItemOps getOps() throws ApplicationException {
    if (_ops == null) {
      _ops = (IAutoPublishItemOps) OpsFactory
          .create(IAutoPublishItemOps.class);
    }
    return _ops;
  }

  // Utility methods
  private String getUser() throws ValidationException {
    try {
      return ConfigUtil.getAuthzOps().getCurrentUser();
    } catch (Exception e) {
      MsgObject msg = ClientCommonMsg.getMsgObject("108");
      throw ValidationException.getOne(AutoPublishItem.class, msg, e);
    }
  }

  public static void _update(ObjectId[] itemIds, JobType jobType,
      AutoPublisher publisher, Boolean notified, ObjectId jobId,
      AutoPublishItemStatus status) throws AuthorizationException, 
      ValidationException, ApplicationException {
    getOps()._update(itemIds, jobType, publisher, notified, jobId, status);
  }
}
