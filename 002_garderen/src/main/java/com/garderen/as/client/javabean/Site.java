package com.garderen.as.client.javabean;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.IJobDefinition;
import com.garderen.as.client.common.IJobDetail;
import com.garderen.as.client.common.JobState;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.PublishPolicy;
import com.garderen.as.client.common.PublishedStatus;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SiteData;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.ejb.ISiteOps;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.config.util.StringMsgObject;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.List;

/**
 *  The Site object represents a specific portal site.
 * <br>
 * <br>
 * This class wraps the site attributes and provides methods associated with the management of sites.
 * <br>
 * <br>
 * This class extends the following: {@link  SiteBase}
 */
public class Site extends SiteBase implements Serializable
{
  /**
   * Shared by all Site instances. It is used only for the debug traces in newInstance and the
   * error report in getTypeObjectTypeRef.
   */
  private static final ContextLogger log = LoggingManager.getContextLogger(com.garderen.as.client.javabean.Site.class);

  /**
   * Makes the specified object deployable for this Site.
   *
   * @param deployedObjectId The id of the object to be deployed.
   */
  public void addDeployableObject(
    GUID deployedObjectId
  ) throws ApplicationException, ValidationException
  {
    // Passes this bean itself rather than a SiteRef, unlike most of the other instance methods
    // here.
    getLocalOps().addDeployableObject(this, deployedObjectId);
  }


  /**
   * Cancels the specified jobs of this site.
   *
   * @param jobIds An array of ids of the jobs to be cancelled.
   *
   * @return An array of object Ids returned by the cancel operation.
   */
  public ObjectId[] cancelJobs(
    ObjectId[] jobIds
  ) throws ApplicationException, ValidationException
  {
    // Jobs are addressed through this site's ref. Building a SiteRef from this can throw
    // ValidationException, which is why these methods declare it.
    ObjectId[] retValue = getLocalOps().cancelJobs(new SiteRef(this), jobIds);
    return retValue;
  }


  /**
   * Clears the system caches.
   */
  public static void clearCache (
  ) throws ApplicationException, ValidationException
  {
    // Static, so the caches are cleared through the ops layer without naming any one site.
    getLocalOps().clearCache();
  }


  /**
   * Creates a job for this site.
   *
   * @param def The job definition describing the job.
   *
   * @return An ObjectId that defines the job you've created.
   */
  public ObjectId createJob(
    IJobDefinition def
  ) throws ApplicationException, ValidationException
  {
    ObjectId retValue = getLocalOps().createJob(new SiteRef(this), def);
    return retValue;
  }


  /**
   * Gets a list of sites.
   *
   * @return A paging list of Sites.
   */
  public static IPagingList findAll(
  ) throws ApplicationException
  {
    // The two empty arrays select the zero-argument findAll on the server logic class named below.
    String[] pagingListParamTypes = new String[0];
    Object[] pagingListParams = new Object[0];
    IPagingList pagingList =
      new RemotablePagingList(
        "com.garderen.as.server.logic.site.SiteOpsLogic",
        "findAll",
        pagingListParams,
        pagingListParamTypes);

    return pagingList;
  }

  /**
   * Gets all sites.
   *
   * @param excludeTemplates Indicates whether to exclude site templates or not.
   *
   * @return A paging list of sites.
   */
  public static IPagingList findAll(
    Boolean excludeTemplates
  ) throws ApplicationException
  {
    // Parameter types travel as class-name strings beside the values. Both arrays must keep the
    // same length and order. The Boolean wrapper name matches the declared parameter type.
    String[] pagingListParamTypes = new String[1];
    pagingListParamTypes[0] = Boolean.class.getName();
    Object[] pagingListParams = new Object[1];
    pagingListParams[0] = excludeTemplates;
    IPagingList pagingList =
      new RemotablePagingList(
        "com.garderen.as.server.logic.site.SiteOpsLogic",
        "findAll",
        pagingListParams,
        pagingListParamTypes);

    return pagingList;
  }

