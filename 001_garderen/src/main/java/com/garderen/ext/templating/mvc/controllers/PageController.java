package com.garderen.ext.templating.mvc.controllers;

import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RenderUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.RequestUtil;
import com.garderen.ext.templating.util.TemplatingUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

/**
 * A controller responsible for handling page rendering requests. It invokes the RenderUtil responsible for rendering the page layout.
 * 
 * 
 */
public class PageController extends AbstractController
{
	/**
	 * Logger object for this class.
	 */
	private static final ContextLogger logger = LoggingManager.getContextLogger(PageController.class);

	/**
	 * This method is the default handler responsible for processing request to render pages.
	 * <p>
	 * This controller delegates page rendering to the {@link RenderUtil} when a template is found for the request.
	 * <p>
	 * Note: Null is returned as this controller directly renders the page - no view rendering is needed.
	 * 
	 * @param request Request to handler
	 * @param response Response to send to client
	 * @throws Exception
	 * @return ModelAndView Null as no view rendering is needed
	 */
	protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		RequestContext requestContext = PageUtil.getCurrentRequestContext(request, response);

		// Checked first, so an unknown requested OID always gets a 404, even in the management
		// CDS.
		if (requestContext.isRequestedOidNotFound())
		{
			response.sendError(HttpServletResponse.SC_NOT_FOUND);	// send 404 and stop processing further.
			return null;
		}

		ManagedObject mo = requestContext.getPrimaryRequestedObject();

		if (mo != null)
		{
			if (requestContext.getTemplateForRequest() != null)
			{
				// The page is written directly here. null is returned, so DispatcherServlet
				// renders no view.
				RenderUtil.renderPageLayout(requestContext);
			}
			else
			{
				// Without a template, the management CDS shows a blank page, while the live site
				// gets a 404.
				if (requestContext.inMgmtCDS())
				{
					// no template: show the blank page in the management CDS
					RequestUtil.contextIndependentForward(requestContext, TemplatingUtil.getBlankPageUri());
				}
				else
				{
					response.sendError(HttpServletResponse.SC_NOT_FOUND);
				}
			}
		}
		else
		{
			if (requestContext.inMgmtCDS())
			{ // on ICE edit, current assumption is that request is to edit a channel child. vgnextcdsoid parameter
				// is set in anticipation of the need to open the appropriate page for user to
				// access the channel child
				if (requestContext.getRequestOID() != null)
				{
					mo = ContentUtil.getManagedObject(requestContext.getRequestOID());
					// Only a Channel opens the blank page. Any other object or a null lookup gets
					// a 404.
					if (mo != null && mo instanceof Channel)
					{
						RequestUtil.contextIndependentForward(requestContext, TemplatingUtil.getBlankPageUri());
					}
					else
					{
						// the supplied OID is not a channel
						response.sendError(HttpServletResponse.SC_NOT_FOUND);
					}
				}
				else
				{
					response.sendError(HttpServletResponse.SC_NOT_FOUND);
				}
			}
			else
			{
				response.sendError(HttpServletResponse.SC_NOT_FOUND);
			}
		}
		// Always null: every path has either written, forwarded or sent an error.
		return null;
	}
}
