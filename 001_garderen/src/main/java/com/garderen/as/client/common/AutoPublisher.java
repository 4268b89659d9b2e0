package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.ejb.IAutoPublisherOps;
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

/**
 * AutoPublisher Model Object.
 * <br><br>
 * This class serves two purposes.<br>
 * <br>
 * 1) It exposes the methods to retrieve and manipulate the
 * <code>AutoPublisher</code> server-side program configuration.<br>
 * 2) It exposes the methods to control the actions and task tracking
 * that the <code>AutoPublishTask</code> will do.<br>
 * <br>
 * When creating or updating an <code>AutoPublisher</code> javabean,
 * <code>AutoPublisher</code> only verifies that the properties have
 * been set without any syntactical errors.  It does not check that any
 * cross-property values are valid.  e.g. <code>stage<code> and
 * <code>SiteRef</code> do not check if the <code>Stage</code> is valid
 * for the <code>Site</code>.<br>
 */
public class AutoPublisher implements Serializable
{
	//*************************************************************************
	// Constants
	//*************************************************************************
	/**
	 * Default enabled value
	 */
	public static final boolean DEFAULT_ENABLED = true;

	/**
	 * Default interval in minutes to run for new installs.
	 */
	public static final int DEFAULT_INTERVAL = 60;

	/**
	 * Default approval policy for new installs
	 */
	public static final int DEFAULT_APPROVAL_POLICY = JobConst.UC_POLICY_LENIENT;

	/**
	 * Default unpublish translations value
	 */
	public static final Boolean DEFAULT_UNPUBLISH_TRANSLATIONS = null;

	/**
	 * Default autoprune value
	 */
	public static final boolean DEFAULT_AUTOPRUNE = true;

	/**
	 * Default Maximum items to process in a single run
	 */
	public static final int DEFAULT_MAXITEMS = 100;

	/**
	 * Default Maximum jobs to process in a single run
	 */
	public static final int DEFAULT_MAXJOBS = 10;

	/**
	 * Default number of days before the first reminder e-mail will appear.
	 */
	public static final int DEFAULT_UNPUBLISH_NOTIFY_LIMIT = 14;

	/**
	 * Default value for starting to indicate a warning regarding items that keep
	 * failing to publish.
	 */
	public static final int DEFAULT_FAILED_ITEMS_WARNING = 10;

	/**
	 * Default value for starting to indicate an error regarding items that keep
	 * failing to publish.
	 */
	public static final int DEFAULT_FAILED_ITEMS_ERROR = 100;

	/**
	 * Default value for starting to indicate a warning regarding jobs that keep
	 * failing to publish.
	 */
	public static final int DEFAULT_FAILED_JOBS_WARNING = 3;

	/**
	 * Default value for starting to indicate an error regarding jobs that
	 * keep failing to publish.
	 */
	public static final int DEFAULT_FAILED_JOBS_ERROR = 10;

	//*************************************************************************
	// Fields
	//*************************************************************************
	/**
	 * The ID of this object
	 */
	protected ObjectId id = new ObjectId("------------------------------------NULL");

	/**
	 * The site this autopublishing program runs on.
	 */
	protected SiteRef siteId = null;

	/**
	 * The stage this autopublishing program runs on.
	 */
	protected String stage = null;

	/**
	 * The AutoPublish policy (algorithm) this program follows.
	 */
	protected PublishPolicy policy = PublishPolicy.MANUAL;

	/**
	 * The class that will be enlisted for processing changes to objects on this
	 * stage.
	 */
	protected String enlisterClass = null;

	/**
	 * Whether or not this publish program will be running on this stage.  For
	 * some stages, this program may not be necessary.
	 */
	protected boolean enabled = DEFAULT_ENABLED;

	/**
	 * How often this program will run, in minutes.
	 */
	protected int interval = DEFAULT_INTERVAL;