  /**
   * Gets all sites.
   *
   * @param excludeTemplates Indicates whether to exclude site templates or not.
   * @param queryParams The request parameters for the call.
   *
   * @return A paging list of sites.
   */
  public static IPagingList findAll(
    Boolean excludeTemplates,
    RequestParameters queryParams
  ) throws ApplicationException
  {
    // In both arrays, index 0 holds the template flag and index 1 holds the request parameters.
    String[] pagingListParamTypes = new String[2];
    pagingListParamTypes[0] = Boolean.class.getName();
    pagingListParamTypes[1] = RequestParameters.class.getName();
    Object[] pagingListParams = new Object[2];
    pagingListParams[0] = excludeTemplates;
    pagingListParams[1] = queryParams;
    IPagingList pagingList =
      new RemotablePagingList(
        "com.garderen.as.server.logic.site.SiteOpsLogic",
        "findAll",
        pagingListParams,
        pagingListParamTypes);

    return pagingList;
  }

  /**
   * Gets all business objects that are associated with this site.
   *
   * @param doStatusCheck Indicates whether a status check is performed.
   */
  public ManagedObjectVCMRef[] findAllBusinessObjects(
    boolean doStatusCheck
  ) throws ApplicationException, ValidationException
  {
    // doStatusCheck is passed through unchanged, and the ops layer decides what the check covers.
    ManagedObjectVCMRef[] retValue = getLocalOps().findAllBusinessObjects(new SiteRef(this), doStatusCheck);
    return retValue;
  }


  /**
   * Gets all references attached to this site.
   *
   * @param doStatusCheck Indicates whether a status check is performed.
   *
   * @return Array of managedObjectVCMRefs.
   */
  @Override
  public ManagedObjectVCMRef[] findAllReferences(
    boolean doStatusCheck
  ) throws ApplicationException, ValidationException
  {
    // Overrides the base lookup so that references are resolved against this site's ref.
    ManagedObjectVCMRef[] retValue = getLocalOps().findAllReferences(new SiteRef(this), doStatusCheck);
    return retValue;
  }


  /**
   * Gets all site templates.
   *
   * @return The paging list of templates.
   */
  public static IPagingList findAllTemplates(
  ) throws ApplicationException
  {
    // Same pattern as findAll, but it targets the findAllTemplates server method.
    String[] pagingListParamTypes = new String[0];
    Object[] pagingListParams = new Object[0];
    IPagingList pagingList =
      new RemotablePagingList(
        "com.garderen.as.server.logic.site.SiteOpsLogic",
        "findAllTemplates",
        pagingListParams,
        pagingListParamTypes);

    return pagingList;
  }

  /**
   * Gets all site templates constrained by queryParams.
   *
   * @param queryParams The request parameters for the call.
   *
   * @return The paging list of templates.
   */
  public static IPagingList findAllTemplates(
    RequestParameters queryParams
  ) throws ApplicationException
  {
    // The single RequestParameters argument and its type name share index 0.
    String[] pagingListParamTypes = new String[1];
    pagingListParamTypes[0] = RequestParameters.class.getName();
    Object[] pagingListParams = new Object[1];
    pagingListParams[0] = queryParams;
    IPagingList pagingList =
      new RemotablePagingList(
        "com.garderen.as.server.logic.site.SiteOpsLogic",
        "findAllTemplates",
        pagingListParams,
        pagingListParamTypes);

    return pagingList;
  }

  /**
   * Finds a site that is associated with the specified channel.
   *
   * @param channelRef The ref of a channel with which the site you want to
   *   retrieve is associated.
   *
   * @return Returns the site that is associated with the specified channel.
   */
  public static Site findByChannel(
    ChannelRef channelRef
  ) throws ApplicationException, ValidationException
  {
    // Static finders delegate directly. The result for an unknown channel, ref, name or URL is
    // whatever the ops layer returns.
    Site retValue = getLocalOps().findByChannel(channelRef);
    return retValue;
  }


