/*
 * Fills in the request context's current site, and that site's default format, when no site has
 * been set yet. Resolution tries these sources in order: a Site stored as a request attribute, a
 * site id from a request parameter, the site of the requested channel, and a site looked up by the
 * name the SiteInfo implementation reports. The first non-null result wins.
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

   /**
    * Request attribute checked first; whatever is stored under it must be a Site or the cast below
    * throws ClassCastException.
    */
   private static final String REQUESTED_SITE = "com.garderen.extensions.page.site";

   /**
    * Constructor
    */
   public SiteResolver()
   {

   }

   /**
    * This method populates the request context and its
    * components with site
    *
    * @param rc
    * @throws ApplicationException
    */
   @Override
   public void populate(RequestContext rc) throws ApplicationException
   {
      // An already-set site is left alone, so repeated calls keep the first result. The default
      // format is set only when resolution finds a site.
      Site site = rc.getCurrentSite();
      if (site == null)
      {
         site = resolveSite(rc);
         if (site != null)
         {
            rc.setCurrentSite(site);
            rc.setSiteDefaultFormat(ContentUtil.getDefaultFormatForSite(site));
         }
      }
   }

   /**
    * This methods resolved site for the request based on the site resolution rules
    * @param rc
    * @throws ApplicationException
    */
   private Site resolveSite(RequestContext rc) throws ApplicationException
   {
      if (logger.isDebugEnabled())
      {
         logger.debug("Entering resolveSite");
      }
      Site site = (Site) rc.getRequestAttribute(SiteResolver.REQUESTED_SITE);
      if (site == null)
      {
         // The parameter is used only when GUID.isValid accepts it; otherwise this source is
         // skipped.
         String siteId = rc.getParameter("vgnextsite");
         if (GUID.isValid(siteId))
         {
            site = (Site) ContentUtil.getManagedObject(new ManagedObjectVCMRef(siteId));
         }
      }

      if (site == null)
      {
         Channel channel = rc.getRequestedChannel();
         if (channel != null)
         {
            site = ContentUtil.getSiteByChannel(channel);
         }

         // A channel-derived site returns at once, so the site-name lookup runs only when the
         // channel gives nothing.
         if (site != null)
         {
            return site;
         }

         SiteInfo siteInfo = SysUtil.getSiteInfoImpl();
         String vcmSiteName = siteInfo.getCurrentSiteName(rc);
         if (logger.isDebugEnabled())
         {
            logger.debug("resolveSite: looking for site name: " + vcmSiteName);
         }
         // A null site name leaves site null, and populate then leaves the context unchanged.
         if (vcmSiteName != null)
         {
            site = ContentUtil.getSiteByName(vcmSiteName);
         }
      }

      return site;
   }

}