	/**
	 * What approval policy to follow when deciding whether to publish or not what is
	 * in pending approval.
	 *
	 * @see com.garderen.as.client.common.JobConst
	 */
	protected int approvalPolicy = DEFAULT_APPROVAL_POLICY;

	/**
	 * Whether to unpublish (null = depends on policy) translations with
	 * their corresponding version or main.
	 */
	protected Boolean unpublishTranslations = DEFAULT_UNPUBLISH_TRANSLATIONS;

	/**
	 * Whether or not successful publishes are deleted.  The alternative is to
	 * mark the item as published, which adds more information with the drawback
	 * of relatively unbounded growth of the table.
	 */
	protected boolean autoPrune = DEFAULT_AUTOPRUNE;

	/**
	 * The maximum number of items to process during each run of this program
	 */
	protected int maxItems = DEFAULT_MAXITEMS;

	/**
	 * The maximum number of jobs to process during each run of this program
	 */
	protected int maxJobs = DEFAULT_MAXJOBS;

	/**
	 * The number of days to wait before generating a reminder e-mail for unpublish jobs.
	 */
	protected int unpublishNotifyLimit = DEFAULT_UNPUBLISH_NOTIFY_LIMIT;

	/**
	 * The number of items that are continually failing to publish before front end applications
	 * should treat the problem as a warning.
	 */
	protected int failedItemsWarning = DEFAULT_FAILED_ITEMS_WARNING;

	/**
	 * The number of items that are continually failing to publish before front end applications
	 * should treat the problem as an error.
	 */
	protected int failedItemsError = DEFAULT_FAILED_ITEMS_ERROR;

	/**
	 * The number of jobs whose items are continually failing to publish before front end
	 * applications should treat the problem as a warning.
	 */
	protected int failedJobsWarning = DEFAULT_FAILED_JOBS_WARNING;

	 /**
	  * The number of jobs whose items are continually failing to publish before front end
	  * applications should treat the problem as an error.
	  */
	protected int failedJobsError = DEFAULT_FAILED_JOBS_ERROR;

	//*************************************************************************
	// Methods
	//*************************************************************************
	/**
	 * Returns unique database identifier.
	 *
	 * <p>When a new AutoPublisher JavaBean is retrieved from the database,
	 * this id will be defined.  New AutoPublisher JavaBeans do not actually
	 * correspond to database objects, and thus id == NULL yet.</p>
	 *
	 * <p>Upon a successful commit, this id will be populated with the corresponding
	 * id of the Object in the database.</p>
	 *
	 * @return The id.
	 */
	public ObjectId getId()
	{
		// The id is resolved lazily. While it is null or not valid, each call looks up the stored
		// program for the current site and stage and adopts that program's id. Any exception from
		// the lookup is swallowed, so this method never throws and just returns the unresolved id.
		if (id == null || !id.isValid())
		{
			try
			{
				// The lookup uses the site and stage held now, so changing them before the first
				// successful lookup changes which stored record is matched.
				AutoPublisher pub = findBySiteStage(getSiteId(), getStage());
				// With no match the id is left unchanged, so the next call pays for another server
				// lookup.
				if (pub != null)
					id = pub.getId();
			}
			catch (Exception ignore)
			{
			}
		}
		// This can still be the placeholder id set at construction when the program is new or the
		// lookup failed.
		return id;
	}
	/**
	 * Returns the SiteRef of the site on which this Autopublisher
	 * program runs.
	 *
	 * @return The ID of the site on which this Autopublisher program runs.
	 */
	public SiteRef getSiteId()
	{
		return siteId;
	}

	/**
	 * Sets the SiteRef of the site on which this Autopublisher program runs.
	 *
	 * @param siteId The ID of the site on which this Autopublisher program runs.
	 */
	public void setSiteId(SiteRef siteId)
	{
		this.siteId = siteId;
	}

