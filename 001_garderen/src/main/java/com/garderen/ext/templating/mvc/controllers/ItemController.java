package com.garderen.ext.templating.mvc.controllers;

import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

/**
 * When a request comes from the browser for a Item (like an Image ), it will be captured by this controller and it would render that particular object.
 * 
 */

public class ItemController extends AbstractController
{
	/**
	 * Logger object for this class.
	 */
	private static ContextLogger logger = LoggingManager.getContextLogger(ItemController.class);

	/**
	 * This controller selects the view that renders the requested item. Objects that are not content instances are not rendered. In the management CDS,
	 * Template and Page objects are not rendered as items; an error message is written to the response instead. If no object is requested, a not found
	 * message is written to the response.
	 * <p>
	 * In this controller, no model is needed. Upon completion, this controller returns a {@link ModelAndView} object identifying the item view, or null if
	 * the item is not rendered. Note that this controller is not responsible to actually render the content; {@link ModelAndView} identifies the view the
	 * DispatcherServlet needs to call to render this content.
	 * 
	 * 
	 * @param request Request to handler
	 * @param response Response to send to client
	 * @throws Exception
	 * @return ModelAndView Represents view object for the requested item
	 */

	protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		// The writer is taken before any branch, so it has been obtained even when a view is
		// returned.
		PrintWriter writer = response.getWriter();

		RequestContext requestContext = PageUtil.getCurrentRequestContext(request, response);
		// Cleared so that a region name set earlier in the request does not apply to the item.
		requestContext.setRegionName(null); // item rendering is never in context of region

		ModelAndView mav = null;
		ManagedObject mo = requestContext.getPrimaryRequestedObject();

		if (mo != null)
		{
			if (logger.isDebugEnabled())
			{
				logger.debug("ItemController rendering managed object " + mo.getName());
			}

			// Objects that are not content instances are only logged. Nothing is written, and null
			// means no view renders, so the response body stays empty.
			if (!(mo instanceof ContentInstance))
			{
				logger.error("Unable to render object type: " + mo.getObjectType().getName());
			}
			else if (mo instanceof Template && requestContext.inMgmtCDS())
			{
				// Template is tested before Page. Outside the management CDS, both fall through to
				// the item view.
				String msg = requestContext.getMessage("55");
				logger.error(msg);
				writer.print("<div style=\"border:dashed red 1px; height:100%; font-family:verdana,arial; font-size:11px; padding:3px; background-color:#dedede;\" >");
				writer.print(msg);
				writer.print("</div>");
			}
			else if (mo instanceof Page && requestContext.inMgmtCDS())
			{
				String msg = requestContext.getMessage("54");
				logger.error(msg);
				writer.print("<div style=\"font-family:verdana,arial; font-size:11px; padding:3px; background-color:#dedede;\" >");
				writer.print(msg);
				writer.print("</div>");
			}
			else
			{
				mav = new ModelAndView("vgnExtItemView");
			}
		}
		else
		{
			// The not-found message is written without the bordered wrapper used for the
			// management CDS messages above.
			String msg = requestContext.getMessage("27");
			logger.error(msg);
			writer.print(msg);
		}

		return mav;
	}
}
