/*
 * Collects, for one or more sites, the managed objects involved in a site-to-content-type mapping
 * and records which of them are unapproved. Adding a site records its name and its own and its
 * SiteContentType's refs under the SiteRef, and adding a content type appends its ref under a
 * given SiteRef. Every added object passes through checkStatus, which gathers unapproved objects
 * by id. Object types of sites and content types are checked only on the first add of each kind
 * per instance.
 */
package com.garderen.as.ui.serviceprovider.sitexct;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteContentType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SiteXCTMap implements Serializable {
  /**
   * SiteRef to ArrayList of ManagedObjectVCMRef for the site, its SiteContentType and the content
   * types added for it.
   */
  protected Map siteMap;
  /**
   * Content management id string to the unapproved ManagedObject; the first object stored under an
   * id is kept.
   */
  protected Map unapprovedObjectMap;
  /**
   * SiteRef to site name.
   */
  protected Map siteInfoMap;
  // flags to prevent the same objectTypes from being checked repeatedly
  private boolean siteChecked = false;
  private boolean ctChecked = false;
  
  public SiteXCTMap() {
    siteMap = new HashMap();
    unapprovedObjectMap = new HashMap();
    siteInfoMap = new HashMap();
  }

  public SiteRef addSite(String siteId) throws ApplicationException,ValidationException
  {
    Site site = (Site) Site.findByContentManagementId((new ManagedObjectVCMRef(siteId)));
    return addSite(site);
  }

  /**
   * Calls SiteContentType.findBySite, so the site's SiteContentType becomes the second entry in
   * its list, after the site itself.
   */
  public SiteRef addSite(Site site) throws  ApplicationException,ValidationException
  {
    SiteRef siteRef = new SiteRef(site);
    siteInfoMap.put(siteRef,site.getName());
    SiteContentType siteContentType = SiteContentType.findBySite(siteRef);

    checkStatus(site);
    addToSiteMap(siteRef,site.getContentManagementId());

    checkStatus(siteContentType);
    addToSiteMap(siteRef,siteContentType.getContentManagementId());


    // Object types are the same for every site, so they are checked only on the first addSite
    // call.
    if (! siteChecked) {
      ObjectType siteOT = site.getObjectType();
      checkStatus(siteOT);
      ObjectType siteContentTypeOT = siteContentType.getObjectType();
      checkStatus(siteContentTypeOT);
      siteChecked = true;
    }

    return siteRef;
  }

  public void addContentType(SiteRef siteRef,String ctId)
  throws  ApplicationException,ValidationException
  {
    ContentType ct = ContentType.findByContentManagementId((new ManagedObjectVCMRef(ctId)));
    addContentType(siteRef,ct);
  }

  public void addContentType(SiteRef siteRef,ContentType ct)
  throws  ApplicationException,ValidationException
  {
    checkStatus(ct);
    addToSiteMap(siteRef,ct.getContentManagementId());

    // The content type object type is likewise checked only once per instance.
    if (! ctChecked) {
      ObjectType ctOT = ct.getObjectType();
      checkStatus(ctOT);
      ctChecked = true;
    }

  }


  /**
   * Creates the list on first use for a key and appends without checking, so adding the same
   * object twice stores it twice.
   */
  protected void addToSiteMap(SiteRef key,ManagedObjectVCMRef value)
  {
    ArrayList values;
    if (! siteMap.containsKey(key)) {
      values = new ArrayList();
    } else {
      values = (ArrayList) siteMap.get(key);
    }
    values.add(value);
    siteMap.put(key,values);
  }


  /**
   * Returns the approval flag and, when it is false, records the object under its id unless that
   * id is already present.
   */
  protected boolean checkStatus(ManagedObject mo)
  {
    boolean isApproved = mo.getManagedObjectStatus().isApproved();
    if (! isApproved) {
      ManagedObjectVCMRef moRef = mo.getContentManagementId();
      if (! unapprovedObjectMap.containsKey(moRef.getId())) {
        unapprovedObjectMap.put(moRef.getId(),mo);
      }
    }
    return isApproved;
  }

  public Map getSiteMap()
  {
    return siteMap;
  }

  /**
   * Returns the stored list itself, so changes to it alter siteMap; an unknown SiteRef gets a new
   * empty list that is not stored.
   */
  public ArrayList getAssetList(SiteRef siteRef)
  {
    ArrayList ret = new ArrayList();
    if (siteMap.containsKey(siteRef)) {
      ret = (ArrayList) siteMap.get(siteRef);
    }
    return ret;
  }

  public Map getUnapprovedObjectMap()
  {
    return unapprovedObjectMap;
  }

  /**
   * Array of the recorded unapproved objects, in the HashMap's iteration order.
   */
  public ManagedObject[] getUnapprovedObjects()
  {
    return (ManagedObject[]) unapprovedObjectMap.values().toArray(new ManagedObject[]{});
  }

  /**
   * Returns null for a SiteRef that was never added through addSite.
   */
  public String getSiteName(SiteRef siteRef)
  {
    return (String) siteInfoMap.get(siteRef);
  }



}