	/**
	 * Returns the Stage on which this Autopublisher program runs.
	 *
	 * <p>A Stage is a label used to identify a group of channels on which content
	 * can be managed.</p>
	 *
	 * @return The Stage on which this Autopublisher program runs.
	 */
	public String getStage()
	{
		return stage;
	}

	/**
	 * Returns the Publish Policy this Autopublisher program follows.
	 *
	 * @return the Publish Policy this Autopublisher program follows.
	 */
	public PublishPolicy getPolicy()
	{
		return policy;
	}

	/**
	 * Returns the fully qualified class path of the class that is enlisted
	 * with the AutoPublisher program for processing object changes on this
	 * stage.  null indicates that the AutoPublisher program only handles
	 * deletes for this stage.
	 *
	 * @return The fully qualified name of the class that is enlisted or null.
	 */
	public String getEnlisterClass()
	{
		return enlisterClass;
	}

	/**
	 * Sets the class to enlist for object changes on this stage, or null to
	 * only handle deletes.
	 *
	 * @param enlisterClass The fully qualified name of the class to enlist or null.
	 */
	public void setEnlisterClass(String enlisterClass)
	{
		this.enlisterClass = enlisterClass;
	}

	/**
	 * Returns the interval, in minutes, to run this program.
	 *
	 * @return The interval, in minutes, to run this program.
	 */
	public int getInterval()
	{
		return interval;
	}

	/**
	 * Sets the interval, in minutes, to run this program.
	 *
	 * @param interval The interval, in minutes, to run this program.
	 */
	public void setInterval(int interval)
	{
		// No range check is made here. Zero or negative intervals are stored as given, as with the
		// item and job limits and the failure thresholds below.
		this.interval = interval;
	}

	/**
	 * Returns the approval policy to follow when deciding whether to publish or not
	 * what is pending approval.
	 *
	 * @see com.garderen.as.client.common.JobConst
	 */
	public int getApprovalPolicy()
	{
		return approvalPolicy;
	}

	/**
	 * Sets the approval policy to follow when deciding whether to publish or not
	 * what is pending approval.  Valid values are listed in JobConst.validApprovalPolicies.
	 *
	 * @see com.garderen.as.client.common.JobConst
	 * @param approvalPolicy Approval policy
	 * @throws ValidationException if the approval policy specified is not a valid type.
	 */
	public void setApprovalPolicy(int approvalPolicy) throws ValidationException
	{
		// The approval policy is the only property this class validates. The declared default and
		// the copy constructor bypass this check.
		boolean valid = false;
		for (int i = 0; i < JobConst.validApprovalPolicies.length; i++)
		{
			// Only an exact match against JobConst.validApprovalPolicies is accepted. For an
			// invalid value the field keeps its previous value.
			if (approvalPolicy == JobConst.validApprovalPolicies[i])
			{
				valid = true;
				break;
			}
		}
		if (valid)
			this.approvalPolicy = approvalPolicy;
		else
		{
			// The rejected value is boxed into the message so the error names both the parameter
			// and the value that failed.
			MsgObject msg = ServerLogicCommonMsg.getMsgObject(
				"27",
				"approvalPolicy",
				new Integer(approvalPolicy));
			throw ValidationException.getOne(
				ASErrorCode.INVALID_PARAMETER,
				AutoPublisher.class,
				msg);
		}
	}

	/**
	 * Gets whether to unpublish translations with their corresponding version or main.
	 *
	 * @return the unpublishTranslations value.  Note that this can be null
	 */
	public Boolean getUnpublishTranslations()
	{
		return unpublishTranslations;
	}

	/**
	 * Set whether to unpublish translations with their corresponding version or main.
	 *
	 * @param value the unpublishTranslations parameter
	 */
	public void setUnpublishTranslations(Boolean value)
	{
		// Null is a legal value and means the choice is left to the publish policy.
		this.unpublishTranslations = value;
	}