  /**
   * Finds a site by its ref.
   *
   * @param siteRef The ref that identifies the site to be retrieved.
   *
   * @return The Site you wanted to retrieve.
   */
  public static Site findById(
    SiteRef siteRef
  ) throws ApplicationException, ValidationException
  {
    Site retValue = getLocalOps().findById(siteRef);
    return retValue;
  }


  /**
   * Finds a Site by name.
   *
   * @param siteName The name of the site you want to retrieve.
   *
   * @return The site you are looking for.
   */
  public static Site findByName(
    String siteName
  ) throws ApplicationException, ValidationException
  {
    Site retValue = getLocalOps().findByName(siteName);
    return retValue;
  }


  /**
   * Finds a site by its URL.
   *
   * @param url The url of the site you want to retrieve.
   *
   * @return The site you are looking for.
   */
  public static Site findBySiteUrl(
    String url
  ) throws ApplicationException
  {
    // Unlike the other finders, this one declares only ApplicationException.
    Site retValue = getLocalOps().findBySiteUrl(url);
    return retValue;
  }


  /**
   * Gets a list of SiteRefs that correspond to the sites the specified instance is associated with.
   *
   * @param instanceRef The ref of the instance for which you want to find associated
   *   sites.
   *
   * @return A list of SiteRefs for locating associated sites.
   */
  public static List findSiteRefsByAssociatedManagedObjectVCMRef(
    ManagedObjectVCMRef instanceRef
  ) throws ApplicationException, ValidationException
  {
    List retValue = getLocalOps().findSiteRefsByAssociatedManagedObjectVCMRef(instanceRef);
    return retValue;
  }


  /**
   * Gets a list of Site references of the sites that use the specified content type.
   *
   * @param contentTypeRef The ref that defines the content type for which you want to find
   *   associated sites.
   *
   * @return A list of Site references for locating associated sites.
   */
  public static List findSiteRefsByContentType(
    ContentTypeRef contentTypeRef
  ) throws ApplicationException, ValidationException
  {
    List retValue = getLocalOps().findSiteRefsByContentType(contentTypeRef);
    return retValue;
  }


  /**
   * Returns deployment status for the instance specified by the ManagedObjectVCMRef.
   *
   * @param vcmRef The ManagedObjectVCMRef of the Ref you want the deployment status for.
   *
   * @return The deployment status of the returned Ref.
   */
  public PublishedStatus getDeploymentStatus(
    ManagedObjectVCMRef vcmRef
  ) throws ApplicationException, ValidationException
  {
    // The two overloads look up status by VCM ref or by ObjectId, and both scope the lookup to
    // this site.
    PublishedStatus retValue = getLocalOps().getDeploymentStatus(new SiteRef(this), vcmRef);
    return retValue;
  }


  /**
   * Returns deployment status for the instance specified by the ObjectId.
   *
   * @param objId The objectId of the Ref you want the deployment status for.
   *
   * @return The deployment status of the returned Ref.
   */
  public PublishedStatus getDeploymentStatus(
    ObjectId objId
  ) throws ApplicationException, ValidationException
  {
    PublishedStatus retValue = getLocalOps().getDeploymentStatus(new SiteRef(this), objId);
    return retValue;
  }


  /**
   * Get full data of the jobs.
   *
   * @param jobIds Array of objectIds defining jobs.
   *
   * @return A paging list describing the jobs for the passed in objectIds.
   */
  public IPagingList getJobData(
    ObjectId[] jobIds
  ) throws ApplicationException, ValidationException
  {
    IPagingList retValue = getLocalOps().getJobData(new SiteRef(this), jobIds);
    return retValue;
  }


