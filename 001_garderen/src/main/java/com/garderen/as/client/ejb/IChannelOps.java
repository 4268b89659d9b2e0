package com.garderen.as.client.ejb;

import com.garderen.as.client.common.ChannelContentAssociationData;
import com.garderen.as.client.common.ChannelViewCISummaryData;
import com.garderen.as.client.common.ChannelViewSortOrder;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The business methods of the ChannelOps session bean, implemented by com.garderen.as.server.logic.channel.ChannelOpsLogic.
 */
public abstract interface IChannelOps
  extends IExtensibleApplicationObjectOps
{
  public static final String MAPPED_NAME = "ChannelOps";
  public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.channel.ChannelOpsLogic";

  public abstract ManagedObjectVCMRef[] findAllReferences(ChannelRef channelRef, boolean doStatusCheck)
    throws ApplicationException, ValidationException;

  public abstract IPagingList findByContentInstance(ManagedObjectVCMRef contentInstanceRef)
    throws ApplicationException, ValidationException;

  public abstract IPagingList findByContentInstance(ManagedObjectVCMRef contentInstanceRef, RequestParameters parms)
    throws ApplicationException, ValidationException;

  public abstract IPagingList findByName(String name)
    throws ApplicationException, ValidationException;

  public abstract IPagingList findByName(String name, RequestParameters parms)
    throws ApplicationException, ValidationException;

  public abstract IPagingList findBySiteRef(SiteRef siteRef, RequestParameters parms)
    throws ApplicationException, ValidationException;

  public abstract IPagingList findByStaticFile(StaticFileRef staticFileRef)
    throws ApplicationException, ValidationException;

  public abstract IPagingList findByStaticFile(StaticFileRef staticFileRef, RequestParameters parms)
    throws ApplicationException, ValidationException;

  public abstract String[] getBreadcrumbNamePath(ChannelRef channelRef, boolean inDescendingOrder)
    throws ApplicationException, ValidationException;

  public abstract ChannelRef[] getBreadcrumbPath(ChannelRef channelRef, boolean inDescendingOrder, RequestParameters rp)
    throws ApplicationException, ValidationException;

  public abstract ChannelViewCISummaryData[] getChannelViewCISummaryData(ChannelViewSortOrder sortOrder, ChannelRef parentChannelRef, String siteName, int beginIndex, int endIndex)
    throws ApplicationException, ValidationException;

  public abstract int getContentInstanceCount(ChannelRef parentChannelRef)
    throws ApplicationException, ValidationException;

  public abstract IPagingList getContentInstances(ChannelRef channelRef, RequestParameters parms)
    throws ValidationException, ApplicationException;

  public abstract int getNonChannelContentCount(ChannelRef parentChannelRef)
    throws ApplicationException, ValidationException;

  public abstract ChannelRef getRootChannel(ChannelRef channelRef)
    throws ApplicationException, ValidationException;

  public abstract int getStaticFileCount(ChannelRef parentChannelRef)
    throws ApplicationException, ValidationException;

  public abstract IPagingList getStaticFileManagedObjects(ChannelRef channelRef, RequestParameters parms)
    throws ValidationException, ApplicationException;

  public abstract IPagingList getStaticFiles(ChannelRef channelRef, RequestParameters parms)
    throws ValidationException, ApplicationException;

  public abstract int getSubchannelCount(ChannelRef parentChannelRef)
    throws ApplicationException, ValidationException;

  public abstract int getSubchannelMaxOrderAsSibling(ChannelRef parentChannelRef)
    throws ApplicationException, ValidationException;

  public abstract ChannelRef[] getSubchannels(ChannelRef parentChannelRef, Boolean isActive, RequestParameters reqParams)
    throws ApplicationException, ValidationException;

  public abstract void moveContentInstance(ChannelRef sourceChannelRef, ManagedObjectVCMRef[] contentInstanceRefs, ChannelRef targetChannelRef)
    throws ApplicationException, ValidationException, AuthorizationException;

  public abstract void moveStaticFile(ChannelRef sourceChannelRef, StaticFileRef[] staticFileRefs, ChannelRef targetChannelRef)
    throws ApplicationException, ValidationException, AuthorizationException;

  public abstract void reorderSubchannels(ChannelRef[] subchannelRefs)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract LinkedHashMap<ChannelRef, Boolean> getSubChannelRefs(ChannelRef parentChannelRef)
    throws ApplicationException;

  public abstract LinkedHashMap<ManagedObjectRef, Boolean> getNavigationSubChannelRefs(ChannelRef parentChannelRef)
    throws ApplicationException;

  public abstract int getSubChannelCount(ChannelRef parentChannelRef)
    throws ApplicationException, ValidationException;

  public abstract int getNavigationSubChannelCount(ChannelRef parentChannelRef)
    throws ApplicationException, ValidationException;

  public abstract IPagingList findByContentItem(ManagedObjectVCMRef contentItemRef, RequestParameters parms)
    throws ApplicationException, ValidationException;

  public abstract void moveContentAssociation(ChannelRef channelRef, ManagedObjectVCMRef moRef, ChannelRef targetChannelRef)
    throws ApplicationException, ValidationException, AuthorizationException;

  public abstract void moveContentAssociations(ChannelRef channelRef, ManagedObjectVCMRef[] moRefs, ChannelRef targetChannelRef)
    throws ApplicationException, ValidationException, AuthorizationException;

  public abstract void fullRemove(ManagedObject object)
    throws ValidationException, AuthorizationException, ApplicationException;

  public abstract void reorderNavigationSubChannels(ChannelRef parentChannel, ManagedObjectRef[] subChannelRefs)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract void addContentAssociation(ChannelRef channelRef, ManagedObjectVCMRef moRef)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract void addContentAssociations(ChannelRef channelRef, ManagedObjectVCMRef[] moRefs)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract void removeContentAssociation(ChannelRef channelRef, ManagedObjectVCMRef moRef)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract void removeContentAssociations(ChannelRef channelRef, ManagedObjectVCMRef[] moRefs)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract void clearContentAssociations(ChannelRef channelRef)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract void setContentAssociations(ChannelRef channelRef, ManagedObjectVCMRef[] moRefs)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract ManagedObjectVCMRef[] getContentAssociations(ChannelRef channelRef)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract ChannelContentAssociationData[] getLegacyContentAssociations(ChannelRef channelRef)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract void setContentAssociations(ChannelRef channelRef, ManagedObjectVCMRef[] moRefs, boolean maintainApprovalStatus)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract List<ManagedObjectVCMRef> findFurlUsage(String furlName, AsLocaleRef locale, SiteRef parentSite)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract List<ManagedObjectVCMRef> findFurlUsage(String furlName, AsLocaleRef locale, ChannelRef parentChannel)
    throws ApplicationException, AuthorizationException, ValidationException;
}

