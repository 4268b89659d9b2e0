package com.garderen.ext.furl.javabean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What a friendly URL maps to: the link URL it stands for and the id of the object (channel or
 * content item) behind it, whether the request is redirected rather than forwarded, whether the
 * target is an external URL or a static file, and the friendly URLs of the children of a channel.
 */
public class MappedUrl implements Serializable
{
  private static final long serialVersionUID = 1L;

  private String linkUrl;
  private String linkVCMID;
  private boolean redirect;
  private boolean externalUrl;
  private boolean staticFileUrl;
  private String linkPageId;
  private String siteId;
  private List childFURLList;

  public MappedUrl(String linkUrl, String linkVCMID)
  {
    this(linkUrl, linkVCMID, false, false, false);
  }

  public MappedUrl(String linkUrl, String linkVCMID, boolean redirect, boolean externalUrl, boolean staticFileUrl)
  {
    this.linkUrl = linkUrl;
    this.linkVCMID = linkVCMID;
    this.redirect = redirect;
    this.externalUrl = externalUrl;
    this.staticFileUrl = staticFileUrl;
  }

  public String getLinkUrl() { return linkUrl; }
  public String getLinkVCMID() { return linkVCMID; }
  public boolean isRedirect() { return redirect; }
  public boolean isExternalUrl() { return externalUrl; }
  public boolean isStaticFileUrl() { return staticFileUrl; }
  public String getLinkPageId() { return linkPageId; }
  public void setLinkPageId(String linkPageId) { this.linkPageId = linkPageId; }
  public String getSiteId() { return siteId; }
  public void setSiteId(String siteId) { this.siteId = siteId; }

  /** The friendly URLs of the child channels; null until one is added or a list is set. */
  public List getChildFURLList() { return childFURLList; }
  public void setChildFURLList(List childFURLList) { this.childFURLList = childFURLList; }

  public void addChildFURL(String furl)
  {
    if (childFURLList == null)
      childFURLList = new ArrayList();
    childFURLList.add(furl);
  }

  public String toString()
  {
    return "MappedUrl[" + linkUrl + ", " + linkVCMID + (redirect ? ", redirect" : "") + (externalUrl ? ", external" : "")
        + (staticFileUrl ? ", static file" : "") + "]";
  }
}
