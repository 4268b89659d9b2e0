/*
 * Declares the business methods that SiteOps_jmc04e_Impl takes on, as the counterpart of
 * SiteOps_jmc04e_ISiteOpsRemoteIntf: both have the same methods, but none of the methods here
 * declares RemoteException. SiteOps_jmc04e_Impl declares none of these methods itself, so it gets
 * them through SiteOpsLogic. The parameter names here are generic, and the remote interface gives
 * the descriptive names for the same positions.
 */
package com.garderen.as.server.logic.site;

import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.IJobDefinition;
import com.garderen.as.client.common.IJobDetail;
import com.garderen.as.client.common.JobState;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.PublishPolicy;
import com.garderen.as.client.common.PublishedStatus;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.TouchRequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.GUID;

import java.io.Reader;
import java.io.Writer;
import java.util.List;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

/**
 * The abstract modifier on this interface and on its methods has no effect, because Java
 * interfaces and their methods are implicitly abstract.
 */
public abstract interface SiteOps_jmc04e_Intf
  extends WLEnterpriseBean
{
  /**
   * paramSite and paramGUID match the remote interface's site and guid.
   */
  public abstract void addDeployableObject(Site paramSite, GUID paramGUID)
    throws ApplicationException, ValidationException;
  
  /**
   * paramManagedObjectVCMRef is movRef in the remote interface; the method maps a versioned
   * reference to a plain ManagedObjectRef.
   */
  public abstract ManagedObjectRef asManagedObjectRef(ManagedObjectVCMRef paramManagedObjectVCMRef)
    throws ApplicationException, AuthorizationException, ValidationException;
  
  public abstract ManagedObjectVCMRef asManagedObjectVCMRef(ManagedObjectRef paramManagedObjectRef)
    throws ApplicationException, AuthorizationException, ValidationException;
  
  /**
   * The ObjectId array is jobId in the remote interface; releaseJobs takes the same parameters and
   * returns the same result type.
   */
  public abstract ObjectId[] cancelJobs(SiteRef paramSiteRef, ObjectId[] paramArrayOfObjectId)
    throws ApplicationException, ValidationException;
  
  public abstract void clearCache()
    throws ApplicationException, ValidationException;
  
  public abstract ManagedObject commit(ManagedObject paramManagedObject)
    throws ApplicationException, AuthorizationException, ValidationException;
  
  /**
   * paramArrayOfAutoPublisher is autoPublishers in the remote interface; the one-argument commit
   * omits it.
   */
  public abstract ManagedObject commit(ManagedObject paramManagedObject, AutoPublisher[] paramArrayOfAutoPublisher)
    throws ApplicationException, AuthorizationException, ValidationException;
  
  public abstract ObjectId createJob(SiteRef paramSiteRef, IJobDefinition paramIJobDefinition)
    throws ApplicationException, ValidationException;
  
  public abstract void delete(ManagedObject paramManagedObject)
    throws ApplicationException, AuthorizationException, ValidationException;
  
  public abstract void expireFromCache(ManagedObjectVCMRef[] paramArrayOfManagedObjectVCMRef)
    throws ApplicationException, AuthorizationException;
  
  public abstract StreamOps exportXML(ManagedObject paramManagedObject, IExportXMLControl paramIExportXMLControl)
    throws ApplicationException, AuthorizationException, ValidationException;
  
  public abstract void exportXMLLocal(ManagedObject paramManagedObject, Writer paramWriter, IExportXMLControl paramIExportXMLControl)
    throws ApplicationException, AuthorizationException, ValidationException;
  
  public abstract ManagedObjectRef[] filterRefsForCurrentStage(ManagedObjectRef[] paramArrayOfManagedObjectRef)
    throws ApplicationException, AuthorizationException, ValidationException;
  
  public abstract IPagingList findAll()
    throws ApplicationException;
  
  /**
   * paramBoolean is excludeTemplates in the remote interface; because it is boxed, null can be
   * passed.
   */
  public abstract IPagingList findAll(Boolean paramBoolean)
    throws ApplicationException;
  
  public abstract IPagingList findAll(Boolean paramBoolean, RequestParameters paramRequestParameters)
    throws ApplicationException;
  
  /**
   * paramBoolean is doStatusCheck in the remote interface, and findAllReferences takes the same
   * flag.
   */
  public abstract ManagedObjectVCMRef[] findAllBusinessObjects(SiteRef paramSiteRef, boolean paramBoolean)
    throws ApplicationException, ValidationException;
  
  public abstract ManagedObjectVCMRef[] findAllReferences(SiteRef paramSiteRef, boolean paramBoolean)
    throws ApplicationException, ValidationException;
  
  public abstract IPagingList findAllTemplates()
    throws ApplicationException;
  
  public abstract IPagingList findAllTemplates(RequestParameters paramRequestParameters)
    throws ApplicationException;
  
  public abstract Site findByChannel(ChannelRef paramChannelRef)
    throws ApplicationException, ValidationException;
  
  public abstract ManagedObject findByContentManagementId(ManagedObjectVCMRef paramManagedObjectVCMRef)
    throws ApplicationException, ValidationException;
  
  public abstract ManagedObject findByContentManagementId(ManagedObjectVCMRef paramManagedObjectVCMRef, RequestParameters paramRequestParameters)
    throws ApplicationException, ValidationException;
  
  public abstract IPagingList findByContentManagementIds(ManagedObjectVCMRef[] paramArrayOfManagedObjectVCMRef)
    throws ApplicationException, ValidationException;
  
  public abstract IPagingList findByContentManagementIds(ManagedObjectVCMRef[] paramArrayOfManagedObjectVCMRef, RequestParameters paramRequestParameters)
    throws ApplicationException, ValidationException;
  
  public abstract ManagedObject findById(ManagedObjectRef paramManagedObjectRef)
    throws ApplicationException, ValidationException;
  
  /**
   * Overloaded on SiteRef versus ManagedObjectRef, so the static type of the argument decides
   * whether a Site or a ManagedObject comes back.
   */
  public abstract Site findById(SiteRef paramSiteRef)
    throws ApplicationException, ValidationException;
  
  public abstract ManagedObject findById(ManagedObjectRef paramManagedObjectRef, RequestParameters paramRequestParameters)
    throws ApplicationException, ValidationException;
  
  public abstract IPagingList findByIds(ManagedObjectRef[] paramArrayOfManagedObjectRef)
    throws ApplicationException, ValidationException;
  
  public abstract IPagingList findByIds(ManagedObjectRef[] paramArrayOfManagedObjectRef, RequestParameters paramRequestParameters)
    throws ApplicationException, ValidationException;
  
  public abstract Site findByName(String paramString)
    throws ApplicationException, ValidationException;
  
  /**
   * paramString is siteUrl, while findByName's paramString is name; both take a single String, so
   * they are told apart only by method name.
   */
  public abstract Site findBySiteUrl(String paramString)
    throws ApplicationException;
  
  /**
   * paramString1 is query, paramString2 is tableExtras and paramArrayOfObject is queryArgs, per
   * the remote interface; swapping the two strings still compiles, since both are String.
   */
  public abstract IPagingList findManagedObjectsByQuery(ObjectTypeRef paramObjectTypeRef, String paramString1, String paramString2, Object[] paramArrayOfObject)
    throws ApplicationException;
  
  public abstract IPagingList findManagedObjectsByQuery(ObjectTypeRef paramObjectTypeRef, String paramString1, String paramString2, Object[] paramArrayOfObject, RequestParameters paramRequestParameters)
    throws ApplicationException;
  
  /**
   * paramManagedObjectVCMRef is contentInstanceRef in the remote interface; the raw List result
   * carries no element type.
   */
  public abstract List findSiteRefsByAssociatedManagedObjectVCMRef(ManagedObjectVCMRef paramManagedObjectVCMRef)
    throws ApplicationException, ValidationException;
  
  public abstract List findSiteRefsByContentType(ContentTypeRef paramContentTypeRef)
    throws ApplicationException, ValidationException;
  
  /**
   * Declares no checked exceptions at all, as does getNewCapabilities; the remote form of each
   * throws only RemoteException.
   */
  public abstract Capability[] getAllCapabilities();
  
  public abstract PublishedStatus getDeploymentStatus(SiteRef paramSiteRef, ManagedObjectVCMRef paramManagedObjectVCMRef)
    throws ApplicationException, ValidationException;
  
  public abstract PublishedStatus getDeploymentStatus(SiteRef paramSiteRef, ObjectId paramObjectId)
    throws ApplicationException, ValidationException;
  
  public abstract IPagingList getJobData(SiteRef paramSiteRef, ObjectId[] paramArrayOfObjectId)
    throws ApplicationException, ValidationException;
  
  /**
   * The two arrays are named type and state in the remote interface.
   */
  public abstract IPagingList getJobIds(SiteRef paramSiteRef, JobType[] paramArrayOfJobType, JobState[] paramArrayOfJobState)
    throws ApplicationException, ValidationException;
  
  public abstract Capability[] getNewCapabilities();
  
  public abstract PublishPolicy getPublishPolicy(SiteRef paramSiteRef)
    throws ApplicationException, ValidationException;
  
  /**
   * The argument is the referrer here and the referent in getReferringManagedObjects;
   * hasReferences and isReferenced take the same two roles.
   */
  public abstract ManagedObjectVCMRef[] getReferredManagedObjects(ManagedObjectVCMRef paramManagedObjectVCMRef)
    throws ApplicationException, AuthorizationException, ValidationException;
  
  public abstract ManagedObjectVCMRef[] getReferringManagedObjects(ManagedObjectVCMRef paramManagedObjectVCMRef)
    throws ApplicationException, AuthorizationException, ValidationException;
  
  public abstract int getSiteCount()
    throws ApplicationException, ValidationException;
  
  public abstract String getSiteName(SiteRef paramSiteRef)
    throws ApplicationException, ValidationException;
  
  public abstract String getUnapprovedContentPolicy()
    throws ApplicationException;
  
  public abstract boolean hasCustomEligibleContentTypes(SiteRef paramSiteRef)
    throws ApplicationException, AuthorizationException, ValidationException;
  
  public abstract boolean hasReferences(ManagedObjectVCMRef paramManagedObjectVCMRef)
    throws ApplicationException, AuthorizationException, ValidationException;
  
  public abstract boolean ignorePublishDatesDefault()
    throws ApplicationException;
  
  public abstract ManagedObject importXML(ObjectTypeRef paramObjectTypeRef, StreamOps paramStreamOps, IImportXMLControl paramIImportXMLControl)
    throws ApplicationException, AuthorizationException, ValidationException;
  
  /**
   * paramBoolean is the commit flag in the remote interface; the StreamOps overload takes an
   * IImportXMLControl in its place.
   */
  public abstract ManagedObject importXML(ObjectTypeRef paramObjectTypeRef, String paramString, boolean paramBoolean)
    throws ApplicationException, AuthorizationException, ValidationException;
  
  /**
   * Reads from a java.io.Reader, where importXML takes a StreamOps or a String; exportXMLLocal
   * mirrors this with a Writer.
   */
  public abstract ManagedObject importXMLLocal(ObjectTypeRef paramObjectTypeRef, Reader paramReader, IImportXMLControl paramIImportXMLControl)
    throws ApplicationException, AuthorizationException, ValidationException;
  
  public abstract boolean isAutoprune()
    throws ApplicationException;
  
  public abstract boolean isDateSensitive(SiteRef paramSiteRef)
    throws ApplicationException, ValidationException;
  
  public abstract boolean isReferenced(ManagedObjectVCMRef paramManagedObjectVCMRef)
    throws ApplicationException, AuthorizationException, ValidationException;
  
  /**
   * paramObjectId is jobId in the remote interface.
   */
  public abstract void launchJob(SiteRef paramSiteRef, ObjectId paramObjectId)
    throws ApplicationException, ValidationException;
  
  public abstract ManagedObject loadReferenceData(ManagedObject paramManagedObject)
    throws ApplicationException, AuthorizationException, ValidationException;
  
  public abstract ObjectId[] releaseJobs(SiteRef paramSiteRef, ObjectId[] paramArrayOfObjectId)
    throws ApplicationException, ValidationException;
  
  /**
   * Lists AuthorizationException first, unlike the other methods, although the order of a throws
   * clause has no effect in Java.
   */
  public abstract void sortStageAssocs(Site paramSite)
    throws AuthorizationException, ApplicationException, ValidationException;
  
  /**
   * Declares only ApplicationException, where exportXML also declares AuthorizationException and
   * ValidationException.
   */
  public abstract String toXML(ManagedObject paramManagedObject)
    throws ApplicationException;
  
  public abstract void touch(ManagedObject paramManagedObject, TouchRequestParameters paramTouchRequestParameters)
    throws ApplicationException, AuthorizationException, ValidationException;
  
  /**
   * paramString is stageName in the remote interface.
   */
  public abstract void undoJob(SiteRef paramSiteRef, ObjectId paramObjectId, String paramString)
    throws ApplicationException, ValidationException;
  
  /**
   * Takes the same arguments as createJob but returns an IJobDetail rather than a new ObjectId.
   */
  public abstract IJobDetail validateJob(SiteRef paramSiteRef, IJobDefinition paramIJobDefinition)
    throws ApplicationException, ValidationException;
}
