/*
 * Declares the EJB contract for sites. It covers lookups by name, URL, channel, content type, user
 * or associated object, and deployment status and publish policy queries. It also reads several
 * global settings and runs job operations: validating or creating a job from an IJobDefinition,
 * and launching, listing, cancelling, releasing or undoing jobs by ObjectId. Only four methods
 * also declare AuthorizationException.
 */
package com.garderen.as.client.ejb;

import com.garderen.as.client.common.IJobDefinition;
import com.garderen.as.client.common.IJobDetail;
import com.garderen.as.client.common.JobState;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.PublishPolicy;
import com.garderen.as.client.common.PublishedStatus;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.Site;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.GUID;

import java.util.List;
import java.util.Set;

public abstract interface ISiteOps
  extends IExtensibleApplicationObjectOps
{
  public static final String MAPPED_NAME = "SiteOps";
  public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.site.SiteOpsLogic";
  
  /**
   * Takes a Site bean rather than a SiteRef, as sortStageAssocs does.
   */
  public abstract void addDeployableObject(Site site, GUID objectId)
    throws ApplicationException, ValidationException;
  
  /**
   * Batch form that takes an array of job ids for one site and returns an ObjectId array, like
   * releaseJobs; launchJob and undoJob act on a single id.
   */
  public abstract ObjectId[] cancelJobs(SiteRef siteRef, ObjectId[] jobIds)
    throws ApplicationException, ValidationException;
  
  /**
   * Takes no site argument, so it is not scoped to any one site.
   */
  public abstract void clearCache()
    throws ApplicationException, ValidationException;
  
  /**
   * Returns an ObjectId, the same type that launchJob and undoJob take as jobId.
   */
  public abstract ObjectId createJob(SiteRef siteRef, IJobDefinition jobDefinition)
    throws ApplicationException, ValidationException;
  
  /**
   * Both flags are booleans, so swapping them still compiles. Pass them in the declared order.
   */
  public abstract IPagingList findAll(boolean excludeTemplates, boolean excludeNonTemplates, RequestParameters requestParameters)
    throws ApplicationException;
  
  /**
   * findAllReferences has the same shape.
   */
  public abstract ManagedObjectVCMRef[] findAllBusinessObjects(SiteRef siteRef, boolean doStatusCheck)
    throws ApplicationException, ValidationException;
  
  public abstract ManagedObjectVCMRef[] findAllReferences(SiteRef siteRef, boolean doStatusCheck)
    throws ApplicationException, ValidationException;
  
  public abstract Site findByChannel(ChannelRef channelRef)
    throws ApplicationException, ValidationException;
  
  public abstract Site findByName(String name)
    throws ApplicationException, ValidationException;
  
  /**
   * Declares only ApplicationException, so callers have no ValidationException to catch here.
   */
  public abstract Site findBySiteUrl(String siteUrl)
    throws ApplicationException;
  
  public abstract List findSiteRefsByAssociatedManagedObjectVCMRef(ManagedObjectVCMRef objectRef)
    throws ApplicationException, ValidationException;
  
  public abstract List findSiteRefsByContentType(ContentTypeRef contentTypeRef)
    throws ApplicationException, ValidationException;
  
  /**
   * Overloaded with the ObjectId form below; Java picks the overload from the static type of the
   * second argument.
   */
  public abstract PublishedStatus getDeploymentStatus(SiteRef siteRef, ManagedObjectVCMRef objectRef)
    throws ApplicationException, ValidationException;
  
  public abstract PublishedStatus getDeploymentStatus(SiteRef siteRef, ObjectId objectId)
    throws ApplicationException, ValidationException;
  
  public abstract IPagingList getJobData(SiteRef siteRef, ObjectId[] jobIds)
    throws ApplicationException, ValidationException;
  
  /**
   * Filters by arrays of JobType and JobState; the implementation decides how empty or null arrays
   * are treated.
   */
  public abstract IPagingList getJobIds(SiteRef siteRef, JobType[] jobTypes, JobState[] jobStates)
    throws ApplicationException, ValidationException;
  
  public abstract PublishPolicy getPublishPolicy(SiteRef siteRef)
    throws ApplicationException, ValidationException;
  
  public abstract int getSiteCount()
    throws ApplicationException, ValidationException;
  
  public abstract String getSiteName(SiteRef siteRef)
    throws ApplicationException, ValidationException;
  
  /**
   * This method and the next two take no SiteRef and declare only ApplicationException.
   */
  public abstract String getUnapprovedContentPolicy()
    throws ApplicationException;
  
  public abstract boolean ignorePublishDatesDefault()
    throws ApplicationException;
  
  public abstract boolean isAutoprune()
    throws ApplicationException;
  
  public abstract boolean isDateSensitive(SiteRef siteRef)
    throws ApplicationException, ValidationException;
  
  public abstract void launchJob(SiteRef siteRef, ObjectId jobId)
    throws ApplicationException, ValidationException;
  
  public abstract ObjectId[] releaseJobs(SiteRef siteRef, ObjectId[] jobIds)
    throws ApplicationException, ValidationException;
  
  /**
   * Takes a Site bean and, unlike the job methods, also declares AuthorizationException.
   */
  public abstract void sortStageAssocs(Site site)
    throws AuthorizationException, ApplicationException, ValidationException;
  
  /**
   * Unlike launchJob, it also carries a description string with the undo request.
   */
  public abstract void undoJob(SiteRef siteRef, ObjectId jobId, String description)
    throws ApplicationException, ValidationException;
  
  /**
   * Takes the same IJobDefinition as createJob but returns an IJobDetail instead of a new id.
   */
  public abstract IJobDetail validateJob(SiteRef siteRef, IJobDefinition jobDefinition)
    throws ApplicationException, ValidationException;
  
  /**
   * Returns a Set, so duplicate references are collapsed by the Set contract.
   */
  public abstract Set<ManagedObjectVCMRef> findByUser(String userName)
    throws AuthorizationException, ValidationException, ApplicationException;
  
  /**
   * Looks up by the furl string within the single locale given by localeRef.
   */
  public abstract List<ManagedObjectVCMRef> findFurlUsage(String furl, AsLocaleRef localeRef)
    throws ApplicationException, AuthorizationException, ValidationException;
  
  public abstract boolean hasCustomEligibleContentTypes(SiteRef siteRef)
    throws ApplicationException, AuthorizationException, ValidationException;
}
