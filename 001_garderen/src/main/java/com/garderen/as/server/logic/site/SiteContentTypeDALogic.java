/*
 * Resolves the parent of a SiteContentType as the managed object that its site reference points
 * to, loading it once and caching it in the inherited parent field.
 */
package com.garderen.as.server.logic.site;

import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.SiteContentType;

public class SiteContentTypeDALogic extends SiteAssociatedObjectDALogic
{
  public SiteContentTypeDALogic(SiteContentType siteContentType)
  {
    super(siteContentType);
  }
  
  @Override
  protected ManagedObject getParent()
    throws ApplicationException, ValidationException
  {
    // If the site reference is null, parent stays null and the lookup is tried again on the next
    // call.
    if (parent == null)
    {
      SiteRef siteRef = 
        ((SiteContentType)getSiteAssociatedObject()).getData().getSiteId();
      if (siteRef != null) {
        parent = siteRef.retrieveManagedObject();
      }
    }
    return parent;
  }
}
