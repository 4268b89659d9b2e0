/*
 * Picks the Theme for the current request and stores it on the RequestContext, as a
 * RequestContextModifier whose populate step does nothing when a theme is already present.
 * resolveTheme chooses a lookup by the kind of primary requested object. The helpers fall back in
 * a fixed order: the page's own theme for the request format, then the request's template theme,
 * then the current site's default theme loaded by its id. External-object requests use their own
 * chain, which checks the page object and then the external content connection's type-and-format
 * mapping, with no site default.
 */
package com.garderen.ext.templating.util;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.templating.client.javabean.ContentComponentContainer;
import com.garderen.ext.templating.client.javabean.ExternalContentConnection;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.client.javabean.Theme;
import com.garderen.ext.templating.link.RequestContextModifier;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * Utility for resolving Theme at Request Start
 */
public class ThemeResolver implements RequestContextModifier{

    private static ContextLogger logger = LoggingManager.getContextLogger(ThemeResolver.class);
    
    @Override
    public void populate(RequestContext rc) throws ApplicationException {
        // A theme already set on the context wins; resolution runs only while getTheme returns
        // null.
        if ( rc.getTheme() == null) {
            resolveTheme(rc);
        }
    }
     /**
     * Resolve the Theme for the current page request and set it on the
     * RequestContext.
     *
     * @param requestContext
     *            the current RequestContext
     */
    private void resolveTheme(RequestContext requestContext) throws ApplicationException {
        if (logger.isDebugEnabled()){
            logger.debug("ThemeResolver: Entering resolveTheme");
        }
        Theme theme = null;
        ManagedObject mo = requestContext.getPrimaryRequestedObject();
        if (mo != null) {
            if (logger.isDebugEnabled()){
                logger.debug("Resolving theme for: "+mo.getName());
            }
            
            // The external-object check comes first, so it takes precedence even when the primary
            // object is also a Page.
            if (requestContext.isExternalObjectRequest()) {
                theme = resolveThemeForExternalObject(requestContext);
            }
            else if (mo instanceof Page) {
                // The requested page is itself the container whose theme is looked up.
                theme = resolveThemeForPage(requestContext, (ContentComponentContainer) mo);
            }
            else if (mo instanceof Template) {
                // A template request uses the template's own theme, skips the page and format
                // lookup, and falls back only to the site default.
                theme = ((Template)mo).getTheme();
                if (theme == null) {
                    theme = getSiteDefaultTheme(requestContext);
                }
            }
            else if (mo instanceof ContentInstance) {
                // The content item is shown on a page, and that page supplies the theme; if the
                // page object is null, resolveThemeForPage goes straight to the template and site
                // fallbacks.
                theme = resolveThemeForPage(requestContext, requestContext.getPageObject());
            }
        } else {
            if (logger.isDebugEnabled()){
                logger.debug("Theme object not available for the current context");
            }
        }
        
        
        // Any other object type, or a missing primary object, leaves theme null, and then setTheme
        // is not called.
        if (theme != null && !theme.equals("")) {
            requestContext.setTheme(theme);
        }
    }
    
    private Theme resolveThemeForPage(RequestContext requestContext, ContentComponentContainer page) 
    throws ApplicationException {
        Theme theme = null;
        if (page != null) {
            // The page theme is chosen per output format, taken here from getFormat.
            theme = page.getTheme(requestContext.getFormat());
        }

        if (theme == null) {
            Template template = requestContext.getTemplateForRequest();
            if ( template != null){
                if(logger.isDebugEnabled()){
                    logger.debug("This container page doesn't have any Theme, trying to get it from Template " + template.getName());
                }
                theme = template.getTheme();
            }
        }
        
        if (theme == null) {
            theme = getSiteDefaultTheme(requestContext);
        }
        return theme;
    }

    private Theme resolveThemeForExternalObject(RequestContext requestContext)
            throws ApplicationException {
        Theme theme = null;
        
        //Check the ExternalItemPage in the current context for theme
        ContentComponentContainer externalItemPage = requestContext.getPageObject();
        if (externalItemPage != null) {
            theme = externalItemPage.getTheme(requestContext.getFormatName());
            if (theme != null) {
                return theme;
            }
        }

        //check ECC
        if (requestContext.isExternalContentConnection()) {
            ExternalContentConnection eccObject = (ExternalContentConnection) requestContext.getPrimaryRequestedObject();
            // The connection maps an external item type and a format name to a theme id; an empty
            // id means there is no mapping, and the method returns null.
            String themeId = eccObject.getThemeByTypeAndFormat(requestContext.getExternalItemType(), requestContext.getFormatName());
            if (!StringUtil.isEmpty(themeId)) {
                theme = (Theme) ContentUtil.getManagedObject(new ManagedObjectVCMRef(themeId));
            }
        }
        return theme;
    }
    
    private Theme getSiteDefaultTheme(RequestContext requestContext) 
            throws ApplicationException {
        Site site = requestContext.getCurrentSite();
        
        // Returns null when there is no current site or the site names no default theme; otherwise
        // the theme is fetched by id on each call.
        if (site != null && site.getData().getDefaultTheme() != null) {
            String themeId = site.getData().getDefaultTheme().getId();
            return (Theme) ContentUtil.getManagedObject(new ManagedObjectVCMRef(themeId));
        }
        else {
            return null;
        }
    }

    
}
