package com.garderen.ext.templating.mvc.controllers;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.client.javabean.QueryContentComponent;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.mvc.util.MVCUtil;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.RequestUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

/**
 * The default handler for processing the requests to render components. This handler is used for default rendering modes: Page level, Template level and Ajax
 * level.
 * 
 * 
 */

public class ComponentController extends AbstractController
{

	/**
	 * Logger object for this class.
	 */
	private static ContextLogger logger = LoggingManager.getContextLogger(ComponentController.class);

	/**
	 * This method is the default handler responsible for processing request to render components.
	 * <p>
	 * This controller is responsible to render components in default rending modes such as Page, Template and Ajax.
	 * <p>
	 * Upon completion, this controller returns a {@link ModelAndView} object identifying the view that can actually render this content. Note that this
	 * controller is not responsible to actually render the content; {@link ModelAndView} identifies the view and model based on this controller, which is
	 * then used by DispatcherServlet to hand off the request to the appropriate view.
	 * 
	 * @param request Request to handler
	 * @param response Response to send to client
	 * @throws Exception
	 * @return ModelAndView Selected view for this component
	 */
	protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		// suppress the inline ICE for component update
		if (request.getAttribute("LegacyRendering") == null)
		{
			// The flag is only set when LegacyRendering is absent, so legacy rendering keeps its
			// inline ICE.
			request.setAttribute("com.garderen.ext.templating.noinlineice", "true");
		}

		if (logger.isDebugEnabled())
		{
			logger.debug("ComponentController: Rendering Component");
		}

		RequestContext requestContext = PageUtil.getCurrentRequestContext(request, response);
		// The content type is set before any branch, including the 404 path.
		MVCUtil.setContentTypeInResponse(request, response);
		ModelAndView mav = null;

		// A missing vgnextcomponentid or a failed lookup both come back as null here.
		ManagedObject mo = findRequestedComponent(requestContext.getRequest());

		// On null, a 404 is sent and null is returned, so no view is rendered.
		if (mo == null)
		{
			// no component found. no need to process further.
			response.sendError(HttpServletResponse.SC_NOT_FOUND); // send 404 and
			// stop processing
			// further.
		}
		else
		{
			if (MVCUtil.isAjaxRequest(requestContext))
			{
				// Caching values are only set for Ajax requests. Template and page rendering do
				// not set them here.
				setCachingValuesForComponent(requestContext);
			}
			// Must run before getCurrentComponentView, which reads the component back from the
			// request context.
			requestContext.setRenderedManagedObject(mo);
			mav = getCurrentComponentView(requestContext);
		}

		return mav;
	}

	/**
	 * Returns ContentComponent ManagedObject from the request
	 * 
	 * @return ManagedObject Content component managed object if found, otherwise null.
	 * @param request The request for this page
	 */
	protected ManagedObject findRequestedComponent(HttpServletRequest request)
	{
		ManagedObject mo = null;
		String componentId = RequestUtil.getParameter(request, "vgnextcomponentid");
		if (componentId != null)
		{
			try
			{
				// An ApplicationException is logged and swallowed, so the caller only sees null.
				// Other exceptions propagate.
				mo = ContentUtil.getManagedObject(new ManagedObjectVCMRef(componentId));
			}
			catch (ApplicationException ex)
			{
				logger.error("Content Component with id " + componentId + " not found", ex);
			}
		}

		return mo;
	}

	/**
	 * Set cache values for component, scoped by the template or site given in the request.
	 * 
	 * @param requestContext
	 * @throws ApplicationException
	 */
	private static void setCachingValuesForComponent(RequestContext requestContext) throws ApplicationException
	{
		String scope = null;
		String templateId = requestContext.getParameter("vgnexttemplate");
		String siteId = requestContext.getParameter("vgnextsite");

		// A template id takes precedence over a site id. When neither is given, no caching values
		// are set.
		if (templateId != null)
		{
			Template template = requestContext.getTemplateForRequest();
			requestContext.setTemplateHPDDefaults(template);
			scope = "template";
		}
		else if (siteId != null)
		{
			// cacheagent tag will help us to set template, if one is
			// required for rendering component
			scope = "page";
		}
		if (scope != null)
		{
			requestContext.setCachingValuesForComponent(scope);
		}
	}

	/**
	 * Returns the ModelAndView that will represent the end user component
	 */
	private ModelAndView getCurrentComponentView(RequestContext rc) throws Exception
	{
		ModelAndView modelAndView = null;
	
		// Ajax requests never read the stored rendering type and keep 0, so they select the page
		// view unless the JSON or region menu rules apply. For other requests, a non-numeric
		// rendering type throws NumberFormatException.
		int renderingType = 0;
		if (!MVCUtil.isAjaxRequest(rc))
		{
			ContentComponent cc = (ContentComponent) rc.getRenderedManagedObject();
			renderingType = Integer.parseInt(cc.getRenderingType());
		}

		ManagedObject mo = rc.getRenderedManagedObject();

		String format = rc.getParameter("responseFormat");
		String regionMenuAttr = rc.getParameter("vgnextregionmenu");
		
		Map<String, Object> model = new HashMap<String, Object>();
		// Throws ClassCastException if the rendered object is not a ContentComponent.
		ContentComponent component = (ContentComponent)mo;
		
		// rendering types: 0 = page, 1 = ajax, 2 = SSI
		if (mo instanceof QueryContentComponent && "json".equalsIgnoreCase(format)) {
			// Checked in order: JSON for query components, then the region menu, then the
			// rendering type. A rendering type other than 0, 1 or 2 leaves the result null.
			modelAndView = new ModelAndView("vgnExtQcJsonView", model);
		} else if ("true".equals(regionMenuAttr)) {
			modelAndView = new ModelAndView("vgnExtComponentMenuView", model);
		} else if (0 == renderingType) {
			modelAndView = new ModelAndView("vgnExtComponentView", model);
		} else if (1 == renderingType) {
			modelAndView = new ModelAndView("vgnExtComponentAjaxView", model);
		} else if (2 == renderingType) {
			if (SysUtil.isHPDInstalled(rc)) {
				// The SSI view is only used when HPD is installed. Otherwise SSI components fall
				// back to the page view.
				modelAndView = new ModelAndView("vgnExtComponentSSIView", model);
			} else {
				modelAndView = new ModelAndView("vgnExtComponentView", model);
			}
		}

		return modelAndView;
	}

}
