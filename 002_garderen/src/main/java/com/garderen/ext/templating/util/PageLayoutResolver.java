package com.garderen.ext.templating.util;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.templating.client.javabean.ContentComponentContainer;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.PageLayout;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.link.RequestContextModifier;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class PageLayoutResolver implements RequestContextModifier {
	private static ContextLogger logger =
		LoggingManager.getContextLogger(PageLayoutResolver.class);

	/**
	 * Resolves only when no layout is set yet, so a layout placed on the context earlier is kept.
	 */
	public void populate(RequestContext rc) throws ApplicationException {
		if (rc.getPageLayout() == null) {
			resolvePageLayout(rc);
		}
	}

	/** Resolves the page layout for the current request context.
	 * 
	 * <p>The page layout is resolved based on the following precedence:</p>
	 * <ol>
	 *  <li>Page Object's Page Layout: The page object is the page which is
	 * being rendered on this request.</li>
	 *  <li>Page Template's Page Layout: The template that is used to render 
	 * the page.</li> 
	 *	<li>Site's default Page Layout</li>
	 * </ol> 
	 * 
	 * @param requestContext
	 */
	private void resolvePageLayout(RequestContext requestContext) 
	throws ApplicationException {
		
		if (logger.isDebugEnabled())
			logger.debug("PageLayoutResolver: Entering resolvePageLayout");
		
		PageLayout pageLayout = null;
		ManagedObject mo = requestContext.getPrimaryRequestedObject();
		
		// The pagelayout needs to be resolved for the primary requested content item
	  	if(mo != null) {
			if (logger.isDebugEnabled())
				logger.debug("Resolving pagelayout for: " + mo.getName());
	  		
			// Case 1: User is requesting a content item which is a valid VELT application 'Page'
			if(mo instanceof Page) {	 
				// A Page goes through the full chain: its own layout for the request format, then
				// the request template's, then the site default.
				pageLayout = resolvePageLayoutForPage(requestContext, (ContentComponentContainer) mo);
			}
			// Case 2: User is requesting a Template
			else if(mo instanceof Template) {
				// A requested Template has no page of its own, so it uses its own layout and then
				// the site default, skipping the request template.
				pageLayout = ((Template) mo).getPageLayout();
				// Look for site default page layout id.
				if(pageLayout == null) {
					pageLayout = getSiteDefaultPageLayout(requestContext);
				}
 			}
			// Case 3: User is requesting a content instance	
			else if(mo instanceof ContentInstance) {
				// Content instances take the layout from the request's page object. If that is
				// null, the template and site fallbacks still apply.
				pageLayout = resolvePageLayoutForPage(requestContext, requestContext.getPageObject());
			}
 		}
		else {
			if (logger.isDebugEnabled())
				logger.debug("Primary Requested Object not available for the current context");
		}
	
		// The context is left untouched when nothing resolved, so a later getPageLayout still
		// returns null.
		if(pageLayout != null && !pageLayout.equals(""))
			requestContext.setPageLayout(pageLayout);
	}
		

	private PageLayout resolvePageLayoutForPage(RequestContext requestContext, ContentComponentContainer page) 
	throws ApplicationException {
		PageLayout pageLayout = null; 
		
		if (page != null) {
			// A page may hold different layouts per output format.
			pageLayout = page.getPageLayout(requestContext.getFormat()); 
 		}
		
		if (pageLayout == null) {
			Template t = requestContext.getTemplateForRequest();
			if (t != null) {
				if (logger.isDebugEnabled())
					logger.debug("This container page doesn't have any PageLayout, " +
							"trying to get it from Template " + t.getName());
				pageLayout = t.getPageLayout();
	 		}
		}
		
		// Look for site default page layout id.
		if(pageLayout == null) {
			pageLayout = getSiteDefaultPageLayout(requestContext);
		}
		return pageLayout;
	}
	
	/**
	 * Returns null when there is no current site or the site has no default layout.
	 */
	private PageLayout getSiteDefaultPageLayout(RequestContext requestContext) 
	throws ApplicationException {
	
		Site site = requestContext.getCurrentSite();
		if(site != null && site.getData().getDefaultLayout() != null) {
			String pageLayoutId = site.getData().getDefaultLayout().getId();	
			return (PageLayout) ContentUtil.getManagedObject(new ManagedObjectVCMRef(pageLayoutId));
		}
		
		return null;
	}

}
