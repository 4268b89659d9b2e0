package com.garderen.ext.templating.util;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.templating.client.javabean.ContentComponentContainer;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.client.javabean.Theme;
import com.garderen.ext.templating.link.RequestContextModifier;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * This class is called by the Templating extension to find the correct Theme object for the
 * request. In order to resolve the Theme object, it will look for one specified for
 * the requested object ( Page, Content Instance or Template ). If the object does not specify the
 * theme, then, it goes to the upper level object. For example, if no theme was specified at the
 * Page level, it goes to the Template. If the theme was not specified at any of the possible
 * levels, then it gives out the default Theme specified for the site.
 * 
 */
public class ThemeResolver implements RequestContextModifier
{
   private static ContextLogger logger = LoggingManager.getContextLogger(ThemeResolver.class);



   /**
    * Resolves only when no theme is set. An existing theme is kept.
    */
   public void populate(RequestContext rc) throws ApplicationException
   {
      Theme theme = rc.getTheme();

      if (theme == null)
         resolveTheme(rc);
   }



   private void resolveTheme(RequestContext requestContext) throws ApplicationException
   {
     
      if (logger.isDebugEnabled())
      {
         logger.debug("ThemeResolver: Entering resolveTheme");
      }

      Theme theme = null;

      // get the primary requested object
      ManagedObject mo = requestContext.getPrimaryRequestedObject();

      if (mo != null)
      {
         if (logger.isDebugEnabled())
         {
            logger.debug("Resolving theme for: " + mo.getName());
         }

         if (mo instanceof Page)
         {
            // The Page is passed on as a ContentComponentContainer, which resolveThemeForPage asks
            // for its per-format theme.
            theme = resolveThemeForPage(requestContext, (ContentComponentContainer) mo);
         }
         else if (mo instanceof Template)
         {
            Template template = (Template) mo;
            theme = template.getTheme();

            // If a Template does not have any theme, it still gets site's default theme
            if (theme == null)
               theme = getSiteDefaultTheme(requestContext);
         }
         else if (mo instanceof ContentInstance)
         {            
            // Uses the page object that TemplateResolver stored on the context. If that has not
            // run, the page step is skipped and only the template and site default remain.
            theme = resolveThemeForPage(requestContext, requestContext.getPageObject());
         }

      }
      else
      {
         if (logger.isDebugEnabled())
         {
            logger.debug("Theme object not available for the current context");
         }

      }

      // There is no reason to set null theme
      if (theme != null && !theme.equals(""))
         requestContext.setTheme(theme);
   }



   /**
    * Fallback chain: the page's theme for the current format, then the request template's theme,
    * then the site's default theme. A null page skips the first step. The result is null when
    * every step gives nothing.
    */
   private Theme resolveThemeForPage(RequestContext requestContext, ContentComponentContainer page)
      throws ApplicationException
   {
      Theme theme = null;
      if (page != null)
      {
         // get the theme for the current format
         theme = page.getTheme(requestContext.getFormat());
      }

      // If Theme object has not been yet retrieved, then check if
      // there is any specified in Template object
      if (theme == null)
      {
         // The template comes from the context rather than from the requested object, so it is
         // only available after TemplateResolver has set it.
         Template template = requestContext.getTemplateForRequest();
         if (template != null)
         {
            if (logger.isDebugEnabled())
               logger.debug("This container page doesn't have any Theme, "
                  + "trying to get it from Template " + template.getName());

            theme = template.getTheme();
         }
      }

      // If no theme has not been set yet, then use the default one from the Site object.
      if (theme == null)
         theme = getSiteDefaultTheme(requestContext);

      return theme;
   }



   /**
    * Returns null when there is no current site or the site names no default theme. Otherwise it
    * loads the theme by the referenced id.
    */
   private Theme getSiteDefaultTheme(RequestContext requestContext) throws ApplicationException
   {
      Site site = requestContext.getCurrentSite();
      if (site != null && site.getData().getDefaultTheme() != null)
      {
         String themeId = site.getData().getDefaultTheme().getId();
         return (Theme) ContentUtil.getManagedObject(new ManagedObjectVCMRef(themeId));
      }

      return null;
   }
}
