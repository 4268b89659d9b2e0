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
import com.garderen.ext.templating.client.javabean.PageLayout;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.link.RequestContextModifier;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * This class implements the processing instruction which resolves the Page
 * Layout for the current request. The Page Layout is resolved in the following
 * ways (in the order of precedence). <Ul> <li> Contextually set Page Layout for
 * the PageObject (external item or page) for the current request (usually a
 * parent item of the external items) <li> PageLayout for the Template in the
 * current request (This is can be the externalItemTemplate in case of an
 * external object request, or just the current template in case of any other
 * request) <li> Site Defined Page Layout </ul>
 * 
 */
public class PageLayoutResolver implements RequestContextModifier {

	private static ContextLogger logger = LoggingManager.getContextLogger(PageLayoutResolver.class);

	/**
	 * Constructor .
	 */
	public PageLayoutResolver() {
		// empty constructor
	}

	/**
	 * Method to populate the Page Layout in the request context. The Page
	 * Layout is resolved in the following ways (in the order of precedence).
	 * <Ul> <li> Contextually set Page Layout for the PageObject (external item
	 * or page) for the current request (usually a parent item of the external
	 * items) <li> PageLayout for the Template in the current request (This is
	 * can be the externalItemTemplate in case of an external object request, or
	 * just the current template in case of any other request) <li> Site Defined
	 * Page Layout </ul>
	 * 
	 * @param RequestContext
	 *            requestContext for the current request
	 * @return void
	 */
	@Override
	public void populate(RequestContext rc) throws ApplicationException {
		// A layout already in the context wins. A modifier that ran earlier keeps its choice, and
		// this one never overwrites it.
		if (rc.getPageLayout() == null)
		{
			resolvePageLayout(rc);
		}
	}

	/**
	 * Method to determine the PageLayout for the current request, after
	 * determining the primary requested object in the request.
	 * 
	 * @param RequestContext
	 *            rc the requestContext for which pagelayout is to be determined
	 * @return void
	 */
	private void resolvePageLayout(RequestContext requestContext) throws ApplicationException {
		if (logger.isDebugEnabled())
		{
			logger.debug("PageLayoutResolver: Entering resolvePageLayout");
		}

		PageLayout pageLayout = null;

		ManagedObject mo = requestContext.getPrimaryRequestedObject();
		if (mo != null)
		{
			if (logger.isDebugEnabled())
			{
				logger.debug("Resolving pagelayout for: " + mo.getName());
			}

			// Check if the template is type Galileo. If yes then return
			Template template = requestContext.getTemplateForRequest();
			// Returns before any fallback, so type 4 templates end with no page layout set, not
			// even the site default.
			if (template != null && 4 == template.getType())
			{
				// For Galileo templates, nothing to be done with PageLayout
				return;
			}

			// Checked before the instanceof tests, so an external object request never uses the
			// page or template rules, whatever the class of the primary object.
			if (requestContext.isExternalObjectRequest())
			{
				pageLayout = resolvePageLayoutForExternalObject(requestContext);
			} else if (mo instanceof Page)
			{
				pageLayout = resolvePageLayoutForPage(requestContext, (ContentComponentContainer) mo);
			} else if (mo instanceof Template)
			{
				// In the case where the primary requested object is a template.
				// The Page Layout should
				// get resolved either to the Page Layout for the Template or
				// the Site's default Page Layout
				pageLayout = ((Template) mo).getPageLayout();
				if (pageLayout == null)
				{
					pageLayout = getSiteDefaultPageLayout(requestContext);
				}
			} else if (mo instanceof ContentInstance)
			{
				// For content instances the layout comes from the context's page object, not from
				// the instance itself. A null page object falls through to the template and then
				// the site default.
				pageLayout = resolvePageLayoutForPage(requestContext, requestContext.getPageObject());
			}
		} else
		{
			if (logger.isDebugEnabled())
			{
				logger.debug("Primary Requested Object not available for the current context");
			}
		}

		if (pageLayout != null && !(pageLayout.equals("")))
		{
			requestContext.setPageLayout(pageLayout);
		}

	}

