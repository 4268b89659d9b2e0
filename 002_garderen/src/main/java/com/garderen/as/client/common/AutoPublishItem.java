package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.ejb.IAutoPublishItemOps;
import com.garderen.as.client.ejb.IAutoPublishItemOpsLocal;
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

import javax.ejb.EJB;

/**
 * You enlist an AutoPublishItem in order to schedule automatic publication of an item.
 * You may use multiple AutoPublishers (see class AutoPublisherReport) and you provide
 * the target AutoPublisher when you enlist items.  One of the enlist( ) methods of this
 * class will perform the enlist operation.
 *<P> 
 * @see com.garderen.as.client.common.AutoPublisher 
 * @see com.garderen.as.client.common.AutoPublisherReport 
 * @see com.garderen.as.client.common.PublishReport 
 * @see com.garderen.as.client.common.Job 
 */
public class AutoPublishItem
  implements Serializable
{
  /**
   * The ID of the AutoPublishItem.  Useful for finding AutoPublishItems as well 
   * as storing AutoPublishItems in your own data models.
   */
  protected ObjectId id;
  /**
   * The timestamp of the item to publish or unpublish.
   */
  protected Date timestamp;
  /**
   * The ID of the item.
   */
  protected ManagedObjectVCMRef item;
  /**
   * The type of AS object this is.  Set to UNDEFINED by the public constructor.
   */
  protected AsObjectType type;
  /**
   * The type of job to perform on the item.
   */
  protected JobType jobType;
  /**
   * The AutoPublisher where this enlistment is performed against.
   */
  protected AutoPublisher publisher;
  /**
   * The name of the person who made the enlistment.
   */
  protected String enlister;
  /**
   * Keeps track if this item has been reported in the AutoPublisherReport.
   */
  protected boolean notified;

  /**
   * Keeps track of the status of this item.
   */
  protected AutoPublishItemStatus status;

  /**
   * Keeps track of the job ID that has been created using this item.
   * The job id get updated as the item gets processed.
   */
  protected ObjectId jobId;

  /**
   * Creates an empty AutoPublishItem.
   */
  protected AutoPublishItem( )
  {
    // Every field starts null here, status and type included, unlike the public constructor.
    // equals and toString dereference item, jobType and publisher, so those must be set before
    // either is called.
    this.id = null;
    this.timestamp = null;
    this.item = null;
    this.type = null;
    this.jobType = null;
    this.publisher = null;
    this.enlister = null;
    this.notified = false;  // NOTE: relevant only to unpublish
    this.status = null;
    this.jobId = null;
  }

  /**
   * Creates a new AutoPublishItem that can be enlisted via the enlist( ) methods.  
   * PRECONDITION: the item is eligible for auto publication according to isEligible( ).
   * @param timestamp the timestamp of the item.
   * @param item the item which needs to be published or unpublished.  Cannot be null.
   * @param jobType the type of operation to perform on the specified item.  Cannot be 
   * null.
   * @param publisher the AutoPublisher to which this item should be listed.  Cannot 
   * be null.
   * @throws ValidationException if any of the parameters are invalid or the current
   * user cannot be determined.
   */
  public AutoPublishItem
    ( Date timestamp
    , ManagedObjectVCMRef item
    , JobType jobType
    , AutoPublisher publisher
    ) throws ValidationException
  {
    // Arguments are checked in the order item, jobType, publisher, and only the first null one is
    // reported. timestamp is not checked and may be null.
    if (item == null)
    {
      MsgObject mo = 
        ClientCommonMsg.getMsgObject("87", "itemId");
      throw ValidationException.getOne
        (ASErrorCode.INVALID_PARAMETER, AutoPublishItem.class, mo);
    }
    
    if (jobType == null)
    {
      MsgObject mo = 
        ClientCommonMsg.getMsgObject("87", "jobType");
      throw ValidationException.getOne
        (ASErrorCode.INVALID_PARAMETER, AutoPublishItem.class, mo);
    }

    if (publisher == null)
    {
      MsgObject mo = 
        ClientCommonMsg.getMsgObject("87", "publisher");
      throw ValidationException.getOne
        (ASErrorCode.INVALID_PARAMETER, AutoPublishItem.class, mo);
    }

    // id and jobId start as the dashes-and-"NULL" ObjectId rather than null, so getJobId returns a
    // non-null value for items built here. enlist( ) replaces id afterwards.
    this.id = new ObjectId("------------------------------------NULL");
    this.timestamp = timestamp;
    this.item = item;
    this.type = AsObjectType.UNDEFINED;
    this.jobType = jobType;
    this.publisher = publisher;
    // The enlister is looked up from the current user at construction, so this constructor can
    // throw ValidationException even when every argument is valid.
    this.enlister = this.getUser( );
    this.notified = false;
    // A newly built item is READY, matching the status of a listed item that may be picked up by a
    // job.
    this.status = AutoPublishItemStatus.READY;
    this.jobId = new ObjectId("------------------------------------NULL");
  }

  /**
   * Returns the ID associated with this item.  This value is set by the enlist( )
   * method right after the enlistment process is complete.
   * @return the ID of this enlisted item.
   */
  public ObjectId getId( ) { return this.id; }

  /**
   * Returns the ID of the item that needs to be auto published.
   * @return the ID of the item.
   */
  public ManagedObjectVCMRef getItem( ) { return this.item; }

  /**
   * Returns the type of the item that needs to be auto published.
   * Type is set to UNDEFINED by the public constructor.
   * @return the type of the item.
   */
  public AsObjectType getType( ) { return this.type; }

  /**
   * Returns the timestamp of the item to auto publish.  The timestamp is
   * only significant if the order in which items need auto publishing is significant.
   * @return the timestamp of the item.
   */
  public Date getTimestamp( ) { return this.timestamp; }

  /**
   * Returns the type of auto publication operation to perform for this item.
   * See JobType.
   * @return the job type.
   */
  public JobType getJobType( ) { return this.jobType; }

  /**
   * Returns the AutoPublisher where this enlistment will be enlisted to.
   * @return the publisher target.
   */
  public AutoPublisher getPublisher( ) { return this.publisher; }

  /**
   * Returns the user ID of the person who originally enlisted this item.
   * @return the user ID of the enlister.
   */
  public String getEnlister( ) { return this.enlister; }

  /**
   * Modify the name of the enlister.
   * @param enlister the name of the enlister.
   */
  public void setEnlister( String enlister ) { this.enlister = enlister; }

  /**
   * Returns whether this item has been reported in the AutoPublishReport or not.
   * Primarily relevant to unpublish operations.
   * @return true if already reported.
   */
  public boolean getNotified( ) { return this.notified; }

  /**
   * Modify the 'notified' property of an AutoPublishItem.  This field is used to keep
   * track of whether this item has been reported in the AutoPublishReport.  Primarily 
   * relevant to unpublish operations.
   * @param notified whether or not this item has been reported to the appropriate agent.
   */
  public void setNotified( boolean notified ) { this.notified = notified; }

  /**
   * Returns the status of the item since it has been enlisted to an AutoPublisher.
   * <ul>
   *   <li>READY the item is listed and may be currently scheduled in a job.</li>
   *   <li>SUCCEED the item was successfully (un)published in a previous job.</li>
   *   <li>FAIL the item failed (un)publication in a previous job.</li>
   * </ul>
   * @see com.garderen.as.client.common.AutoPublishItemStatus
   */
  public AutoPublishItemStatus getStatus( ) { return this.status; }

  /**
   * No check is made on the new status. The change stays in this object until something sends it
   * to the ops layer.
   */
  public void setStatus( AutoPublishItemStatus status ) { this.status = status; }

  /**
   * Returns the Job Id that this autopublish item is currently associated with.
   * It could also return a "NULL" value (dashes followed by "NULL"), if the autopublish item
   * is not associated with any job.
   * @return Job Id instance.
   */
  public ObjectId getJobId( ) { return this.jobId; }

  /**
   * Associates the Job id with this AutoPublishItem.
   * @param jobId the ID of the associated job.
   */
  public void setJobId( ObjectId jobId ) { this.jobId = jobId; }
  /**
   * Enlists the given autopublish item.
   */
  public void enlist( ) throws AuthorizationException, ValidationException, ApplicationException
  {
    // Only the id is copied back from the returned enlistment. Every other field of this object
    // keeps its local value.
    AutoPublishItem enlistment = getOps( ).enlist( this );
    this.id = enlistment.id;
  }

  /**
   * Resumes the given autopublish item.
   */
  public void resume( ) throws AuthorizationException, ValidationException, ApplicationException
  {
    getOps( ).resume( this );
    
  }

  /**
   * Delists the given autopublish item.
   */
  public void delist( ) throws AuthorizationException, ValidationException, ApplicationException
  {
    getOps( ).delist( this );
  }

  /**
   * Finds the item with this complete set of parameters.
   */
  public static AutoPublishItem find( AutoPublishItem item )
    throws AuthorizationException, ValidationException, ApplicationException
  {
    return getOps( ).find( item );
  }

  /**
   * Finds the item with this ID.
   */
  public static AutoPublishItem findById( ObjectId id )
    throws AuthorizationException, ValidationException, ApplicationException
  {
    return getOps( ).findById( id );
  }

  /**
   * Finds all enlistments of this item.
   */
  public static AutoPublishItem[] findByItem( ManagedObjectVCMRef item )
    throws AuthorizationException, ValidationException, ApplicationException
  {
    return getOps( ).findByItem( item );
  }


  /**
   * Finds all items associated with this job Id.
   */
  public static AutoPublishItem[] findByJob( ObjectId jobId )
    throws AuthorizationException, ValidationException, ApplicationException
  {
    return getOps( ).findByJob( jobId );
  }

  /**
   * Finds all items having this status.
   */
  public static AutoPublishItem[] findByStatus( AutoPublishItemStatus status )
    throws AuthorizationException, ValidationException, ApplicationException
  {
    return getOps( ).findByStatus( status );
  }

  /**
   * Finds all items listed in this AutoPublisher.
   */
  public static AutoPublishItem[] findByPublisher( AutoPublisher publisher )
    throws AuthorizationException, ValidationException, ApplicationException
  {
    return getOps( ).findByPublisher( publisher );
  }

  /**
   * Finds all listed items.
   */
  public static AutoPublishItem[] findAll( )
    throws AuthorizationException, ValidationException, ApplicationException
  {
    return getOps( ).findAll( );
  }

  /**
   * Look through all AutoPublishers (of all sites, of all stages) and enlist an
   * ASManagedObject into the ones that are applicable (data-driven).
   * PRECONDITIONS: the ASManagedObject has already been commited.
   * @param mo the ASManagedObject to enlist with the auto publish subsystem.
   */
  public static void enlist( ManagedObject mo )
    throws AuthorizationException, ValidationException, ApplicationException
  {
    // The overload taking a ManagedObject lets the ops layer choose the AutoPublishers. The
    // instance enlist( ) targets only this item's own publisher.
    getOps( ).enlist( mo );
  }

  /**
   * Look through all AutoPublishers (of all sites, of all stages) and relist an
   * ASManagedObject into the ones that are applicable (data-driven).
   * PRECONDITIONS: the ASManagedObject has already been commited.
   * @see delist( )
   * @see enlist( )
   * @param mo the ASManagedObject to relist with the auto publish subsystem.
   */
  public static void relist( ManagedObject mo )
    throws AuthorizationException, ValidationException, ApplicationException
  {
    getOps( ).relist( mo );
  }

  /**
   * Delist an ASManagedObject from all AutoPublishers of all sites of all stages.
   * @param mo the ASManagedObject to delist from the auto publish subsystem.
   */
  public static void delist( ManagedObject mo )
    throws AuthorizationException, ValidationException, ApplicationException
  {
    getOps( ).delist( mo );
  }

  /**
   * Allows the administrator to reload an AutoPublisher.  First all items of the
   * AutoPublisher are delisted, then the items are recreated and enlisted again.
   * This is a very heavyweight operation and should only be invoked manually.
   * @param pub the AutoPublisher to reload with items.
   * @param minimum the minimum timestamp date a live item should be published.
   * @see delist(AutoPublisher)
   */
  public static void reload( AutoPublisher pub, Date minimum )
    throws AuthorizationException, ValidationException, ApplicationException
  {
    // Order matters: the publisher is emptied first, then items are rebuilt from minimum and
    // enlisted in one batch. These are three separate calls, so if recreate or enlistBatch throws,
    // the publisher stays delisted.
    getOps( ).delist( pub );
    AutoPublishItem[] items = getOps( ).recreate( pub, minimum );
    getOps( ).enlistBatch( items );
  }

  /**
   * Delist all enlisted items from an AutoPublisher.
   * @param publisher the publisher to delist all items from.
   */
  public static void delist( AutoPublisher publisher )
    throws AuthorizationException, ValidationException, ApplicationException
  {
    getOps( ).delist( publisher );
  }

  /**
   * Delist all listed items of all publishers.
   */
  public static void delistAll( )
    throws AuthorizationException, ValidationException, ApplicationException
  {
    getOps( ).delistAll( );
  }

  /**
   * Retrieves all "new" unpublish notifications for items listed in this AutoPublisher.
   * After the notification is delivered, be sure to call setUnpublishNotifications( )
   * to mark these unpublish items as "old" so they are not reported in the future.
   * @param pub the AutoPublisher where the listing is performed.
   * @param enlister the enlister whose items are reported.
   * @return the array of items in the specified publisher that still need to be reported.
   */
  public static AutoPublishItem[] getUnpublishNotifications( AutoPublisher pub, String enlister )
    throws AuthorizationException, ValidationException, ApplicationException
  {
    // Items returned here keep being returned on later calls until they are passed to
    // setUnpublishNotifications.
    return getOps( ).getUnpublishNotifications( pub, enlister );
  }

  /**
   * Sets the 'notified' flag in the specified items.  This allows this notification API
   * to get only new unpublish operations that need to be listed.
   * @param items the items that will be marked as notified.
   * @throws ValidationException if any errors in parameters are encountered.
   */
  public static void setUnpublishNotifications( AutoPublishItem[] items )
    throws AuthorizationException, ValidationException, ApplicationException
  {
    getOps( ).setUnpublishNotifications( items );
  }

  /**
   * Returns whether or not an enumerable AsObjectType is eligible for auto publication.
   * Content instances, static files and channels are eligible.
   * @param type the enumerable AsObjectType to check for eligibility.
   * @return true if the item is eligible for auto publish.
   */
  public static boolean isEligible( AsObjectType type )
  {
    // A null type returns false instead of throwing.
    return ((type != null) && (type.isContentInstance( ) || type.isStaticFile( ) || 
             type.isChannel( )));
  }

  /**
   * Equality uses only the item's id, the job type and the publisher. id, timestamp, status,
   * enlister, notified and jobId are ignored, so two enlistments of the same item, job type and
   * publisher compare equal.
   */
  public boolean equals( Object o )
  {
    if (o == null) return false;
    if (!(o instanceof AutoPublishItem)) return false;
    AutoPublishItem that = (AutoPublishItem)o;
    return ((this.item.getId( ).equals(that.item.getId( ))) &&
            (this.jobType.equals(that.jobType)) &&
            (this.publisher.equals(that.publisher)));
  }

  /**
   * Uses the same fields as equals: the item's id, the job type and the publisher.
   */
  public int hashCode( )
  {
    int result = this.item.getId( ).hashCode( );
    result = 31 * result + this.jobType.hashCode( );
    result = 31 * result + this.publisher.hashCode( );
    return result;
  }

  /**
   * pubId comes from AutoPublisher.getId( ), which may run a findBySiteStage lookup when the
   * publisher's id is not yet valid. toString can therefore make an ops call.
   */
  public String toString( )
  {
    // "AutoPublishItem(timestamp=...,itemId=...,jobType=...,pubId=...)"
    StringBuffer buffer = new StringBuffer("AutoPublishItem");
    buffer.append("(");
    buffer.append("timestamp=");
    buffer.append(this.getTimestamp( ));
    buffer.append(",");
    buffer.append("itemId=");
    buffer.append(this.getItem( ));
    buffer.append(",");
    buffer.append("jobType=");
    buffer.append(this.getJobType( ));
    buffer.append(",");
    buffer.append("pubId=");
    buffer.append(this.getPublisher( ).getId( ).getId( ));
    buffer.append(")");
    return buffer.toString( );
  }

  /**
   * Created on first use, then shared by every instance and static method of this class.
   */
  private static IAutoPublishItemOps _ops = null;

  private static IAutoPublishItemOps getOps( ) throws ApplicationException
  {
    if (_ops == null)
    {
      _ops = new AutoPublishItemOpsBeanHelper().getBean( );
    }
    return _ops;
  }

  @SuppressWarnings("unused")
  private static class AutoPublishItemOpsBeanHelper {
    @EJB
    private IAutoPublishItemOpsLocal _opsLocal;

    /**
     * Uses the injected local interface when it is present; otherwise a fresh ops object is
     * created through OpsFactory.
     */
    public IAutoPublishItemOps getBean( )
      throws ApplicationException
    {
      return (_opsLocal != null) 
        ? _opsLocal 
        : (IAutoPublishItemOps)OpsFactory.create(IAutoPublishItemOps.class);
    }
  }


  /**
   * Gets the name of the current Staging Server user.
   * @return the name of the current Staging Server user.
   * @exception ValidationException if an error occurs while getting the user.
   */
  private String getUser( ) throws ValidationException
  {
    // Any failure here, checked or unchecked, becomes a ValidationException with message "108",
    // and the original exception is kept as the cause.
    try
    {
      return ConfigUtil.getAuthzOps( ).getCurrentUser( );
    }
    catch( Exception e )
    {
      MsgObject msg = ClientCommonMsg.getMsgObject("108");
      throw ValidationException.getOne(AutoPublishItem.class, msg, e);
    }
  }

  /**
   * Passes the batch update straight to the ops layer. No argument is checked here.
   */
  public static void _update( ObjectId[] itemIds, JobType jobType, AutoPublisher publisher
    , Boolean notified, ObjectId jobId, AutoPublishItemStatus status )
    throws AuthorizationException, ValidationException, ApplicationException
  {
	  getOps()._update(itemIds, jobType, publisher, notified, jobId, status);
  }
}