  /**
   * Get the list of job ids.
   *
   * @param jobType The types of job you want to query.
   * @param jobState The states of the job you want to query.
   *
   * @return A paging list of ObjectIds of jobs of the specified types and states.
   */
  public IPagingList getJobIds(
    JobType[] jobType,
    JobState[] jobState
  ) throws ApplicationException, ValidationException
  {
    // Both filter arrays are passed as given, so matching on type and state happens in the ops
    // layer.
    IPagingList retValue = getLocalOps().getJobIds(new SiteRef(this), jobType, jobState);
    return retValue;
  }


  /**
   * Get the current publish policy of a site.
   *
   * @param siteRef The ref that defines a site.
   *
   * @return The publish policy of the specified site.
   */
  public static PublishPolicy getPublishPolicy(
    SiteRef siteRef
  ) throws ApplicationException, ValidationException
  {
    // Static and takes an explicit ref, so no Site instance is needed to read a policy.
    PublishPolicy retValue = getLocalOps().getPublishPolicy(siteRef);
    return retValue;
  }


  /**
   * Get the number of existing sites.
   *
   * @return The number of sites.
   */
  public static int getSiteCount(
  ) throws ApplicationException, ValidationException
  {
    int retValue = getLocalOps().getSiteCount();
    return retValue;
  }


  /**
   * Get the name of the site that matches the passed in SiteRef.
   *
   * @param siteRef The ref that defines a site.
   *
   * @return The name of the specified site.
   */
  public static String getSiteName(
    SiteRef siteRef
  ) throws ApplicationException, ValidationException
  {
    String retValue = getLocalOps().getSiteName(siteRef);
    return retValue;
  }


  /**
   * Returns a string that represents the policy for the deployment of unapproved content.
   *
   * @return The policy.
   */
  public String getUnapprovedContentPolicy(
  ) throws ApplicationException
  {
    // No site ref is passed, so the result is not tied to this instance. The same holds for
    // ignorePublishDatesDefault and isAutoprune.
    String retValue = getLocalOps().getUnapprovedContentPolicy();
    return retValue;
  }


  /**
   * Determines whether publish dates are ignored by default.
   *
   * @return The ignorePublishDatesDefault as boolean.
   */
  public boolean ignorePublishDatesDefault(
  ) throws ApplicationException
  {
    boolean retValue = getLocalOps().ignorePublishDatesDefault();
    return retValue;
  }


  /**
   * Determines whether autoprune is enabled.
   *
   * @return The autoprune property as true or false.
   */
  public boolean isAutoprune(
  ) throws ApplicationException
  {
    boolean retValue = getLocalOps().isAutoprune();
    return retValue;
  }


  /**
   * Determine if this site is date sensitive or not.
   *
   * @return The indicator as true or false.
   */
  public boolean isDateSensitive(
  ) throws ApplicationException, ValidationException
  {
    // Unlike the getters above, this query is scoped to this site's ref.
    boolean retValue = getLocalOps().isDateSensitive(new SiteRef(this));
    return retValue;
  }


  /**
   * Launches the job associated with the ObjectId passed in.
   *
   * @param objectId The objectId of the job to be launched.
   */
  public void launchJob(
    ObjectId objectId
  ) throws ApplicationException, ValidationException
  {
    getLocalOps().launchJob(new SiteRef(this), objectId);
  }


  /**
   * Releases the specified jobs of this site.
   *
   * @param jobIds An array of ids of the jobs to be released.
   *
   * @return An array of object IDs returned by the release operation.
   */
  public ObjectId[] releaseJobs(
    ObjectId[] jobIds
  ) throws ApplicationException, ValidationException
  {
    ObjectId[] retValue = getLocalOps().releaseJobs(new SiteRef(this), jobIds);
    return retValue;
  }


  /**
   * Sorts the stage associations of this site.
   */
  public void sortStageAssocs(
  ) throws AuthorizationException, ApplicationException, ValidationException
  {
    // Passes this bean itself and can also fail with AuthorizationException.
    getLocalOps().sortStageAssocs(this);
  }


