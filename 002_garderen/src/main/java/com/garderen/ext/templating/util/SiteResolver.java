/*
 * Sets the request's current site only when none is set yet, trying in turn a site stored as a
 * request attribute, a site id from the vgnextsite parameter, the site of the requested channel,
 * and a site found by the name the SiteInfo implementation reports. The first non-null result
 * wins.
 */
package com.garderen.ext.templating.util;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.templating.link.RequestContextModifier;
import com.garderen.ext.templating.link.SiteInfo;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;

public class SiteResolver implements RequestContextModifier
{
   private static ContextLogger logger = LoggingManager.getContextLogger(SiteResolver.class);
   private static final String REQUESTED_SITE = "com.garderen.extensions.page.site";

   public void populate(RequestContext rc) throws ApplicationException
   {
      Site site = rc.getCurrentSite();

      if ( site == null )
      {
         site = resolveSite(rc);

         if ( site != null )
            rc.setCurrentSite(site);
      }
   }

   private Site resolveSite(RequestContext rc) throws ApplicationException
   {
      if ( logger.isDebugEnabled() )
         logger.debug("Entering resolveSite");

      Site site;

      site = (Site) rc.getRequestAttribute(REQUESTED_SITE);

      if ( site == null )
      {
         String siteId = rc.getParameter("vgnextsite");

         // Missing or invalid ids are skipped rather than looked up, so a malformed parameter
         // falls through to the channel lookup.
         if ( GUID.isValid(siteId) )
            site = (Site) ContentUtil.getManagedObject(new ManagedObjectVCMRef(
                                                                               siteId));
      }

      if ( site == null )
      {
         Channel channel = rc.getRequestedChannel();

         if ( channel != null )
            site = ContentUtil.getSiteByChannel(channel);

         // Returning here skips the name lookup, so the channel's site takes precedence over the
         // SiteInfo name.
         if ( site != null )
            return site;

         SiteInfo siteInfo = SysUtil.getSiteInfoImpl();

         String vcmSiteName = siteInfo.getCurrentSiteName(rc);

         if ( logger.isDebugEnabled() )
         {
            logger.debug("resolveSite: looking for site name: " + vcmSiteName);
         }

         // A null name leaves site null, which populate treats as unresolved and does not store.
         if ( vcmSiteName != null )
         {
            site = ContentUtil.getSiteByName(vcmSiteName);
         }
      }

      return site;

   }

}