	/**
	 * Gets AutoPrune property
	 *
	 * @return the boolean of autoPrune.
	 */
	public boolean getAutoPrune()
	{
		return autoPrune;
	}

	/**
	 * Set AutoPrune property
	 *
	 * @param autoprune the autoPrune parameter
	 */
	public void setAutoPrune(boolean autoprune)
	{
		autoPrune = autoprune;
	}

	/**
	 * Returns the maximum number of items this publish program will process
	 * during each run.
	 *
	 * @return The maximum number of items to process.
	 */
	public int getMaxItems()
	{
		return maxItems;
	}

	/**
	 * Sets the maximum number of items this publish program will process
	 * during each run.
	 *
	 * @param max The maximum number of items to process.
	 */
	public void setMaxItems(int max)
	{
		maxItems = max;
	}

	/**
	 * Returns the maximum number of jobs this publish program will process
	 * during each run.
	 *
	 * @return The maximum number of jobs to process.
	 */
	public int getMaxJobs()
	{
		return maxJobs;
	}

	/**
	 * Sets the maximum number of jobs this publish program will process during
	 * each run.
	 *
	 * @param max The maximum number of jobs to process.
	 */
	public void setMaxJobs(int max)
	{
		maxJobs = max;
	}

	/**
	 * Returns the number of days before a user is notified of an upcoming unpublish
	 * expiration for a content item.
	 */
	public int getUnpublishNotifyLimit()
	{
		return unpublishNotifyLimit;
	}

	/**
	 * Sets the number of days before a user is notified of an upcoming unpublish
	 * expiration for a content item.
	 * @param unpublishNotifyLimit the number of days before a user is notified of an upcoming
	 * unpublish expiration for a content item.
	 */
	public void setUnpublishNotifyLimit(int unpublishNotifyLimit)
	{
		this.unpublishNotifyLimit = unpublishNotifyLimit;
	}

	/**
	 * Returns the number of items that are continually failing to publish before front end
	 * applications should treat the problem as a warning.
	 */
	public int getFailedItemsWarning()
	{
		return failedItemsWarning;
	}

	/**
	 * Sets the number of items that are continually failing to publish before front end
	 * applications should treat the problem as a warning.
	 * @param failedItemsWarning the number of items that are continually failing to publish before
	 * front end applications should treat the problem as a warning.
	 */
	public void setFailedItemsWarning(int failedItemsWarning)
	{
		this.failedItemsWarning = failedItemsWarning;
	}

	/**
	 * Returns the number of items that are continually failing to publish before front end
	 * applications should treat the problem as an error.
	 */
	public int getFailedItemsError()
	{
		return failedItemsError;
	}

	/**
	 * Sets the number of items that are continually failing to publish before front end
	 * applications should treat the problem as an error.
	 * @param failedItemsError the number of items that are continually failing to publish before
	 * front end applications should treat the problem as an error.
	 */
	public void setFailedItemsError(int failedItemsError)
	{
		// Nothing checks that the warning threshold stays below the error threshold. The defaults
		// are 10 and 100 for items and 3 and 10 for jobs.
		this.failedItemsError = failedItemsError;
	}

	/**
	 * Returns the number of jobs whose items are continually failing to publish before
	 * front end applications should treat the problem as a warning.
	 */
	public int getFailedJobsWarning()
	{
		return failedJobsWarning;
	}

	/**
	 * Sets the number of jobs whose items are continually failing to publish before front end
	 * applications should treat the problem as a warning.
	 * @param failedJobsWarning the number of jobs whose items are continually failing to publish
	 */
	public void setFailedJobsWarning(int failedJobsWarning)
	{
		this.failedJobsWarning = failedJobsWarning;
	}

	/**
	 * Returns the number of jobs whose items are continually failing to publish before
	 * front end applications should treat the problem as an error.
	 */
	public int getFailedJobsError()
	{
		return failedJobsError;
	}

