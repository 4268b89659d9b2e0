/*
 * Strips a removed content type from every site that uses it. For each site ref returned by
 * Site.findSiteRefsByContentType, it loads the site's SiteContentType and removes two kinds of
 * entry: content-type associations that match the ref, and display-view associations with provider
 * "Local" whose provider content type equals the ref's id. It commits the site only if something
 * was removed. Create and other events are ignored, and exceptions propagate to the caller.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.common.SiteContentTypeAssocData;
import com.garderen.as.client.common.SiteContentTypeData;
import com.garderen.as.client.common.SiteDisplayViewAssocData;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AsContentTypeEventListener
  implements IEventListener
{
  private static final ContextLogger logger = LoggingManager.getContextLogger(AsContentTypeEventListener.class);

  public void consume(AsEvent event)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (event instanceof AsContentTypeEvent) {
      if (logger.isTraceEnabled()) {
        logger.trace("consume " + event.getType());
      }
      if (event.getType().equals("ContentType.Remove")) {
        consumeRemoveEvent((AsContentTypeEvent)event);
      }
    }
  }

  public int getPriority()
  {
    return 1000;
  }

  private void consumeRemoveEvent(AsContentTypeEvent event) throws ApplicationException, AuthorizationException, ValidationException
  {
    try {
      ContentTypeRef ctRef = event.getContentTypeRef();

      // A null or invalid ref gives nothing to look up, so the event is dropped without error.
      if ((ctRef == null) || (!ctRef.isValid())) {
        return;
      }

      List list = Site.findSiteRefsByContentType(ctRef);
      if ((list == null) || (list.isEmpty())) {
        return;
      }

      Iterator it = list.iterator();
      while (it.hasNext()) {
        SiteRef siteRef = (SiteRef)it.next();
        SiteContentType siteCT = SiteContentType.findBySite(siteRef);
        SiteContentTypeData siteCTData = siteCT.getData();
        SiteContentTypeAssocData[] sctadA = siteCTData.getContentTypeAssocs();
        // Matching associations are collected here and removed only after the scan. The scan
        // therefore runs over the array read before any change.
        ArrayList removeThese = new ArrayList();

        SiteDisplayViewAssocData[] sdadA = siteCTData.getDisplayViewAssocs();

        for (int i = 0; i < sctadA.length; i++) {
          // Matches are found by ctRef.equals against each association's content type id.
          if (ctRef.equals(sctadA[i].getContentTypeId()))
            removeThese.add(sctadA[i]);
        }
        boolean siteCTUpdated = false;
        String ctId = ctRef.getId();
        for (int i = 0; i < sdadA.length; i++) {
          // Calling equals on "Local" and on ctId tolerates null provider names and provider
          // content types. For example, a view with provider "Local" and provider content type
          // equal to ctId is removed, while the same id under another provider is kept.
          if (("Local".equals(sdadA[i].getProviderName())) && (ctId.equals(sdadA[i].getProviderContentType()))) {
            siteCTData.removeDisplayViewAssoc(sdadA[i].getProviderName(), sdadA[i].getProviderContentType());
            siteCTUpdated = true;
          }
        }

        if (!removeThese.isEmpty()) {
          Iterator it2 = removeThese.iterator();
          while (it2.hasNext()) {
            siteCTData.removeContentTypeAssocs((SiteContentTypeAssocData)it2.next());
            siteCTUpdated = true;
          }
        }
        // A commit happens only when at least one association was removed, so sites with no
        // matching entries are not rewritten.
        if (siteCTUpdated)
          siteCT.commit();
      }
    }
    finally {
    }
  }

  public void initialize()
    throws ApplicationException, AuthorizationException, ValidationException
  {
  }

  public void cleanup()
    throws ApplicationException, AuthorizationException, ValidationException
  {
  }
}
