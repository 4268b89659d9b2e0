/*
 * Declares the remote operations on channels: lookups that return paging lists, single objects or
 * ref arrays; edits and moves of content associations and static files; subchannel counts, order
 * and breadcrumb paths; XML import and export; and commit, delete and touch of managed objects.
 * Because the interface extends java.rmi.Remote, every method declares RemoteException. Many
 * lookups come in pairs, one taking RequestParameters and one without. Most methods that change
 * data also declare AuthorizationException, while most plain lookups declare only
 * ApplicationException and ValidationException.
 */
package com.garderen.as.server.logic.channel;

import com.garderen.as.client.common.ChannelContentAssociationData;
import com.garderen.as.client.common.ChannelViewCISummaryData;
import com.garderen.as.client.common.ChannelViewSortOrder;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.TouchRequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.authz.client.Capability;

import java.io.Reader;
import java.io.Writer;
import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * As a Remote interface, arguments and results passed by value must be Serializable or Remote for
 * RMI to marshal them.
 */
public interface ChannelOps_tvqp5s_IChannelOpsRemoteIntf extends Remote{
    /**
     * Overload of findByStaticFile that takes RequestParameters; the single-argument form is
     * declared further down.
     */
    public IPagingList findByStaticFile( StaticFileRef staticFileRef, RequestParameters requestParameters )throws ApplicationException, ValidationException,RemoteException;
    /**
     * Takes the whole ManagedObject rather than a ref and declares all three client exception
     * types, the fully qualified names being the same types as the imports.
     */
    public void delete(ManagedObject managedObject) throws com.garderen.as.client.exception.ValidationException,com.garderen.as.client.exception.AuthorizationException,com.garderen.as.client.exception.ApplicationException,java.rmi.RemoteException;
    /**
     * Array form without RequestParameters; the form that adds RequestParameters is declared
     * further down.
     */
    public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] managedObjectVCMRefs) throws ApplicationException, ValidationException,RemoteException;
    /**
     * Removes several content associations from one channel in a single call; the single-ref form
     * follows below.
     */
    public void removeContentAssociations(ChannelRef channelRef, ManagedObjectVCMRef[] managedObjectVCMRefs)throws ApplicationException, com.garderen.as.client.exception.AuthorizationException, ValidationException,RemoteException;
    /**
     * Returns one ManagedObject for a ref; the overload below adds RequestParameters.
     */
    public ManagedObject findById(ManagedObjectRef managedObjectRef)throws ApplicationException, ValidationException,RemoteException;
    /**
     * Returns VCM refs rather than objects; the recurse flag is passed straight to the
     * implementation.
     */
    public ManagedObjectVCMRef[] findAllReferences(ChannelRef channelRef, boolean recurse)throws ApplicationException, ValidationException,RemoteException;
    /**
     * Single-ref form that returns one ManagedObject, unlike the plural
     * findByContentManagementIds, which returns a paging list.
     */
    public ManagedObject findByContentManagementId(ManagedObjectVCMRef managedObjectVCMRef)throws ApplicationException, ValidationException,RemoteException;
    /**
     * Name lookup with RequestParameters; a form without them is declared further down.
     */
    public IPagingList findByName(String name, RequestParameters requestParameters)throws ApplicationException, ValidationException,RemoteException;
    /**
     * stageAgnostic is a Boolean wrapper, so a caller can pass null as well as true or false.
     */
    public ChannelRef[] getSubchannels( ChannelRef channelRef, Boolean stageAgnostic, RequestParameters requestParameters )throws ApplicationException, ValidationException,RemoteException;
    /**
     * Single-argument form; the overload with RequestParameters is declared further down.
     */
    public IPagingList findByContentItem(ManagedObjectVCMRef managedObjectVCMRef)throws ApplicationException, ValidationException,RemoteException;
    public ManagedObject findById(ManagedObjectRef managedObjectRef, RequestParameters requestParameters)throws ApplicationException, ValidationException,RemoteException;
    /**
     * Single-ref form of removeContentAssociations; it declares AuthorizationException like the
     * array form.
     */
    public void removeContentAssociation(ChannelRef channelRef, ManagedObjectVCMRef managedObjectVCMRef)throws ApplicationException, AuthorizationException,
        ValidationException,RemoteException;
    /**
     * Sets the channel's contents to the given references.
     */
    public void setContentAssociations(ChannelRef channelRef, ManagedObjectVCMRef[] managedObjectVCMRefs )throws ApplicationException,AuthorizationException,ValidationException,RemoteException;
    /**
     * Moves the given content references from one channel to another.
     */
    public void moveContentAssociations(ChannelRef sourceChannelRef, ManagedObjectVCMRef[] managedObjectVCMRefs, ChannelRef targetChannelRef )throws ApplicationException,ValidationException,AuthorizationException,RemoteException;
    /**
     * Returns an int computed for the given channel's subchannels, with no RequestParameters.
     */
    public int getSubchannelMaxOrderAsSibling(ChannelRef channelRef )throws ApplicationException,ValidationException,RemoteException;
    /**
     * Takes no arguments and declares only RemoteException, like getAllCapabilities below.
     */
    public Capability[] getNewCapabilities()throws java.rmi.RemoteException;
    /**
     * Count query for one channel ref.
     */
    public int getSubchannelCount(ChannelRef channelRef )throws ApplicationException, ValidationException,RemoteException;
    /**
     * Declares AuthorizationException but not ValidationException, unlike most ref-taking methods
     * here.
     */
    public void expireFromCache(ManagedObjectVCMRef[] managedObjectVCMRefs )throws ApplicationException,AuthorizationException,RemoteException;
    /**
     * Finds all channels that have this content instance.
     */
    public IPagingList findByContentInstance(ManagedObjectVCMRef managedObjectVCMRef, RequestParameters requestParameters )throws ApplicationException, ValidationException,RemoteException;
    /**
     * Finds all channels that have this static file.
     */
    public IPagingList findByStaticFile( StaticFileRef staticFileRef )throws ApplicationException, ValidationException,RemoteException;
    /**
     * Looks up several refs at once and returns a paging list; a form without RequestParameters
     * follows.
     */
    public IPagingList findByIds( ManagedObjectRef[] managedObjectRefs, RequestParameters requestParameters )throws ApplicationException,ValidationException,RemoteException;

    /**
     * Name lookup without RequestParameters.
     */
    public IPagingList findByName(String name)throws ApplicationException, ValidationException,RemoteException;
    /**
     * Another per-channel count returning int, alongside getSubchannelCount, getStaticFileCount
     * and getContentInstanceCount.
     */
    public int getNonChannelContentCount(ChannelRef channelRef )throws ApplicationException,ValidationException,RemoteException;
    /**
     * Takes the whole object plus TouchRequestParameters rather than the shared RequestParameters
     * type.
     */
    public void touch(ManagedObject managedObject, TouchRequestParameters touchRequestParams)throws ApplicationException,AuthorizationException,ValidationException,RemoteException;
    /**
     * Ref-array lookup without RequestParameters.
     */
    public IPagingList findByIds( ManagedObjectRef[] managedObjectRefs )throws ApplicationException,ValidationException,RemoteException;
    /**
     * First of three importXML forms; this one reads from a StreamOps under an IImportXMLControl
     * and returns the resulting ManagedObject.
     */
    public ManagedObject importXML(ObjectTypeRef objectTypeRef, com.garderen.as.client.javabean.StreamOps streamOps, com.garderen.as.client.javabean.IImportXMLControl iImportXMLControl)
        throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.AuthorizationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException;

    /**
     * Count of static files for one channel.
     */
    public int getStaticFileCount(ChannelRef channelRef )throws ApplicationException,ValidationException,RemoteException;

    /**
     * Moves the given static file references from one channel to another.
     */
    public void moveStaticFile(ChannelRef sourceChannelRef, StaticFileRef[] staticFileRefs, ChannelRef targetChannelRef )throws ApplicationException,ValidationException,AuthorizationException,RemoteException;
    /**
     * Writes XML into a java.io.Writer, which is not Serializable; exportXML below returns a
     * StreamOps instead.
     */
    public void exportXMLLocal(ManagedObject managedObject, java.io.Writer writer, com.garderen.as.client.javabean.IExportXMLControl iExportXMLControl )throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.AuthorizationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException;
    /**
     * Pages with explicit startIndex and pageSize ints instead of RequestParameters, and returns a
     * plain array sorted by the given ChannelViewSortOrder.
     */
    public ChannelViewCISummaryData[] getChannelViewCISummaryData(ChannelViewSortOrder sortOrder, ChannelRef channelRef, String assetNameSearch, int startIndex, int pageSize )throws ApplicationException,ValidationException,RemoteException;

    /**
     * Single-ref add; the array form addContentAssociations is declared further down.
     */
    public void addContentAssociation(ChannelRef pChannelRef, ManagedObjectVCMRef pManagedObject)
     throws  ApplicationException, AuthorizationException, ValidationException,RemoteException;
    /**
     * Three-argument form of setContentAssociations; the replaceRefs flag is the only difference
     * from the two-argument form above.
     */
    public void setContentAssociations(ChannelRef channelRef, ManagedObjectVCMRef[] managedObjectVCMRefs, boolean replaceRefs)
        throws ApplicationException,AuthorizationException,ValidationException,RemoteException;

    /**
     * Query by raw whereClause and orderBy strings with positional whereArguments. It declares
     * only ApplicationException besides RemoteException; the form without RequestParameters is
     * declared further down.
     */
    public IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String whereClause, String orderBy, Object[] whereArguments,RequestParameters requestParams)
        throws ApplicationException,RemoteException;

    /**
     * Returns VCM refs for a channel's associations, while getLegacyContentAssociations returns
     * ChannelContentAssociationData records.
     */
    public ManagedObjectVCMRef[] getContentAssociations(ChannelRef channelRef)throws ApplicationException,AuthorizationException,ValidationException,RemoteException;
    public ChannelContentAssociationData[] getLegacyContentAssociations(ChannelRef channelRef)throws ApplicationException,AuthorizationException,ValidationException,RemoteException;
    /**
     * Returns names along the path, while getBreadcrumbPath below returns refs and takes
     * RequestParameters; includeSelf appears in both.
     */
    public String[] getBreadcrumbNamePath(ChannelRef channelRef, boolean includeSelf )throws ApplicationException,ValidationException,RemoteException;
    /**
     * Returns XML as a String and declares only ApplicationException besides RemoteException.
     */
    public String toXML(ManagedObject managedObject)
        throws ApplicationException,RemoteException;

    /**
     * Returns managed objects as a paging list, while getStaticFiles below takes the same
     * arguments and has its own name.
     */
    public IPagingList getStaticFileManagedObjects(ChannelRef channelRef, RequestParameters requestParameters)
        throws ValidationException,ApplicationException,RemoteException;

    /**
     * Array form of addContentAssociation.
     */
    public void addContentAssociations(ChannelRef pChannelRef, ManagedObjectVCMRef[] pManagedObjects)
    throws  ApplicationException, AuthorizationException, ValidationException,RemoteException;

    /**
     * Finds the channels that refer to the given site.
     */
    public IPagingList findBySiteRef(SiteRef siteRef, RequestParameters requestParams)
        throws ApplicationException, ValidationException,RemoteException;

    /**
     * Returns VCM refs of objects that refer to the given one; getReferredManagedObjects below
     * goes by the referred-to name in its argument.
     */
    public ManagedObjectVCMRef[] getReferringManagedObjects(ManagedObjectVCMRef referredManagedObjectVCMRef)
        throws ApplicationException,AuthorizationException,ValidationException,RemoteException;

    /**
     * Boolean check on a referred VCM ref; hasReferences below has the same signature.
     */
    public boolean isReferenced(ManagedObjectVCMRef referredManagedObjectVCMRef)
        throws ApplicationException,AuthorizationException,ValidationException,RemoteException;

    /**
     * Query form without RequestParameters.
     */
    public IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String whereClause, String orderBy, Object[] whereArguments)
        throws ApplicationException,RemoteException;

    /**
     * Paging list of content instances for a channel; its count is given by
     * getContentInstanceCount.
     */
    public IPagingList getContentInstances(ChannelRef channelRef, RequestParameters requestParameters)
        throws ValidationException,ApplicationException,RemoteException;

    /**
     * Single-ref lookup that adds RequestParameters.
     */
    public ManagedObject findByContentManagementId(ManagedObjectVCMRef managedObjectVCMRef, RequestParameters requestParameters)
    throws ApplicationException, ValidationException,RemoteException;

    /**
     * Fills in reference data in the ManagedObject.
     */
    public ManagedObject loadReferenceData(ManagedObject managedObject)
        throws ApplicationException,AuthorizationException,ValidationException,RemoteException;

    /**
     * Takes no arguments and declares only RemoteException.
     */
    public Capability[] getAllCapabilities()throws java.rmi.RemoteException;
    /**
     * Ref-returning breadcrumb path; includeSelf and RequestParameters are passed through.
     */
    public ChannelRef[] getBreadcrumbPath(ChannelRef channelRef, boolean includeSelf, RequestParameters theRequestParameters)
       throws ApplicationException,ValidationException,RemoteException;

    public int getContentInstanceCount(ChannelRef channelRef)
    throws ApplicationException,ValidationException,RemoteException;

    /**
     * Same argument, result and exceptions as isReferenced.
     */
    public boolean hasReferences(ManagedObjectVCMRef referredManagedObjectVCMRef)
        throws ApplicationException,AuthorizationException,ValidationException,RemoteException;


    /**
     * Converts a VCM ref to a ManagedObjectRef; asManagedObjectVCMRef below converts the other
     * way.
     */
    public ManagedObjectRef asManagedObjectRef(ManagedObjectVCMRef vcmRef)
        throws ApplicationException,AuthorizationException,ValidationException,RemoteException;

    /**
     * Takes and returns arrays of ManagedObjectRef.
     */
    public ManagedObjectRef[] filterRefsForCurrentStage(ManagedObjectRef[] unfilteredRefs)
        throws ApplicationException,AuthorizationException,ValidationException,RemoteException;

    /**
     * Takes a VCM ref and returns an array of VCM refs, mirroring getReferringManagedObjects.
     */
    public ManagedObjectVCMRef[] getReferredManagedObjects(ManagedObjectVCMRef vcmRef)
        throws ApplicationException,AuthorizationException,ValidationException,RemoteException;

    /**
     * Export form that returns a StreamOps instead of writing to a caller's Writer.
     */
    public com.garderen.as.client.javabean.StreamOps exportXML(ManagedObject managedObject, com.garderen.as.client.javabean.IExportXMLControl iExportXMLControl)
        throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.AuthorizationException,com.garderen.as.client.exception.ValidationException,
            java.rmi.RemoteException;

    public IPagingList findByContentItem(ManagedObjectVCMRef managedObjectVCMRef, RequestParameters requestParameters)throws ApplicationException, ValidationException,RemoteException;
    /**
     * Ref-array lookup with RequestParameters.
     */
    public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] managedObjectVCMRefs, RequestParameters requestParameters)throws ApplicationException, ValidationException,RemoteException;

    /**
     * Takes only the array of subchannel refs, so the array order is the sole input.
     */
    public void reorderSubchannels( ChannelRef[] channelRefs )throws ApplicationException,AuthorizationException,ValidationException,RemoteException;
    /**
     * Same arguments as getStaticFileManagedObjects.
     */
    public IPagingList getStaticFiles(ChannelRef channelRef, RequestParameters requestParameters)
      throws ValidationException,ApplicationException,RemoteException;

    /**
     * Converts a ManagedObjectRef to its VCM ref.
     */
    public ManagedObjectVCMRef asManagedObjectVCMRef(ManagedObjectRef objectRef)
        throws ApplicationException,AuthorizationException,ValidationException,RemoteException;

    /**
     * Returns a ManagedObject rather than void.
     */
    public ManagedObject commit(ManagedObject managedObject)
        throws ValidationException,ApplicationException,AuthorizationException,RemoteException;

    /**
     * Single-ref move between two channels; the array form is moveContentAssociations.
     */
    public void moveContentAssociation(ChannelRef sourceChannelRef, ManagedObjectVCMRef managedObjectVCMRef, ChannelRef targetChannelRef)
        throws ApplicationException,ValidationException,AuthorizationException,RemoteException;

    /**
     * Takes one channel ref and returns a channel ref.
     */
    public ChannelRef getRootChannel(ChannelRef channelRef)
        throws ApplicationException,ValidationException,RemoteException;

    /**
     * Takes only the channel ref, with no list of refs.
     */
    public void clearContentAssociations(ChannelRef channelRef) throws ApplicationException,AuthorizationException,ValidationException,RemoteException;
    /**
     * Array move under a separate name from moveContentAssociations, with the same parameter
     * types.
     */
    public void moveContentInstance(ChannelRef sourceChannelRef, ManagedObjectVCMRef[] managedObjectVCMRefs, ChannelRef targetChannelRef )throws ApplicationException,ValidationException,AuthorizationException,RemoteException;

    /**
     * String form of importXML, with an updates flag instead of an IImportXMLControl.
     */
    public ManagedObject importXML(ObjectTypeRef objectTypeRef, String xml, boolean updates)throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.AuthorizationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException;
    /**
     * Reads from a java.io.Reader, which is not Serializable, unlike the StreamOps and String
     * forms.
     */
    public ManagedObject importXMLLocal(ObjectTypeRef objectTypeRef, java.io.Reader reader, com.garderen.as.client.javabean.IImportXMLControl iImportXMLControl)
    throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.AuthorizationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException;
    /**
     * Single-argument form of findByContentInstance.
     */
    public IPagingList findByContentInstance(ManagedObjectVCMRef managedObjectVCMRef)throws ApplicationException, ValidationException,RemoteException;
}
