package com.garderen.as.client.api.bean;

import java.util.List;

/**
 * Specialized ManagedObjectBean for representing Sites, units of logical and physical management for
 * an AS Content Management instance.
 *
 * <p>Note that there are no setters for these fields.</p>
 *
 */
public interface SiteBean extends ManagedObjectBean {
    /**
     * The description or long name of the site.
     * @return The human-friendly name of the site.
     */
    String getDescription();

    /**
     * The home channel of the site. This is the top-level channel in the site hierarchy.
     * @return A ChannelBean wrapping that site's home channel.
     */
    ChannelBean getHomeChannel();

    /**
     * The unassigned content channel for the site. This channel is the container for
     * content objects that don't belong to some other channel.
     * @return A ChannelBean wrapping that site's unassigned content channel.
     */
    ChannelBean getUnassignedContentChannel();

    /**
     * The archived content channel for the site, where archived content items are stored.
     * @return A ChannelBean wrapping that site's archived content channel.
     */
    ChannelBean getArchivedContentChannel();

    /**
     * The application assets channel of the site, a container for application elements.
     * @return A ChannelBean wrapping that site's application assets channel.
     */
    ChannelBean getApplicationAssetsChannel();

    /**
     * The URL of the site.
     * @return The site's default URL.
     */
    String getSiteUrl();

    /**
     * Obtains a list of the content types belonging to the site.
     * @return A list of ContentTypeBeans.
     */
    List<ContentTypeBean> getContentTypes();

    String getName();

    String getFurlName();

    ContentItemBean getDescriptor();

    ContentTypeBean getSiteDescriptorContentType();

    ContentTypeBean getSiteLocaleDescriptorContentType();

    ContentTypeBean getChannelDescriptorContentType();

    ContentTypeBean getChannelLocaleDescriptorContentType();

    List<LocaleData> getLocaleData();

    ContentItemBean getResponsiveOptions();

    ContentItemBean getRegionResponsiveOptions();

    List<DisplayViewAssoc> getDisplayViewAssocs();

    List<SiteUrl> getSiteUrls();

    List<Provider> getProviders();

    interface DisplayViewAssoc
    {
      String getProviderName();
      String getProviderContentType();
      boolean isMultiItem();
      ContentItemBean getSingleItemDisplayView();
      ContentItemBean getMultiItemDisplayView();
    }
  
    interface SiteUrl
    {
      String getUrl();
      String getDisplayName();
    }
  
    interface Provider
    {
      String getProviderName();
    }
  
    interface LocaleData
    {
      java.util.Locale getLocale();
      boolean isRequired();
      boolean isActive();
      boolean isDefault();
      String getName();
      String getFurlName();
      ContentItemBean getDescriptor();
    }
}
