package com.garderen.as.client.javabean;

import com.garderen.as.client.common.ChannelViewCISummaryData;
import com.garderen.as.client.common.ChannelViewSortOrder;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import java.rmi.RemoteException;

/**
 * Operations on channels, implemented by ChannelOpsLogicGen.
 */
public interface IChannelOps extends IExtensibleApplicationObjectOps
{
  public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.channel.ChannelOpsLogicGen";

  public ManagedObjectVCMRef[] findAllReferences(ChannelRef channelRef, boolean doStatusCheck) throws ApplicationException, ValidationException, RemoteException;

  public IPagingList findByContentInstance(ManagedObjectVCMRef contentInstanceRef) throws ApplicationException, ValidationException, RemoteException;

  public IPagingList findByContentInstance(ManagedObjectVCMRef contentInstanceRef, RequestParameters parms) throws ApplicationException, ValidationException, RemoteException;

  public IPagingList findByName(String name) throws ApplicationException, ValidationException, RemoteException;

  public IPagingList findByName(String name, RequestParameters parms) throws ApplicationException, ValidationException, RemoteException;

  public IPagingList findBySiteRef(SiteRef siteRef, RequestParameters parms) throws ApplicationException, ValidationException, RemoteException;

  public IPagingList findByStaticFile(StaticFileRef staticFileRef) throws ApplicationException, ValidationException, RemoteException;

  public IPagingList findByStaticFile(StaticFileRef staticFileRef, RequestParameters parms) throws ApplicationException, ValidationException, RemoteException;

  public String[] getBreadcrumbNamePath(ChannelRef channelRef, boolean inDescendingOrder) throws ApplicationException, ValidationException, RemoteException;

  public ChannelRef[] getBreadcrumbPath(ChannelRef channelRef, boolean inDescendingOrder, RequestParameters rp) throws ApplicationException, ValidationException, RemoteException;

  public ChannelViewCISummaryData[] getChannelViewCISummaryData(ChannelViewSortOrder sortOrder, ChannelRef parentChannelRef, String siteName, int beginIndex, int endIndex) throws ApplicationException, ValidationException, RemoteException;

  public int getContentInstanceCount(ChannelRef parentChannelRef) throws ApplicationException, ValidationException, RemoteException;

  public IPagingList getContentInstances(ChannelRef channelRef, RequestParameters parms) throws ValidationException, ApplicationException, RemoteException;

  public int getNonChannelContentCount(ChannelRef parentChannelRef) throws ApplicationException, ValidationException, RemoteException;

  public ChannelRef getRootChannel(ChannelRef channelRef) throws ApplicationException, ValidationException, RemoteException;

  public int getStaticFileCount(ChannelRef parentChannelRef) throws ApplicationException, ValidationException, RemoteException;

  public IPagingList getStaticFileManagedObjects(ChannelRef channelRef, RequestParameters parms) throws ValidationException, ApplicationException, RemoteException;

  public IPagingList getStaticFiles(ChannelRef channelRef, RequestParameters parms) throws ValidationException, ApplicationException, RemoteException;

  public int getSubchannelCount(ChannelRef parentChannelRef) throws ApplicationException, ValidationException, RemoteException;

  public int getSubchannelMaxOrderAsSibling(ChannelRef parentChannelRef) throws ApplicationException, ValidationException, RemoteException;

  public ChannelRef[] getSubchannels(ChannelRef parentChannelRef, Boolean isActive, RequestParameters reqParams) throws ApplicationException, ValidationException, RemoteException;

  public void moveContentInstance(ChannelRef sourceChannelRef, ManagedObjectVCMRef[] contentInstanceRefs, ChannelRef targetChannelRef) throws ApplicationException, ValidationException, AuthorizationException, RemoteException;

  public void moveStaticFile(ChannelRef sourceChannelRef, StaticFileRef[] staticFileRefs, ChannelRef targetChannelRef) throws ApplicationException, ValidationException, AuthorizationException, RemoteException;

  public void reorderSubchannels(ChannelRef[] subchannelRefs) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

}