  /**
   * Undoes the specified job for the given stage.
   *
   * @param jobId The objectId defining the job to be undone.
   * @param stageId The stage to be undone.
   */
  public void undoJob(
    ObjectId jobId,
    String stageId
  ) throws ApplicationException, ValidationException
  {
    // stageId is passed as given to select which stage is undone for the job.
    getLocalOps().undoJob(new SiteRef(this), jobId, stageId);
  }


  /**
   * Tests an IJobDefinition for validity.
   *
   * @param def The job definition you want to validate.
   *
   * @return The job detail describing the validated job.
   */
  public IJobDetail validateJob(
    IJobDefinition def
  ) throws ApplicationException, ValidationException
  {
    // Checks the definition against this site and returns a detail object. It does not create the
    // job; createJob does that.
    IJobDetail retValue = getLocalOps().validateJob(new SiteRef(this), def);
    return retValue;
  }


  /**
   * Creates new Site instances.
   *
   * @return The new Site you just created.
   */
  public static Site newInstance(
  ) throws ApplicationException
  {
    // The debug guard skips the trace call entirely when debug logging is off.
    if (log.isDebugEnabled())
    {
      log.debug(
        "LOG_BEGIN -- com.garderen.as.client.javabean.Site.newInstance()");
    }

    // Creation goes through SiteBase, so the object comes from the managed-object factory under
    // the type name "Site".
    Site retValue =
      SiteBase.newInstance();

    if (log.isDebugEnabled())
    {
      log.debug(
        "LOG_END -- com.garderen.as.client.javabean.Site.newInstance()");
    }

    return retValue;
  }

  /**
   * Lazily filled and shared by all callers. Null means the type id has not been resolved yet.
   */
  private static AppObjectId objectTypeAppObjectId = null;

  /**
   * This method gets the objectTypeRef for this object
   *
   */
  public static ObjectTypeRef getTypeObjectTypeRef() {
    try {
      // Only the first call builds a throwaway Site to read its object type id. Later calls reuse
      // the cached id and just wrap it in a new ObjectTypeRef.
      if (objectTypeAppObjectId == null) {
        objectTypeAppObjectId =
          (new Site()).getObjectTypeRef().getObjectType().getId();
      }
      return new ObjectTypeRef(objectTypeAppObjectId);
    } catch (ApplicationException e) {
      // The full stack trace goes to the log because the RuntimeException below carries only the
      // message, not the cause.
      StringWriter writer = new StringWriter();
      e.printStackTrace(new PrintWriter(writer));
      MsgObject msg = new StringMsgObject(writer.toString());
      log.error(msg);
      // Rethrown unchecked so callers of this static accessor need not declare
      // ApplicationException.
      throw new RuntimeException(e.getMessage());
    }
  }

  /**
   * Retrieves the class managed by the Logic/Ops pair.
   *
   *
   *  <b>this method is application internal.</b>
   *
   *
   */
  @Override
  protected Class getLogicInterface() {
    // Tells the base class which ops interface serves Site objects.
    return ISiteOps.class;
  }

  /**
   * Get the BaseData class for the Java bean.
   *
   *
   *  <b>this method is application internal.</b>
   *
   *
   */
  @Override
  protected Class getDataObjectClass() {
    // Must match the SiteData that SiteBase's constructor creates and that getData casts to.
    return SiteData.class;
  }

  public boolean isPublishStageSensitive ()
    throws ApplicationException, AuthorizationException, ValidationException
  {
    // Only a custom publish policy can make a site stage sensitive. Every other policy returns
    // false without a server call. A null publish policy would throw NullPointerException here.
    if (getData().getPublishPolicy().isCustom())
      {
        return getLocalOps().
          hasCustomEligibleContentTypes(new SiteRef(this));
      }
      else
      {
            return false;
    }
  }

}
