package com.garderen.ext.templating.link;

import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.templating.client.javabean.URLScheme;
import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What a link points to and how it is to be printed: the object, channel, path, format and
 * locale it names, the site and context it is built for, and extra request parameters
 * (attributes). LinkBuilder turns a LinkSpec into a URL.
 */
public class LinkSpec implements Serializable
{
  private static final long serialVersionUID = 1L;

  private String oid;
  private String path;
  private String channelId;
  private String format;
  private String locale;
  private String context;
  private int templateType;
  private String linkUriFrag;
  private String linkPrefix;
  private String siteName;
  private String siteId;
  private Site currentSite;
  private Channel currentChannel;
  private String externalItemId;
  private String externalParentId;
  private String externalUrl;
  private String staticFileUrl;
  private String placementPath;
  private String primaryObjectName;
  private boolean portalRequest;
  private boolean crossEnvironmentLink;
  private boolean defaultFileSourceOnly;
  private boolean overrideLinkPrinterForRender;
  private boolean generateFull;
  private URLScheme urlScheme;
  /** Extra request parameters of the link, in the order set; null until one is set. */
  private Map<String, String> attributes;

  public String getOid() { return oid; }
  public void setOid(String oid) { this.oid = oid; }

  public String getPath() { return path; }
  public void setPath(String path) { this.path = path; }

  public String getChannelId() { return channelId; }
  public void setChannelId(String channelId) { this.channelId = channelId; }

  public String getFormatName() { return format; }
  public void setFormat(String format) { this.format = format; }

  public String getLocale() { return locale; }
  public void setLocale(String locale) { this.locale = locale; }

  public String getContext() { return context; }
  public void setContext(String context) { this.context = context; }

  public int getTemplateType() { return templateType; }
  public void setTemplateType(int templateType) { this.templateType = templateType; }

  public String getLinkUriFrag() { return linkUriFrag; }
  public void setLinkUriFrag(String linkUriFrag) { this.linkUriFrag = linkUriFrag; }

  public String getLinkPrefix() { return linkPrefix; }
  public void setLinkPrefix(String linkPrefix) { this.linkPrefix = linkPrefix; }

  public String getSiteName() { return siteName; }
  public void setSiteName(String siteName) { this.siteName = siteName; }

  public String getSiteId() { return siteId; }
  public void setSiteId(String siteId) { this.siteId = siteId; }

  public Site getCurrentSite() { return currentSite; }
  public void setCurrentSite(Site currentSite) { this.currentSite = currentSite; }

  public Channel getCurrentChannel() { return currentChannel; }
  public void setCurrentChannel(Channel currentChannel) { this.currentChannel = currentChannel; }

  public String getExternalItemId() { return externalItemId; }
  public void setExternalItemId(String externalItemId) { this.externalItemId = externalItemId; }

  public String getExternalParentId() { return externalParentId; }
  public void setExternalParentId(String externalParentId) { this.externalParentId = externalParentId; }

  public String getExternalUrl() { return externalUrl; }
  public void setExternalUrl(String externalUrl) { this.externalUrl = externalUrl; }

  public String getStaticFileUrl() { return staticFileUrl; }
  public void setStaticFileUrl(String staticFileUrl) { this.staticFileUrl = staticFileUrl; }

  public String getPlacementPath() { return placementPath; }
  public void setPlacementPath(String placementPath) { this.placementPath = placementPath; }

  public String getPrimaryObjectName() { return primaryObjectName; }
  public void setPrimaryObjectName(String primaryObjectName) { this.primaryObjectName = primaryObjectName; }

  public boolean isPortalRequest() { return portalRequest; }
  public void setPortalRequest(boolean portalRequest) { this.portalRequest = portalRequest; }

  public boolean isCrossEnvironmentLink() { return crossEnvironmentLink; }
  public void setCrossEnvironmentLink(boolean crossEnvironmentLink) { this.crossEnvironmentLink = crossEnvironmentLink; }

  public boolean isDefaultFileSourceOnly() { return defaultFileSourceOnly; }
  public void setDefaultFileSourceOnly(boolean defaultFileSourceOnly) { this.defaultFileSourceOnly = defaultFileSourceOnly; }

  public boolean isOverrideLinkPrinterForRender() { return overrideLinkPrinterForRender; }
  public void setOverrideLinkPrinterForRender(boolean overrideLinkPrinterForRender) { this.overrideLinkPrinterForRender = overrideLinkPrinterForRender; }

  public boolean isGenerateFull() { return generateFull; }
  public void setGenerateFull(boolean generateFull) { this.generateFull = generateFull; }

  public URLScheme getUrlScheme() { return urlScheme; }
  public void setUrlScheme(URLScheme urlScheme) { this.urlScheme = urlScheme; }

  public String getAttribute(String name)
  {
    return attributes == null ? null : attributes.get(name);
  }

  public void setAttribute(String name, String value)
  {
    if (attributes == null)
      attributes = new LinkedHashMap<String, String>();
    attributes.put(name, value);
  }

  public void removeAttribute(String name)
  {
    if (attributes != null)
      attributes.remove(name);
  }

  public Map<String, String> getAttributesMap()
  {
    return attributes;
  }
}
