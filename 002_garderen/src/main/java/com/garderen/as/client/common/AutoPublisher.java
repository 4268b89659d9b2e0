package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.ejb.IAutoPublisherOps;
import com.garderen.as.client.ejb.IAutoPublisherOpsLocal;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.server.logic.common.ServerLogicCommonMsg;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;

import java.io.Serializable;

import javax.ejb.EJB;

/**
 * One AutoPublisher for each stage for each site.  An AutoPublisher is associated 
 * with a PublishPolicy but has multiple attributes that customize it to the needs of
 * the stage and the site.
 *<P> 
 * @see com.garderen.as.client.common.AutoPublisherReport 
 * @see com.garderen.as.client.common.AutoPublishItem 
 */
public class AutoPublisher
  implements Serializable
{
  /**
   * interval is in minutes (60 means one run per hour). unpublishNotifyLimit is in days (14 means
   * two weeks). Failed-item thresholds are 10 for a warning and 100 for an error; failed-job
   * thresholds are 3 and 10.
   */
  public static final boolean DEFAULT_ENABLED = true;
  public static final int DEFAULT_INTERVAL = 60;
  public static final int DEFAULT_APPROVAL_POLICY = JobConst.UC_POLICY_LENIENT;
  public static final boolean DEFAULT_AUTOPRUNE = true;
  public static final int DEFAULT_MAXITEMS = 100;
  public static final int DEFAULT_MAXJOBS = 10;  
  public static final int DEFAULT_UNPUBLISH_NOTIFY_LIMIT = 14;
  public static final int DEFAULT_FAILED_ITEMS_WARNING = 10;
  public static final int DEFAULT_FAILED_ITEMS_ERROR = 100;
  public static final int DEFAULT_FAILED_JOBS_WARNING = 3;
  public static final int DEFAULT_FAILED_JOBS_ERROR = 10;
  
  /** ID of this AutoPublisher. */
  protected ObjectId id = new ObjectId("------------------------------------NULL");
  /** The site associated with this AutoPublisher. */
  protected SiteRef siteId = null;
  /**
   * The name of the stage associated with this AutoPublisher.
   */
  protected String stage = null;
  /**
   * The publish policy associated with this AutoPublisher.  Connects the subsystem with
   * an PublishPolicy controls the actual mechanics of an automatic publish job.  Or,
   * in the case of manual, this publish policy will not cause a publish job to happen.
   * Defaults to PublishPolicy.MANUAL.
   */
  protected PublishPolicy policy = PublishPolicy.MANUAL;
  /**
   * The fully qualified class name of the enlister class.  If null, indicates that 
   * automatic enlistment and delistment is not possible with this AutoPublisher.
   */
  protected String enlisterClass = null;
  /**
   * The current scheduled state.  If true, this stage is scheduled to have its jobs
   * run at the interval specified by the interval field.  Defaults to
   * this.DEFAULT_ENABLED.
   */
  protected boolean enabled = DEFAULT_ENABLED;
  /**
   * The interval in minutes to schedule the automatic publish job.  Defaults to
   * this.DEFAULT_INTERVAL.
   */
  protected int interval = DEFAULT_INTERVAL;
  /**
   * The usecase policy to apply for the approval mechanism of this AutoPublisher.  The
   * values permitted are specified in JobConst.  Defaults to 
   * this.DEFAULT_APPROVAL_POLICY.
   */
  protected int approvalPolicy = DEFAULT_APPROVAL_POLICY;
  /**
   * The AutoPrune value associated with this AutoPublisher.  If true, then automatic 
   * job pruning will happen when a job is created.  Defaults to 
   * this.DEFAULT_AUTOPRUNE.
   */
  protected boolean autoPrune = DEFAULT_AUTOPRUNE;
  /**
   * The maximum number of items that can be listed with this AutoPublisher.  If the
   * count of listed items is equal to this value, then no more can be enlisted.  
   * Defaults to this.DEFAULT_MAXITEMS.
   */
  protected int maxItems = DEFAULT_MAXITEMS;
  /**
   * The maximum number of jobs that can be scheduled by this AutoPublisher.  If the
   * count of jobs (ready, running, and published) is equal to this value, then no more 
   * can be scheduled.  Defaults to this.DEFAULT_MAXJOBS.
   */
  protected int maxJobs = DEFAULT_MAXJOBS;
  /**
   * The number of days old an unpublish notice must be to be included in the 
   * AutoPublisherReport.  Defaults to this.DEFAULT_UNPUBLISH_NOTIFY_LIMIT.
   */
  protected int unpublishNotifyLimit = DEFAULT_UNPUBLISH_NOTIFY_LIMIT;
  /**
   * The number of items in a FAIL status that will display a warning message in the
   * AutoPublisherReport.  Defaults to this.DEFAULT_FAILED_ITEMS_WARNING.
   */
  protected int failedItemsWarning = DEFAULT_FAILED_ITEMS_WARNING;
  /**
   * The number of items in a FAIL status that will display an error message in the
   * AutoPublisherReport.  Defaults to this.DEFAULT_FAILED_ITEMS_ERROR.
   */
  protected int failedItemsError = DEFAULT_FAILED_ITEMS_ERROR;
  /**
   * The number of jobs in a FAIL status that will display a warning message in the
   * AutoPublisherReport.  Defaults to this.DEFAULT_FAILED_JOBS_WARNING.
   */
  protected int failedJobsWarning = DEFAULT_FAILED_JOBS_WARNING;
  /**
   * The number of jobs in a FAIL status that will display an error message in the
   * AutoPublisherReport.  Defaults to this.DEFAULT_FAILED_JOBS_ERROR.
   */
  protected int failedJobsError = DEFAULT_FAILED_JOBS_ERROR;
  
  /**
   * Copy constructor.
   * @param that the AutoPublisher to copy from.
   * @exception VgnIllegalArgumentException if 'that' is null.
   */
  protected AutoPublisher( AutoPublisher that )
  {
    // Fails with an unchecked VgnIllegalArgumentException, not a ValidationException.
    if (that == null)
    {
      MsgObject msg = ServerLogicCommonMsg.getMsgObject
        ("26", "that");
      throw new VgnIllegalArgumentException(msg);
    }
    // A shallow copy: the id and site references are shared with 'that', not duplicated.
    this.id = that.id;
    this.siteId = that.siteId;
    this.stage = that.stage;
    this.policy = that.policy;
    this.enlisterClass = that.enlisterClass;
    this.enabled = that.enabled;
    this.interval = that.interval;
    this.approvalPolicy = that.approvalPolicy;
    this.autoPrune = that.autoPrune;
    this.maxItems = that.maxItems;
    this.maxJobs = that.maxJobs;
    this.unpublishNotifyLimit = that.unpublishNotifyLimit;
    this.failedItemsWarning = that.failedItemsWarning;
    this.failedItemsError = that.failedItemsError;
    this.failedJobsWarning = that.failedJobsWarning;
    this.failedJobsError = that.failedJobsError;
  }

  /**
   * Constructor for instantiating a new AutoPublisher by passing site and stage name.
   * @param siteId the site associated with a future AutoPublisher.
   * @param stage the stage associated with a future AutoPublisher.
   */
  public AutoPublisher( SiteRef siteId, String stage )
  {
    // Only site and stage are set. id keeps the "NULL" ObjectId, so the first getId( ) call looks
    // the publisher up. Every other setting keeps its DEFAULT_ value.
    this.siteId = siteId;
    this.stage = stage;
  }

  /**
   * Returns the ID associated with this AutoPublisher.  If the ID is not yet valid,
   * it is looked up by site and stage.
   * @return the ID.
   */
  public ObjectId getId( )
  {
    // Lazy lookup by site and stage. Any exception is swallowed and a null result leaves id
    // unchanged, so the invalid id is returned and the lookup runs again on the next call.
    if (this.id == null || !this.id.isValid( )) {
      try {
        AutoPublisher pub = findBySiteStage(this.getSiteId(), this.getStage());
        if (pub != null) this.id = pub.getId();
      } catch (Exception ignore) {}
    }
    return this.id;
  }

  /**
   * Returns the site associated with this AutoPublisher.
   * @return the site.
   */
  public SiteRef getSiteId( ) { return this.siteId; }

  /**
   * Sets the site associated with this AutoPublisher (required).
   * @param siteId the ID of the site of this AutoPublisher.
   */
  public void setSiteId( SiteRef siteId ) { this.siteId = siteId; }

  /**
   * Returns the name of the stage associated with this AutoPublisher.
   * @return the name of the stage of the site.
   */
  public String getStage( ) { return this.stage; }

  /**
   * Returns the PublishPolicy used by this AutoPublisher.
   * @return the policy in use by this AutoPublisher.
   */
  public PublishPolicy getPolicy( ) { return this.policy; }

  /**
   * Returns the fully qualified class name for this AutoPublisher's enlist mechanism.
   * If null, automatic enlistment and delistment will not be used.
   * @return class's fully qualified name.
   */
  public String getEnlisterClass( ) { return this.enlisterClass; }

  /**
   * Modify the class name of the enlister.
   * @param className the class's fully qualified name.
   */
  public void setEnlisterClass( String className ) { this.enlisterClass = className; }

  /**
   * Returns the number of minutes between scheduled runs of the AutoPublisher.
   * @return the interval between runs.
   */
  public int getInterval( ) { return this.interval; }

  /**
   * Modify the interval between runs in minutes.
   * @param interval the interval between runs in minutes.
   */
  public void setInterval( int interval ) { this.interval = interval; }

  /**
   * Returns the ApprovalPolicy code used by this AutoPublisher to determine what 
   * items are applicable for a publish job section when considering workflow status.
   * Defaults to DEFAULT_APPROVAL_POLICY.
   * @return the code specified by the JobConst.
   * @see com.garderen.as.client.common.JobConst
   */
  public int getApprovalPolicy( ) { return this.approvalPolicy; }

  /**
   * Modify the ApprovalPolicy code used by this AutoPublisher to determine what items
   * are applicable for a publish job session when considering workflow status.
   * @param approvalPolicy the approval policy code specified by the JobConst.
   * @exception ValidationException if the input code is invalid.
   * @see com.garderen.as.client.common.JobConst
   */
  public void setApprovalPolicy( int approvalPolicy )
    throws ValidationException
  {
    // Linear scan of JobConst.validApprovalPolicies. An unlisted code leaves the current policy
    // unchanged and throws.
    boolean valid = false;
    for (int i= 0; i < JobConst.validApprovalPolicies.length; i++)
    {
      if (approvalPolicy == JobConst.validApprovalPolicies[i]) { valid = true; break; }
    }
    if (valid)
    {
      this.approvalPolicy = approvalPolicy;
    }
    else
    {
      MsgObject msg = ServerLogicCommonMsg.getMsgObject
        ("27", 
         "approvalPolicy", new Integer(approvalPolicy));
      throw ValidationException.getOne
        (ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, msg);
    }
  }

  /**
   * Returns whether or not this AutoPublisher performs automatic pruning and the 
   * maximum listed count for jobs specified by the maxJobs count.  See JobPruner.
   * @return true if automatically prunes.
   */
  public boolean getAutoPrune( )
  {
    return this.autoPrune;
  }

  /**
   * Specify whether or not to use autoPrune and the maxJobs count for jobs in 
   * job manager (i.e. when scheduling jobs).  Be sure to commit this change to persist
   * this change.
   * @param autoprune if true, prunes maxJobs at the creation of each job.
   * @see com.garderen.as.client.common.JobManager
   */
  public void setAutoPrune( boolean autoprune )
  {
    // Changes only this object. commit( ) is needed to persist it.
    this.autoPrune = autoprune;
  }

  /**
   * Returns the maximum number of items that are permitted for listing in this 
   * AutoPublisher.  If the number of listed items is equal to this maximum, then no
   * more items can be listed.
   * @return the maximum count of listed items.
   */
  public int getMaxItems( ) { return this.maxItems; }

  /**
   * Modify the maximum number of items that are permitted to be listed for this
   * AutoPublisher.  Default value is this.DEFAULT_MAXITEMS.
   * @param max the maximum number of listed items.
   */
  public void setMaxItems( int max ) { this.maxItems = max; }

  /**
   * Returns the maximum number of jobs that are permitted for listing in this 
   * AutoPublisher.  If the number of listed jobs is equal to this maximum, then no
   * more jobs may be scheduled.
   * @return the maximum count of listed jobs.
   */
  public int getMaxJobs( ) { return this.maxJobs; }

  /**
   * Modify the maximum number of jobs that are permitted to be listed for this
   * AutoPublisher.  Default value is this.DEFAULT_MAXJOBS.
   * @param max the maximum number of listed jobs.
   */
  public void setMaxJobs( int max ) { this.maxJobs = max; }

  /**
   * Returns the number of days old an unpublish notification must be for it to show up
   * in the AutoPublisherReport.
   * @return the days old that an unpublish notification must be to be reported.
   */
  public int getUnpublishNotifyLimit( )
  {
    return this.unpublishNotifyLimit;
  }

  /**
   * Modify the number of days old an unpublish notification must be for it to show up
   * in the AutoPublisherReport.
   * @param unpublishNotifyLimit the number of integer days in the past that an
   * unpublish notification must be to be reported.
   */
  public void setUnpublishNotifyLimit( int unpublishNotifyLimit )
  {
    this.unpublishNotifyLimit = unpublishNotifyLimit;
  }

  /**
   * Returns the number of items that have FAIL status before a warning row will appear
   * in the publish queue section when reporting publish status.
   * @return the number of items that have FAIL status before a warning row will 
   * appear.
   */
  public int getFailedItemsWarning( ) { return this.failedItemsWarning; }

  /**
   * Modify the failed items warning value for the reporting subsystem.
   * @param failedItemsWarning the number of items that must be FAIL for a warning to appear.
   */
  public void setFailedItemsWarning( int failedItemsWarning )
  { this.failedItemsWarning = failedItemsWarning; }

  /**
   * Returns the number of items that have FAIL status before an error row will appear
   * in the publish queue section when reporting publish status.
   * @return the number of items that have FAIL status before an error row
   * will appear.
   */
  public int getFailedItemsError( ) { return this.failedItemsError; }

  /**
   * Sets the failed items error value for the reporting subsystem.
   * @param failedItemsError the number of items that must be FAIL for an error to appear.
   */
  public void setFailedItemsError( int failedItemsError )
  { this.failedItemsError = failedItemsError; }

  /**
   * Returns the number of jobs that have FAIL status before a warning row will appear
   * in the job queue section when reporting publish status.
   * @return the number of jobs that have FAIL status before a warning row will appear.
   */
  public int getFailedJobsWarning( ) { return this.failedJobsWarning; }

  /**
   * Modify the failed jobs warning value for the reporting subsystem.
   * @param failedJobsWarning the number of jobs that must be FAIL for a warning to appear.
   */
  public void setFailedJobsWarning( int failedJobsWarning )
  { this.failedJobsWarning = failedJobsWarning; }

  /**
   * Returns the number of jobs that have FAIL status before an error row will appear
   * in the job queue section when reporting publish status.
   * @return the number of jobs that have FAIL status before an error row
   * will appear.
   */
  public int getFailedJobsError( ) { return this.failedJobsError; }

  /**
   * Sets the failed jobs error value for the reporting subsystem.
   * @param failedJobsError the number of jobs that must be FAIL for an error to appear.
   */
  public void setFailedJobsError( int failedJobsError )
  { this.failedJobsError = failedJobsError; }

  /**
   * Returns whether or not the scheduler is currently actively pulling this
   * AutoPublisher from the queue.  You may use this flag to turn
   * off or on automatic execution.
   * @return true indicating the AutoPublisher is active and waking up periodically.
   */
  public boolean getEnabled( ) { return this.enabled; }

  /**
   * Modify whether or not the scheduler is currently actively pulling this
   * AutoPublisher from the queue.  You may use this flag to turn
   * off or on automatic execution.
   */
  public void setEnabled( boolean enabled ) { this.enabled = enabled; }

  /**
   * Returns the publish report that is configured for the current AutoPublisher.
   * @return the report that is associated with this AutoPublisher.
   * @see com.garderen.as.client.common.AutoPublisherReport
   */
  public AutoPublisherReport getReport( )
  { 
	// getId( ) may first resolve the id by site and stage. If that fails, the report is requested
	// with the unresolved id.
	return AutoPublisherReport.getReport(this.getId( ));
  }

  /**
   * Commit modifications to the AutoPublisher.  The following example shows how to
   * modify a publisher's approvalPolicy.
   * <pre>
   *   AutoPublisher pub = AutoPublisher.findBySiteStage( site, stage );
   *   pub.setApprovalPolicy( JobConst.UC_POLICY_STRICT );
   *   pub.commit( );
   * </pre>
   */
  public void commit( )
    throws AuthorizationException, ValidationException, ApplicationException
  {
    // Only the id is taken from the committed result. Other fields keep the values this object
    // sent.
    AutoPublisher result = getOps( ).commit( this );
    this.id = result.id;
  }
  

  /**
   * Finds a particular AutoPublisher that matches this ID.
   * @param id ID to find AutoPublisher on.
   * @return the AutoPublisher.
   * @exception AuthorizationException if the current user is not authorized to perform
   * this operation.
   * @exception ApplicationException if a library or architecture error occurs.
   * @exception ValidationException if the request is invalid in any way.
   */
  public static AutoPublisher findById( ObjectId id )
    throws AuthorizationException, ValidationException, 
           ApplicationException
  {
    return getOps( ).findById( id );
  }

  /**
   * Finds all AutoPublishers for this site (all stages).
   * @param siteId the site where the AutoPublisher resides.
   * @return the array of AutoPublishers for this site.
   */
  public static AutoPublisher[] findBySite( SiteRef siteId )
    throws AuthorizationException, ValidationException, 
           ApplicationException
  {
    return getOps( ).findBySite( siteId );
  }

  /**
   * Finds the AutoPublisher for this site and stage (limit 1).
   * @param siteId the site where the AutoPublisher resides.
   * @param stage the stage name of the stage where the AutoPublisher resides.
   * @return the particular Publisher that matches the site and stage.
   */
  public static AutoPublisher findBySiteStage( SiteRef siteId, String stage )
    throws AuthorizationException, ValidationException, 
           ApplicationException
  {
    return getOps( ).findBySiteStage( siteId, stage );
  }

  /**
   * Returns all publishers that are currently enlisted with this item.
   * @param mo the item around which is the basis of the query.
   * @return the array of AutoPublisher instances that have this item listed.
   */
  public static AutoPublisher[] findByAssociation( ManagedObject mo )
    throws AuthorizationException, ValidationException, 
           ApplicationException
  {
    return getOps( ).findByAssociation( mo );
  }

  /**
   * Finds all AutoPublishers.
   * @return the array of all AutoPublishers.
   */
  public static AutoPublisher[] findAll( )
    throws AuthorizationException, ValidationException, 
           ApplicationException
  {
    return getOps( ).findAll( );
  }
 
  /**
   * Returns whether an any AutoPublisher has been configured for the specified policy.
   * @param policy the policy to check for.
   * @return true if there exists a single AutoPublisher using the specified policy.
   */
  public static boolean isUsing( PublishPolicy policy )
    throws AuthorizationException, ValidationException, 
           ApplicationException
  {
    return getOps( ).isUsing( policy );
  }

  /**
   * Starts an AutoPublisher and marks it as enabled.
   */
  public void start( )
    throws AuthorizationException, ValidationException, 
           ApplicationException
  {
    // enabled is set only after the ops call returns, so a failed start leaves the flag as it was.
    // The flag is not committed here.
    getOps( ).start( this );
    this.enabled = true;
  }

  /**
   * Returns whether or not the AutoPublisher is started (i.e. scheduled) or not.
   */
  public boolean isStarted( )
    throws AuthorizationException, ValidationException, 
           ApplicationException
  {
    // Asks the ops layer on every call and does not read the enabled field, so isStarted( ) and
    // getEnabled( ) can disagree.
    return getOps( ).isStarted( this );
  }

  /**
   * Stops an AutoPublisher and marks it as disabled.
   */
  public void stop( )
    throws AuthorizationException, ValidationException, 
           ApplicationException
  {
    getOps( ).stop( this );
    this.enabled = false;
  }

  /**
   * Returns whether or not the AutoPublisher is stopped or not.
   */
  public boolean isStopped( )
    throws AuthorizationException, ValidationException, 
           ApplicationException
  {
    // Also makes an ops call; it is not the negation of getEnabled( ).
    return !(this.isStarted( ));
  }

  /**
   * Created on first use, then shared by every AutoPublisher for the life of the class.
   */
  private static IAutoPublisherOps _ops = null;

  private static IAutoPublisherOps getOps( ) throws ApplicationException
  {
    if (_ops == null)
    {
      _ops = new AutoPublisherOpsBeanHelper().getBean( );
    }
    return _ops;
  }

  @SuppressWarnings("unused")
  private static class AutoPublisherOpsBeanHelper {
    @EJB
    private IAutoPublisherOpsLocal _opsLocal;

    public IAutoPublisherOps getBean( )
      throws ApplicationException
    {
      // Uses the injected local interface when it is present; otherwise a fresh ops object is
      // created through OpsFactory.
      return (_opsLocal != null) 
        ? _opsLocal 
        : (IAutoPublisherOps)OpsFactory.create(IAutoPublisherOps.class);
    }
  }
  
  /**
   * Equality uses only the site id and the stage, not the id. A null site compares as the "NULL"
   * string, so two publishers without a site and with the same stage are equal. This object's
   * stage must be non-null.
   */
  public boolean equals( Object o )
  {
    if (o == null) return false;
    if (!(o instanceof AutoPublisher)) return false;
    AutoPublisher that = (AutoPublisher)o;
    return ((this.getSiteKey( ).equals(that.getSiteKey( ))) && (this.getStage( ).equals(that.getStage( ))));
  }

  /**
   * Hash code built from the same site id and stage that equals uses.
   */
  public int hashCode( )
  {
    return 31 * this.getSiteKey( ).hashCode( ) + ((this.getStage( ) != null) ? this.getStage( ).hashCode( ) : 0);
  }

  /**
   * The site id that equals and hashCode compare, with "NULL" standing in for a missing site.
   */
  private String getSiteKey( )
  {
    return (this.getSiteId( ) != null) 
      ? this.getSiteId( ).getId( ) 
      : "------------------------------------NULL";
  }

  /**
   * Prints "null" for a missing site or stage, for example "AutoPublisher(null,null)". It reads
   * the fields directly, so unlike getId( ) it makes no lookup.
   */
  public String toString( )
  {
    StringBuffer buffer = new StringBuffer( );
    buffer.append("AutoPublisher");
    buffer.append("(");
    if (siteId == null)
    {
      buffer.append("null");
    }
    else
    {
      buffer.append(siteId.getId( ));
    }
    buffer.append(",");

    if (stage == null)
    {
      buffer.append("null");
    }
    else
    {
      buffer.append(stage);
    }
    buffer.append(")");
    return buffer.toString( );
  }

  /**
   * Every field keeps its initializer value: the "NULL" id, MANUAL policy and the DEFAULT_
   * settings.
   */
  protected AutoPublisher( )
  {
    // DO NOTHING
  }
}
