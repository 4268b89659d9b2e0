package com.garderen.ext.furl.cache;

import com.garderen.as.client.exception.ApplicationException;

/**
 * The cache the friendly URL link printer builds links from: channel bread crumbs per mapper,
 * content names, and manual friendly URLs of channels and items.
 */
public interface IFriendlyURLLinkPrinterCache
{
  void addToChannelBreadCrumbs(String channelId, String breadCrumb, String mapperName) throws ApplicationException;

  void addToContentNames(String contentId, String contentName) throws ApplicationException;

  boolean clearChannelBreadCrumb(String id) throws ApplicationException;

  boolean clearContentName(String id);

  void clearContentNames();

  String getChannelBreadCrumb(String channelID, String mapperName) throws ApplicationException;

  String getContentName(String contentId);

  void addManualFURL(String furlId, String channelId, String itemId, String url, String mapperName) throws ApplicationException;

  String getManualFURL(String channelId, String itemId, String mapperName) throws ApplicationException;

  void clearManualFurlsForCIorChannel(String id) throws ApplicationException;

  void clearManualFurl(String id) throws ApplicationException;
}