	/**
	 * Sets the number of jobs whose items are continually failing to publish before front end
	 * applications should treat the problem as an error.
	 * @param failedJobsError the number of jobs whose items are continually failing to publish
	 */
	public void setFailedJobsError(int failedJobsError)
	{
		this.failedJobsError = failedJobsError;
	}

	/**
	 * Gets the value of the enabled property.  The start() and stop() methods set
	 * this field to true and false, respectively.
	 *
	 * @return true if this AutoPublisher program is marked as enabled.
	 */
	public boolean getEnabled()
	{
		return enabled;
	}

	/**
	 * Sets the value of the enabled property.
	 *
	 * @param enabled The new value of the enabled property.
	 */
	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	/**
	 * Gets the object that wraps some of the advanced reporting options
	 * available.
	 *
	 * @return the report wrapper
	 */
	public AutoPublisherReport getReport()
	{
		// This goes through getId, so it may trigger a server lookup. If the id is null, the
		// report factory returns null rather than a report.
		return AutoPublisherReport.getReport(getId());
	}

	//*************************************************************************
	// CRUD ACTIONS
	//*************************************************************************
	/**
	 * Creates or updates the associated autopublisher program configurations.
	 *
	 * @throws AuthorizationException if the user doesn't have permission
	 * @throws ValidationException if any of the required fields have not been specified, or if the siteId,
	 * stage pair is not unique
	 * @throws ApplicationException any other error
	 */
	public void commit() throws AuthorizationException, ValidationException, ApplicationException
	{
		// The whole bean is sent to the server, but only the id is copied back. Any other value
		// the server adjusts on commit is not reflected in this instance until it is fetched
		// again.
		AutoPublisher result = getOps().commit(this);
		// After a successful commit, getId no longer needs its site and stage lookup.
		id = result.id;
	}

	/**
	 * Returns the AutoPublisher associated to the given ID.
	 *
	 * @return the AutoPublisher associated with the given ID or null if not found.
	 * @throws AuthorizationException if the user doesn't have permission
	 * @throws ValidationException if the id is not specified.
	 * @throws ApplicationException any other error
	 */
	public static AutoPublisher findById(ObjectId id) throws AuthorizationException, ValidationException, ApplicationException
	{
		return getOps().findById(id);
	}

	/**
	 * Returns all AutoPublishers belonging to the given Site.
	 *
	 * @param siteId The ID of the site from which the AutoPublishers will be fetched from.
	 * @return An array of all AutoPublishers belonging to the given site.
	 * @throws AuthorizationException if the user doesn't have permission
	 * @throws ValidationException if the id is not specified.
	 * @throws ApplicationException any other error
	 */
	public static AutoPublisher[] findBySite(SiteRef siteId) throws AuthorizationException, ValidationException, ApplicationException
	{
		return getOps().findBySite(siteId);
	}

	/**
	 * Returns a single AutoPublisher belonging to the given Site and Stage pair.
	 *
	 * @param siteId The ID of fetched AutoPublisher's site.
	 * @param stage The label of the fetched AutoPublisher's stage..
	 * @return The AutoPublisher on the given site/stage pair or null if not found.
	 * @throws AuthorizationException if the user doesn't have permission
	 * @throws ValidationException if the id is not specified.
	 * @throws ApplicationException any other error
	 */
	public static AutoPublisher findBySiteStage(SiteRef siteId, String stage) throws AuthorizationException, ValidationException, ApplicationException
	{
		return getOps().findBySiteStage(siteId, stage);
	}

	/**
	 * Returns all AutoPublishers associated with the given object.  This does not return the autopublisher
	 * associated with the site of object.
	 *
	 * @param mo The object the fetched AutoPublishers must be associated with.
	 * @return An array of all AutoPublishers associated with the given object.
	 * @throws AuthorizationException if the user doesn't have permission
	 * @throws ValidationException if the mo is not specified.
	 * @throws ApplicationException any other error
	 */
	public static AutoPublisher[] findByAssociation(ManagedObject mo) throws AuthorizationException, ValidationException, ApplicationException
	{
		return getOps().findByAssociation(mo);
	}

