package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.templating.util.ContentUtil;

/**
 * A templating object that maps formats to templates for one site: a channel page, an item page
 * or the format map of a site content type.
 */
public interface VgnExtTemplatingBusinessObject
{
  ManagedObjectVCMRef getContentManagementId();

  Site getParentSite() throws ApplicationException, AuthorizationException, ValidationException;

  /**
   * A site being deleted (given by its content management id) takes its content item pages and
   * content type format maps with it.
   */
  static void handleSitePreDelete(String siteVcmId) throws ApplicationException, AuthorizationException, ValidationException
  {
    ManagedObject site = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(siteVcmId));
    if (!(site instanceof Site))
      return;
    String siteId = ((Site) site).getId().getId();
    for (Object page : ContentInstancePage.findBySiteId(siteId).asList())
      ((ContentInstancePage) page).remove();
    for (Object o : SiteCTFormatMap.findBySiteId(siteId).asList())
    {
      SiteCTFormatMap map = (SiteCTFormatMap) o;
      ContentUtil.expireSiteCTFormatMapCacheKey(map.getSiteId(), map.getContentTypeId());
      map.remove();
    }
  }
}
