/*
 * Carries the state of one service request on top of the templating request context: locale,
 * output format, channel, site and object references, client bean objects, a page container,
 * external ids and a segment profile id. Each setter assigns its field directly with no checks, so
 * null is accepted and each getter returns exactly the last value set. No call order is enforced,
 * and every field except locale and format reads as null until its setter runs.
 */
package com.garderen.as.server.pluggable.service;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.templating.client.javabean.ContentComponentContainer;
import com.garderen.ext.templating.util.DefaultRequestContext;

import java.util.Locale;

public class ServiceContext extends DefaultRequestContext

{
  /**
   * Read from the JVM default when the context is built, so a later change to the default locale
   * does not reach an existing context.
   */
  private Locale locale = Locale.getDefault();
  
  public Locale getLocale() { return this.locale; }




  
  public void setLocale(Locale locale) { this.locale = locale; }
  /**
   * channelId is written by setRequestedChannelId and read by getRequestChannelId; the two names
   * differ, so search for both when renaming.
   */
  private ManagedObjectVCMRef channelId; private Site site;
  public ManagedObjectVCMRef getRequestChannelId() { return this.channelId; }




  
  public void setRequestedChannelId(ManagedObjectVCMRef id) { this.channelId = id; }

  /**
   * Declares ApplicationException yet only returns the field; callers must still catch it, as with
   * the other accessors that declare it.
   */
  public Site getCurrentSite() throws ApplicationException {
    return this.site;
  }



  
  public void setCurrentSite(Site site) throws ApplicationException { this.site = site; }
  private ManagedObjectVCMRef oid;
  
  public void setRequestOID(ManagedObjectVCMRef oid) { this.oid = oid; }

  
  public ManagedObjectVCMRef getRequestOID() { return this.oid; }

  
  /**
   * Starts as "default" rather than null, unlike the reference fields below, which stay null until
   * set.
   */
  private String format = "default";

  
  private ManagedObject primaryRequestedObject;

  
  private Channel channel;

  
  private ContentComponentContainer pageObject;

  
  private String externalItemId;

  
  private String externalParentId;

  
  private String segmentProfileId;

  
  public String getFormat() { return this.format; }




  
  public void setFormat(String format) { this.format = format; }



  
  public ManagedObject getPrimaryRequestedObject() throws ApplicationException {
    return this.primaryRequestedObject;
  }



  
  public void setPrimaryRequestedObject(ManagedObject mo) throws ApplicationException { this.primaryRequestedObject = mo; }


  
  public Channel getRequestedChannel() throws ApplicationException {
    return this.channel;
  }




  
  public void setRequestedChannel(Channel c) { this.channel = c; }


  
  public ContentComponentContainer getPageObject() { return this.pageObject; }




  
  public void setPageObject(ContentComponentContainer pageObject) { this.pageObject = pageObject; }


  
  public String getExternalItemId() { return this.externalItemId; }




  
  public void setExternalItemId(String externalItemId) { this.externalItemId = externalItemId; }


  
  public void setExternalParentId(String externalParentId) { this.externalParentId = externalParentId; }


  
  public String getExternalParentId() { return this.externalParentId; }


  
  public String getSegmentProfileId() { return this.segmentProfileId; }




  
  public void setSegmentProfileId(String segmentProfileId) { this.segmentProfileId = segmentProfileId; }
}
