/*
 * Declares the RMI remote view of the site operations. The interface extends java.rmi.Remote, and
 * every method adds java.rmi.RemoteException to its throws clause, so callers must handle
 * transport failures as well as application errors. Its methods and checked exceptions match
 * SiteOps_jmc04e_Intf; the difference is that each method here also throws RemoteException. Many
 * operations come as overload pairs, where the longer form adds a RequestParameters argument to
 * the same lookup.
 */
package com.garderen.as.server.logic.site;

import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.IJobDefinition;
import com.garderen.as.client.common.IJobDetail;
import com.garderen.as.client.common.PublishPolicy;
import com.garderen.as.client.common.PublishedStatus;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.TouchRequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.authz.client.Capability;
import com.garderen.util.GUID;

import java.io.Reader;
import java.io.Writer;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;

/**
 * Extending java.rmi.Remote lets these methods be called through an RMI stub; arguments and
 * results that are not themselves Remote must be serializable to cross between processes.
 */
public interface SiteOps_jmc04e_ISiteOpsRemoteIntf
  extends Remote
{
  /**
   * The job is named by the ObjectId type that createJob returns and that releaseJobs, cancelJobs
   * and undoJob also accept; nothing is returned, so failures surface only as the declared
   * exceptions.
   */
  public abstract void launchJob(com.garderen.as.client.common.ref.SiteRef siteRef, com.garderen.cms.client.common.ObjectId jobId)
    throws ApplicationException, ValidationException, RemoteException;
  
  /**
   * Takes and returns a ManagedObject; over RMI the argument arrives as a marshaled copy, so the
   * caller sees server-side data only through the returned object.
   */
  public abstract com.garderen.as.client.javabean.ManagedObject loadReferenceData(com.garderen.as.client.javabean.ManagedObject mo)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
  
  /**
   * Returns the new job's ObjectId; validateJob takes the same SiteRef and IJobDefinition pair but
   * returns an IJobDetail instead.
   */
  public abstract com.garderen.cms.client.common.ObjectId createJob(com.garderen.as.client.common.ref.SiteRef siteRef, IJobDefinition jobDef)
    throws ApplicationException, ValidationException, RemoteException;
  
  /**
   * First of three findAll overloads; this form passes neither the excludeTemplates flag nor a
   * RequestParameters.
   */
  public abstract IPagingList findAll()
    throws ApplicationException, RemoteException;
  
  /**
   * excludeTemplates is a boxed Boolean, so null is a legal argument at the type level, and its
   * handling rests with the implementing class.
   */
  public abstract IPagingList findAll(Boolean excludeTemplates, RequestParameters rp)
    throws ApplicationException, RemoteException;
  
  public abstract IJobDetail validateJob(com.garderen.as.client.common.ref.SiteRef siteRef, IJobDefinition jobDef)
    throws ApplicationException, ValidationException, RemoteException;
  
  /**
   * Takes JobType and JobState arrays alongside the SiteRef and returns an IPagingList, unlike
   * releaseJobs and cancelJobs, which return ObjectId arrays.
   */
  public abstract IPagingList getJobIds(com.garderen.as.client.common.ref.SiteRef siteRef, com.garderen.as.client.common.JobType[] type, com.garderen.as.client.common.JobState[] state)
    throws ApplicationException, ValidationException, RemoteException;
  
  /**
   * Returns a primitive int, so the count cannot be null.
   */
  public abstract int getSiteCount()
    throws ApplicationException, ValidationException, RemoteException;
  
  /**
   * Returns the export as a StreamOps, the same type the three-argument importXML reads;
   * exportXMLLocal instead writes into a Writer the caller supplies.
   */
  public abstract StreamOps exportXML(com.garderen.as.client.javabean.ManagedObject managedObject, IExportXMLControl exportControl)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
  
  /**
   * Takes an array of versioned references and returns nothing; clearCache takes no references at
   * all.
   */
  public abstract void expireFromCache(com.garderen.as.client.common.ref.ManagedObjectVCMRef[] vcmRefs)
    throws ApplicationException, AuthorizationException, RemoteException;
  
  public abstract void clearCache()
    throws ApplicationException, ValidationException, RemoteException;
  
  public abstract String getUnapprovedContentPolicy()
    throws ApplicationException, RemoteException;
  
  /**
   * Returns the XML as a single String and, unlike exportXML, takes no IExportXMLControl and
   * declares only ApplicationException besides RemoteException.
   */
  public abstract String toXML(com.garderen.as.client.javabean.ManagedObject managedObject)
    throws ApplicationException, RemoteException;
  
  /**
   * findByIds takes ManagedObjectRef values and findByContentManagementIds takes
   * ManagedObjectVCMRef values; asManagedObjectRef and asManagedObjectVCMRef map one kind of
   * reference to the other.
   */
  public abstract IPagingList findByIds(com.garderen.as.client.common.ref.ManagedObjectRef[] ids)
    throws ApplicationException, ValidationException, RemoteException;
  
  public abstract com.garderen.as.client.common.ref.ManagedObjectVCMRef asManagedObjectVCMRef(com.garderen.as.client.common.ref.ManagedObjectRef moRef)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
  
  public abstract void delete(com.garderen.as.client.javabean.ManagedObject managedObject)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
  
  /**
   * Takes the referrer side, while getReferringManagedObjects takes the referent side;
   * hasReferences and isReferenced are the boolean counterparts with the same two roles.
   */
  public abstract com.garderen.as.client.common.ref.ManagedObjectVCMRef[] getReferredManagedObjects(com.garderen.as.client.common.ref.ManagedObjectVCMRef vcmReferrer)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
  
  /**
   * The boolean commit flag belongs only to this String form; the StreamOps form takes an
   * IImportXMLControl in its place.
   */
  public abstract com.garderen.as.client.javabean.ManagedObject importXML(ObjectTypeRef objectTypeRef, String xmlString, boolean commit)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
  
  public abstract boolean isDateSensitive(com.garderen.as.client.common.ref.SiteRef ref)
    throws ApplicationException, ValidationException, RemoteException;
  
  /**
   * Returns a raw java.util.List, so the element type is not checked at compile time and callers
   * must cast each element.
   */
  public abstract java.util.List findSiteRefsByContentType(com.garderen.as.client.common.ref.ContentTypeRef contentTypeRef)
    throws ApplicationException, ValidationException, RemoteException;
  
  /**
   * Takes and returns ObjectId arrays, the same shape as cancelJobs.
   */
  public abstract com.garderen.cms.client.common.ObjectId[] releaseJobs(com.garderen.as.client.common.ref.SiteRef siteRef, com.garderen.cms.client.common.ObjectId[] jobId)
    throws ApplicationException, ValidationException, RemoteException;
  
  /**
   * Callers should keep the returned ManagedObject, because over RMI the argument is marshaled as
   * a copy and server-side changes reach the caller only through the result. This form adds
   * AutoPublisher entries; the one-argument commit leaves them out.
   */
  public abstract com.garderen.as.client.javabean.ManagedObject commit(com.garderen.as.client.javabean.ManagedObject object, AutoPublisher[] autoPublishers)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
  
  /**
   * Takes TouchRequestParameters, a separate type from the RequestParameters used by the finders,
   * and returns nothing.
   */
  public abstract void touch(com.garderen.as.client.javabean.ManagedObject object, TouchRequestParameters params)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
  
  public abstract boolean isAutoprune()
    throws ApplicationException, RemoteException;
  
  /**
   * The two getDeploymentStatus overloads name the object either by ManagedObjectVCMRef or by
   * ObjectId, both within one SiteRef.
   */
  public abstract PublishedStatus getDeploymentStatus(com.garderen.as.client.common.ref.SiteRef siteRef, com.garderen.as.client.common.ref.ManagedObjectVCMRef vcmRef)
    throws ApplicationException, ValidationException, RemoteException;
  
  public abstract PublishedStatus getDeploymentStatus(com.garderen.as.client.common.ref.SiteRef siteRef, com.garderen.cms.client.common.ObjectId objId)
    throws ApplicationException, ValidationException, RemoteException;
  
  public abstract boolean ignorePublishDatesDefault()
    throws ApplicationException, RemoteException;
  
  /**
   * Takes a whole Site and returns nothing; over RMI the caller's Site is a copy, so any change
   * the server makes to it is not seen by the caller.
   */
  public abstract void sortStageAssocs(Site site)
    throws AuthorizationException, ApplicationException, ValidationException, RemoteException;
  
  public abstract boolean isReferenced(com.garderen.as.client.common.ref.ManagedObjectVCMRef vcmReferent)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
  
  public abstract com.garderen.as.client.javabean.ManagedObject importXML(ObjectTypeRef objectTypeRef, StreamOps xmlStreamOps, com.garderen.as.client.javabean.IImportXMLControl importControl)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
  
  public abstract com.garderen.cms.client.common.ObjectId[] cancelJobs(com.garderen.as.client.common.ref.SiteRef siteRef, com.garderen.cms.client.common.ObjectId[] jobId)
    throws ApplicationException, ValidationException, RemoteException;
  
  public abstract com.garderen.as.client.javabean.Site findByChannel(ChannelRef channelRef)
    throws ApplicationException, ValidationException, RemoteException;
  
  public abstract boolean hasCustomEligibleContentTypes(com.garderen.as.client.common.ref.SiteRef ref)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
  
  /**
   * Takes a Site object plus a GUID, not a SiteRef as most of the per-site calls here do.
   */
  public abstract void addDeployableObject(Site site, GUID guid)
    throws ApplicationException, ValidationException, RemoteException;
  
  /**
   * Has a RequestParameters overload, the same pattern followed by findById, findByIds and
   * findByContentManagementIds.
   */
  public abstract com.garderen.as.client.javabean.ManagedObject findByContentManagementId(com.garderen.as.client.common.ref.ManagedObjectVCMRef cmid)
    throws ApplicationException, ValidationException, RemoteException;
  
  public abstract boolean hasReferences(com.garderen.as.client.common.ref.ManagedObjectVCMRef vcmReferrer)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
  
  public abstract IPagingList findByContentManagementIds(com.garderen.as.client.common.ref.ManagedObjectVCMRef[] ids, RequestParameters parms)
    throws ApplicationException, ValidationException, RemoteException;
  
  /**
   * Declares only RemoteException; this method and getNewCapabilities are the two here with no
   * application exceptions.
   */
  public abstract Capability[] getAllCapabilities()
    throws RemoteException;
  
  public abstract com.garderen.as.client.common.ref.ManagedObjectRef asManagedObjectRef(com.garderen.as.client.common.ref.ManagedObjectVCMRef movRef)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
  
  /**
   * Takes a java.io.Reader rather than the StreamOps that importXML uses; exportXMLLocal likewise
   * takes a java.io.Writer.
   */
  public abstract com.garderen.as.client.javabean.ManagedObject importXMLLocal(ObjectTypeRef objectTypeRef, Reader xml, IImportXMLControl importControl)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
  
  /**
   * query and tableExtras are separate String arguments, and queryArgs supplies the argument
   * values; the four-argument form differs only by leaving out RequestParameters.
   */
  public abstract IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String query, String tableExtras, Object[] queryArgs, RequestParameters parms)
    throws ApplicationException, RemoteException;
  
  /**
   * doStatusCheck is a primitive boolean; findAllReferences has the same (SiteRef, boolean)
   * parameters and the same ManagedObjectVCMRef[] result.
   */
  public abstract com.garderen.as.client.common.ref.ManagedObjectVCMRef[] findAllBusinessObjects(com.garderen.as.client.common.ref.SiteRef siteRef, boolean doStatusCheck)
    throws ApplicationException, ValidationException, RemoteException;
  
  /**
   * Besides the job's ObjectId, this takes a stage name as a plain String.
   */
  public abstract void undoJob(com.garderen.as.client.common.ref.SiteRef siteRef, com.garderen.cms.client.common.ObjectId jobId, String stageName)
    throws ApplicationException, ValidationException, RemoteException;
  
  public abstract com.garderen.as.client.javabean.Site findByName(String name)
    throws ApplicationException, ValidationException, RemoteException;
  
  public abstract com.garderen.as.client.common.ref.ManagedObjectVCMRef[] getReferringManagedObjects(com.garderen.as.client.common.ref.ManagedObjectVCMRef vcmReferent)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
  
  public abstract IPagingList findAllTemplates()
    throws ApplicationException, RemoteException;
  
  public abstract IPagingList findAllTemplates(RequestParameters rp)
    throws ApplicationException, RemoteException;
  
  public abstract IPagingList findByIds(com.garderen.as.client.common.ref.ManagedObjectRef[] ids, RequestParameters parms)
    throws ApplicationException, ValidationException, RemoteException;
  
  /**
   * findById is overloaded on SiteRef, returning a Site, and on ManagedObjectRef, returning a
   * ManagedObject; Java picks the overload at compile time from the argument's static type.
   */
  public abstract com.garderen.as.client.javabean.Site findById(com.garderen.as.client.common.ref.SiteRef siteRef)
    throws ApplicationException, ValidationException, RemoteException;
  
  public abstract IPagingList getJobData(com.garderen.as.client.common.ref.SiteRef siteRef, com.garderen.cms.client.common.ObjectId[] jobId)
    throws ApplicationException, ValidationException, RemoteException;
  
  public abstract com.garderen.as.client.common.ref.ManagedObjectVCMRef[] findAllReferences(com.garderen.as.client.common.ref.SiteRef siteRef, boolean doStatusCheck)
    throws ApplicationException, ValidationException, RemoteException;
  
  public abstract Capability[] getNewCapabilities()
    throws RemoteException;
  
  /**
   * Declares no ValidationException, unlike findByName and findByChannel, the other lookups that
   * return a Site.
   */
  public abstract com.garderen.as.client.javabean.Site findBySiteUrl(String siteUrl)
    throws ApplicationException, RemoteException;
  
  public abstract com.garderen.as.client.javabean.ManagedObject findById(com.garderen.as.client.common.ref.ManagedObjectRef id)
    throws ApplicationException, ValidationException, RemoteException;
  
  public abstract com.garderen.as.client.javabean.ManagedObject findById(com.garderen.as.client.common.ref.ManagedObjectRef id, RequestParameters parms)
    throws ApplicationException, ValidationException, RemoteException;
  
  public abstract IPagingList findByContentManagementIds(ManagedObjectVCMRef[] ids)
    throws ApplicationException, ValidationException, RemoteException;
  
  public abstract com.garderen.as.client.javabean.ManagedObject commit(com.garderen.as.client.javabean.ManagedObject object)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
  
  public abstract String getSiteName(com.garderen.as.client.common.ref.SiteRef siteRef)
    throws ApplicationException, ValidationException, RemoteException;
  
  public abstract IPagingList findAll(Boolean excludeTemplates)
    throws ApplicationException, RemoteException;
  
  public abstract PublishPolicy getPublishPolicy(com.garderen.as.client.common.ref.SiteRef siteRef)
    throws ApplicationException, ValidationException, RemoteException;
  
  public abstract List findSiteRefsByAssociatedManagedObjectVCMRef(com.garderen.as.client.common.ref.ManagedObjectVCMRef contentInstanceRef)
    throws ApplicationException, ValidationException, RemoteException;
  
  public abstract com.garderen.as.client.javabean.ManagedObject findByContentManagementId(com.garderen.as.client.common.ref.ManagedObjectVCMRef cmid, RequestParameters parms)
    throws ApplicationException, ValidationException, RemoteException;
  
  public abstract com.garderen.as.client.common.ref.ManagedObjectRef[] filterRefsForCurrentStage(com.garderen.as.client.common.ref.ManagedObjectRef[] inArray)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
  
  /**
   * Returns nothing: the XML is written to the caller's Writer instead of being returned as a
   * StreamOps.
   */
  public abstract void exportXMLLocal(com.garderen.as.client.javabean.ManagedObject managedObject, Writer writer, IExportXMLControl exportControl)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
  
  public abstract IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String query, String tableExtras, Object[] queryArgs)
    throws ApplicationException, RemoteException;
}
