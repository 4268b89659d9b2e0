package com.garderen.ext.templating.mvc.controllers;

import com.garderen.ext.templating.client.javabean.PageLayout;
import com.garderen.ext.templating.client.javabean.Region;
import com.garderen.ext.templating.client.javabean.RegionFragment;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.mvc.util.MVCUtil;
import com.garderen.ext.templating.util.CapturingServletResponseWrapper;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RenderUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

/**
 * Controller used to prepare bindings for pageLayout view.
 * 
 * 
 */
public class PageLayoutController extends AbstractController
{

	/**
	 * Logger object for this class.
	 */
	private static ContextLogger logger = LoggingManager.getContextLogger(PageLayoutController.class);

	/**
	 * This method is the default handler responsible for preparing {@link ModelAndView} for page layout view.
	 * <p>
	 * Each region of the template is rendered and its HTML fragment is collected in the request context. The page layout and, for script page layouts,
	 * its script bindings are added to the ModelAndView of the page layout view.
	 * 
	 * @param request Request to handler
	 * @param response Response to send to client
	 * @throws Exception
	 * @return ModelAndView Returns model that is needed by the view.
	 */
	protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("PageLayoutController: Processing pageLayout tag");
		}
		RequestContext requestContext = PageUtil.getCurrentRequestContext(request, response);
		return getModelAndView(requestContext);

	}

	/**
	 * Builds the ModelAndView for the page layout view after rendering all regions of the template.
	 *
	 * @param requestContext rc for this request
	 * @return ModelAndView Response from page layout controller.
	 * @exception Exception If there is a failure.
	 */
	private ModelAndView getModelAndView(RequestContext requestContext) throws Exception
	{
		ModelAndView mav = new ModelAndView("vgnExtPageLayoutView");
		// A template for the request is required, because getRegions is called on it without a
		// null check.
		Template template = requestContext.getTemplateForRequest();
		PageLayout pageLayout = requestContext.getPageLayout();
		mav.addObject("com.garderen.cps.pagelayout", pageLayout);

		List templateRegions = template.getRegions();
		List<RegionFragment> fragmentList = new ArrayList<RegionFragment>();

		// Walk through all regions to render and combine.
		for (int i = 0; i < templateRegions.size(); i++)
		{
			// Regions are rendered one at a time in template order, and the fragment list keeps
			// that order.
			Region region = (Region) templateRegions.get(i);
			String data = renderRegionFragment(requestContext, region);
			RegionFragment fragment = new RegionFragment();
			fragment.setName(region.getName());
			fragment.setRegionId(region.getContentManagementId().getId());
			fragment.setData(data);
			fragmentList.add(fragment);
		}
		// Fragments are stored before the script bindings are prepared, so they are already in the
		// request context when prepareJavaScriptBindings runs.
		requestContext.setRegionFragments(fragmentList);
		
		List<String> pageLayoutLinks = null;
		// Without a page layout, the view gets a null layout and no layoutScriptType.
		if (pageLayout != null)
		{
			mav.addObject("layoutScriptType", pageLayout.getScriptTypeSelection());
			// script type 3: JavaScript page layout
			if (pageLayout.getScriptTypeSelection() == 3)
			{
				// Only script type 3 prepares bindings and cached file paths. Other types only get
				// layoutScriptType.
				Map<String, Object> scriptBindings = pageLayout.prepareJavaScriptBindings(requestContext);
				mav.addAllObjects(scriptBindings);

				// Get caching uris
				pageLayoutLinks = RenderUtil.getCachedFilePaths(pageLayout.getContentManagementId().getId(), requestContext);
				requestContext.setPageLayoutFilePaths(pageLayoutLinks);
			}
		}

		return mav;
	}

	/**
	 * This method is used for rendering individual region during page rendering.
	 *
	 * @param rc Request context for request
	 * @param region Region information for which fragment needs to be rendered.
	 * @return String rendered fragment for region
	 * @exception Exception If there is a failure.
	 */
	private String renderRegionFragment(RequestContext rc, Region region) throws Exception
	{
		String regionName = region.getName();

		if (logger.isDebugEnabled())
		{
			logger.debug("PageLayoutController: Rendering and collecting HTML fragment for region: " + regionName);
		}

		HttpServletRequest request = rc.getRequest();
		HttpServletResponse response = (HttpServletResponse) rc.getPageContext().getResponse();
		ServletContext servletContext = rc.getPageContext().getServletContext();

		// Set the vgnextregionname in request
		request.setAttribute("vgnextregionname", regionName);

		// Set vgnextdisplayincontextedit in request
		String disableIce = rc.getParameter("vgnextnoice");
		// In-context edit controls only show in the management CDS, when vgnextnoice is absent and
		// browse mode is off.
		boolean displayInContextControls = (rc.inMgmtCDS() && disableIce == null && !MVCUtil.isBrowseModeEnabled(request));
		// This is overwritten for every region. The region name attribute above is never removed,
		// so after the loop it holds the last region's name.
		request.setAttribute("vgnextdisplayincontextedit", displayInContextControls);

		// Marks the include as internal for the region render. It is removed right after the
		// include.
		request.setAttribute("vgnextinternalrequest", "true");

		// Get the request dispatcher
		RequestDispatcher dispatcher = servletContext.getRequestDispatcher("/render/region");
		HttpServletResponse hsr = response;
		// The wrapper captures the region output in a buffer instead of sending it to the client.
		CapturingServletResponseWrapper responseWrapper = new CapturingServletResponseWrapper(hsr);

		// Use include instead of forward as we need response in buffer to capture and get html.
		try
		{
			dispatcher.include(request, responseWrapper);
		}
		finally
		{
			// Remove internal request attribute as the region has been rendered.
			request.removeAttribute("vgnextinternalrequest");
		}
		// Flushed before reading, so output still buffered in the wrapper is part of the returned
		// content.
		responseWrapper.flush();
		return responseWrapper.getContent();
	}
}