	/**
	 * Returns all AutoPublishers.
	 *
	 * @return An array of all AutoPublishers.
	 * @throws AuthorizationException if the user doesn't have permission
	 * @throws ValidationException if the request is invalid.
	 * @throws ApplicationException any other error
	 */
	public static AutoPublisher[] findAll() throws AuthorizationException, ValidationException, ApplicationException
	{
		return getOps().findAll();
	}

	/**
	 * Return whether any autopublisher is using the given publish policy.
	 *
	 * @param policy The policy to query for.
	 * @throws AuthorizationException if the user doesn't have permission.
	 * @throws ValidationException if the policy is not specified.
	 * @throws ApplicationException any other error.
	 */
	public static boolean isUsing(PublishPolicy policy) throws AuthorizationException, ValidationException, ApplicationException
	{
		return getOps().isUsing(policy);
	}

	/**
	 * Makes this AutoPublisher enlisted in the AutoPublishQueue such that it can run
	 * regularly during the scheduled intervals. Note that changes to this object must be
	 * committed prior to calling this method.
	 *
	 * The {@link #getEnabled getEnabled() method} will return true after this action has been completed.
	 *
	 * @throws AuthorizationException if the user does not have permission.
	 * @throws ValidationException If the job doesn't exist.
	 * @throws ApplicationException Wrapper exceptions for any other issues.
	 */
	public void start() throws AuthorizationException, ValidationException, ApplicationException
	{
		getOps().start(this);
		// The local flag is set only after the server call returns. If start throws, enabled keeps
		// its old value.
		enabled = true;
	}

	/**
	 * Returns true if objects submitted for approval are automatically queued to be published by this
	 * AutoPublisher.
	 *
	 * @return a flag indicating whether this AutoPublisher is enlisted in the AutoPublishQueue.
	 * @throws AuthorizationException if the user does not have permission.
	 * @throws ValidationException If the job doesn't exist.
	 * @throws ApplicationException Wrapper exceptions for any other issues.
	 */
	public boolean isStarted() throws AuthorizationException, ValidationException, ApplicationException
	{
		// This asks the server every time and does not consult the local enabled flag, so the two
		// can disagree until the bean is refreshed.
		return getOps().isStarted(this);
	}

	/**
	 * Makes this AutoPublisher delisted from the AutoPublishQueue such that it
	 * will not run during scheduled intervals.  Future calls to isStarted()
	 * will return false.
	 *
	 * The {@link #getEnabled getEnabled() method} will return false after this action has been completed.
	 *
	 * @throws AuthorizationException if the user does not have permission.
	 * @throws ValidationException If the job doesn't exist.
	 * @throws ApplicationException Wrapper exceptions for any other issues.
	 */
	public void stop() throws AuthorizationException, ValidationException, ApplicationException
	{
		getOps().stop(this);
		// As with start, enabled is cleared only after the server call succeeds.
		enabled = false;
	}

	/**
	 * Returns true if objects submitted for approval are not automatically queued to be published by this
	 * AutoPublisher.
	 *
	 * Note: This method functionally just returns !{@link #isStarted isStarted()}.
	 *
	 * @return a flag indicating whether this AutoPublisher is not enlisted in the AutoPublishQueue.
	 * @throws AuthorizationException if the user does not have permission.
	 * @throws ValidationException If the job doesn't exist.
	 * @throws ApplicationException Wrapper exceptions for any other issues.
	 */
	public boolean isStopped() throws AuthorizationException, ValidationException, ApplicationException
	{
		// Each call costs one server round trip, the same as isStarted.
		return !isStarted();
	}

	//*************************************************************************
	// PRIVATE METHODS
	//*************************************************************************
	private static IAutoPublisherOps _ops = null;

