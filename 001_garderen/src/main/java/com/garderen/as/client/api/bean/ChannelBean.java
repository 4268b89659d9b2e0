package com.garderen.as.client.api.bean;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A channel as seen by templates: its place in the channel tree, its content and its localized data.
 */
public abstract interface ChannelBean extends ManagedObjectBean
{
  public abstract String getDescription();
  public abstract boolean isActive();
  public abstract ChannelBean getParentChannel();
  public abstract SiteBean getParentSite();
  public abstract List<ChannelBean> getBreadcrumbPath();
  public abstract List<String> getBreadcrumbNamePath();
  public abstract ContentItemBean getDescriptor();
  public abstract ChannelBean getRootChannel();
  public abstract ChannelBean getTopChannel();
  public abstract List<ChannelBean> getSubChannels();
  public abstract List<ManagedObjectBean> getNavigationSubChannels();
  public abstract List<ChannelBean> getActiveSubChannels();
  public abstract List<ManagedObjectBean> getActiveNavigationSubChannels();
  public abstract List<ChannelBean> getInactiveSubChannels();
  public abstract int getSubChannelCount();
  public abstract int getNavigationSubChannelCount();
  public abstract int getContentInstanceCount();
  public abstract int getFileCount();
  public abstract int getContentAssociationCount();
  public abstract List<ContentItemBean> getContentInstances();
  public abstract List<FileBean> getFiles();
  public abstract List<ContentItemBean> getContentAssociations();
  public abstract boolean isRootChannel();
  public abstract String getName();
  public abstract String getFurlName();
  public abstract List<LocaleData> getLocaleData();
  public abstract Map<String, List<String>> getMetaValues();

  public static abstract interface LocaleData
  {
    public abstract Locale getLocale();
    public abstract boolean isActive();
    public abstract String getName();
    public abstract String getFurlName();
    public abstract ContentItemBean getDescriptor();
  }
}