	/**
	 * Method to determine the PageLayout when the primary requested object is a
	 * page The page layout is resolved in the following order If a Page object
	 * is specified in the request context, the Page Layout associated with the
	 * Page Object is returned. If no Page Layout exists, the Page Layout from
	 * the Template will be used. If no template can be found, the site default
	 * page layout will be used
	 * 
	 * @param RequestContext
	 *            rc the requestContext for which pagelayout is to be determined
	 * @param ContentComponentContainer
	 *            the page that is the current request
	 * @return the PageLayout for the resolved pagelayout
	 */
	private PageLayout resolvePageLayoutForPage(RequestContext requestContext, ContentComponentContainer page)
			throws ApplicationException {
		PageLayout pageLayout = null;

		if (page != null)
		{
			// If the current Page Object is available, look for PageLayout in
			// it.
			pageLayout = page.getPageLayout(requestContext.getFormat());
		}
		// if PageLayout is not set for Page, get it from Template.
		if (pageLayout == null)
		{
			Template template = requestContext.getTemplateForRequest();
			if (template != null)
			{
				if (logger.isDebugEnabled())
				{
					logger.debug("This container page doesn't have any PageLayout, trying to get it from Template "
							+ template.getName());
				}
				pageLayout = template.getPageLayout();
			}
		}
		// if PageLayout is not set for Page or Template, get it from Site
		// Default
		if (pageLayout == null)
		{
			pageLayout = getSiteDefaultPageLayout(requestContext);
		}

		return pageLayout;
	}

	/**
	 * Method to determine the PageLayout when the primary requested object is
	 * an external object. The page layout is resolved in the following order -
	 * If pageObject is set in the requestContext use page layout from this
	 * Page. Else if eccObject is set in the requestContext use page layout from
	 * this ecc. If a page layout is found, return it, else null is returned.
	 * 
	 * @param RequestContext
	 *            rc the requestContext for which pagelayout is to be determined
	 * @return the PageLayout for the resolved pagelayout
	 */

	private PageLayout resolvePageLayoutForExternalObject(RequestContext requestContext) throws ApplicationException {
		// Unlike the page path, there is no template or site default fallback here. A null result
		// leaves the context's layout unset.
		PageLayout pageLayout = null;

		ContentComponentContainer externalItemPage = requestContext.getPageObject();
		if (externalItemPage != null)
		{
			// try to get the pageLayout for the requested format from the
			// external item page
			pageLayout = externalItemPage.getPageLayout(requestContext.getFormatName());
			if (pageLayout != null)
			{
				return pageLayout;
			}
		}

		// if no pageLayouts for the external item page is found,
		// check if the eccObject has pageLayouts for this external item type
		// and try to get it from there.
		if (requestContext.isExternalContentConnection())
		{
			// The cast relies on isExternalContentConnection meaning that the primary requested
			// object is an ExternalContentConnection.
			ExternalContentConnection eccObject = (ExternalContentConnection) requestContext.getPrimaryRequestedObject();
			String externalItemType = requestContext.getExternalItemType();
			String pageLayoutId = eccObject.getPageLayoutByTypeAndFormat(externalItemType, requestContext
					.getFormatName());
			// An empty id means this connection has no layout for the item type and format, so
			// null is returned.
			if (!StringUtil.isEmpty(pageLayoutId))
			{
				ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(pageLayoutId);
				pageLayout = (PageLayout) ContentUtil.getManagedObject(vcmRef);
			}
		}

		return pageLayout;
	}

	/**
	 * 
	 * Method to get the default pagelayout of the current site for the current
	 * request.
	 * 
	 * @param RequestContext
	 *            rc the requestContext for which default pagelayout needs to be requested
	 * @return the default page layout of the current site, or null if none is set
	 */

	private PageLayout getSiteDefaultPageLayout(RequestContext requestContext) throws ApplicationException {
		PageLayout pageLayout = null;
		Site site = requestContext.getCurrentSite();
		// Returns null when there is no current site or the site has no default layout.
		if (site != null && site.getData().getDefaultLayout() != null)
		{
			String pageLayoutId = site.getData().getDefaultLayout().getId();
			ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(pageLayoutId);
			pageLayout = (PageLayout) ContentUtil.getManagedObject(vcmRef);
		}
		return pageLayout;
	}
}