	/**
	 * A single ops instance is created on first use and shared by every AutoPublisher in the JVM.
	 * Being static, it is not part of the serialized state.
	 */
	private static IAutoPublisherOps getOps()
		throws ApplicationException
	{
		if (_ops == null)
		{
			_ops = (IAutoPublisherOps) OpsFactory.create(IAutoPublisherOps.class);
		}
		return _ops;
	}

	/**
	 * Overrides Object.equals method.
	 * @param o AutoPublisher to compare this one with
	 * @return true/false if this object is equal to that one.
	 */
	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		if (!(o instanceof AutoPublisher))
		{
			return false;
		}
		AutoPublisher that = (AutoPublisher) o;
		// Site ids are compared as strings. A missing site is replaced by the same placeholder
		// text on both sides, so two publishers with no site compare on stage alone.
		String thisId = (this.getSiteId() != null) ? this.getSiteId().getId() : "------------------------------------NULL";
		String thatId = (that.getSiteId() != null) ? that.getSiteId().getId() : "------------------------------------NULL";

		// Equality covers only the site and stage pair. The id, policy and every other setting are
		// ignored, which matches the uniqueness rule enforced on commit.
		return thisId.equals(thatId)
			&& ((this.getStage() == null) ? that.getStage() == null : this.getStage().equals(that.getStage()));
	}

	/**
	 * Overrides Object.hashCode method, consistent with equals.
	 * @return hash code based on the site and stage pair.
	 */
	public int hashCode()
	{
		String siteKey = (getSiteId() != null) ? getSiteId().getId() : "------------------------------------NULL";
		int result = (siteKey != null) ? siteKey.hashCode() : 0;
		return 31 * result + ((getStage() != null) ? getStage().hashCode() : 0);
	}

	/**
	 * Overrides Object.toString method.
	 * @return <code>String</code> representation of this object.
	 */
	public String toString()
	{
		// The output is "AutoPublisher(<site id>,<stage>)". For example, a bean with no site and
		// stage "live" prints as AutoPublisher(null,live).
		StringBuffer buffer = new StringBuffer();
		buffer.append("AutoPublisher");
		buffer.append("(");
		if (siteId == null)
			buffer.append("null");
		else
			buffer.append(siteId.getId());
		buffer.append(",");
		if (stage == null)
			buffer.append("null");
		else
			buffer.append(stage);
		buffer.append(")");
		return buffer.toString();
	}

	//*************************************************************************
	// CONSTRUCTORS
	//*************************************************************************

	protected AutoPublisher(AutoPublisher that)
	{
		// Check parameters
		if (that == null)
		{
			// A null source is rejected before any field is read.
			MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "that");
			throw new VgnIllegalArgumentException(msg);
		}

		// This is a field-by-field shallow copy. The id, site reference and policy objects are
		// shared with the source, not duplicated.
		this.id = that.id;
		this.siteId = that.siteId;
		this.stage = that.stage;
		this.policy = that.policy;
		this.enlisterClass = that.enlisterClass;
		this.enabled = that.enabled;
		this.interval = that.interval;
		this.approvalPolicy = that.approvalPolicy;
		this.unpublishTranslations = that.unpublishTranslations;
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
	 * Creates an AutoPublisher javabean to house the values for the autopublisher program
	 * run on the given site/stage pair.
	 *
	 * @param siteId - The ID of the site on which the AutoPublisher program runs
	 * @param stage - The label of stage on which the AutoPublisher program runs
	 */
	public AutoPublisher(SiteRef siteId, String stage)
	{
	    // Only site and stage are set here. Every other property keeps its declared default, and
	    // the id stays the placeholder until commit or a successful getId lookup.
	    this.siteId = siteId;
		this.stage = stage;
	}

	/**
	 * Default constructor for subclasses.
	 */
	protected AutoPublisher()
	{
	}
}
