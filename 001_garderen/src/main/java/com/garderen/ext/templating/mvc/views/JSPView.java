/*
 * Includes a JSP named by the model's viewUri entry, possibly from another web application, while
 * keeping the request's RequestContext intact. The active PageContext is saved before the include,
 * and state from the included page's context is merged back afterwards. The saved PageContext and
 * the request attribute are restored in a finally block even if the include fails.
 */
package com.garderen.ext.templating.mvc.views;

import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

import org.springframework.web.servlet.View;

public class JSPView implements View {

	private static final ContextLogger logger = LoggingManager.getContextLogger(JSPView.class);

	/**
	 * This is the model key whose value is the view URI, e.g. "/app/views/item.jsp".
	 */
	public static final String VIEW_URI = "viewUri";

	
	public String getContentType() {
		return "text/html";
	}

	@Override
	public void render(Map model, HttpServletRequest request, HttpServletResponse response) throws Exception {
		RequestContext requestContext = (RequestContext) request.getAttribute("com.garderen.extensions.page.requestContext");

		// save currently active PageContext
		PageContext savedPageContext = null;
		if (requestContext != null) {
			savedPageContext = requestContext.getPageContext();
			if (logger.isDebugEnabled()) {
				logger.debug("Saving RequestContext: " + requestContext);
				logger.debug("Saving PageContext: " + savedPageContext);
			}
		}

		try {
			String viewUri = (String) model.get(VIEW_URI);

			if (logger.isDebugEnabled()) {
				logger.debug("JSP include: " + viewUri);
			}

			ServletContext sessionContext = request.getSession().getServletContext();

			// The servlet context matching the URI's leading path selects the target web
			// application.
			ServletContext viewContext = sessionContext.getContext(viewUri);

			// The first path segment is stripped so the path is relative to that context:
			// "/app/views/item.jsp" becomes "/views/item.jsp", while "/item.jsp" has no second
			// slash and stays unchanged.
			if (viewUri.startsWith("/")) {
				int i = viewUri.indexOf("/", 1);
				if (i > 0) {
					viewUri = viewUri.substring(i);
				}
			}

			RequestDispatcher dispatcher = viewContext.getRequestDispatcher(viewUri);
			dispatcher.include(request, response);

			// The included JSP may have replaced the page's context, so its request context is
			// read through the saved PageContext and merged into this one.
			if (savedPageContext != null) {
				RequestContext otherReqContext = PageUtil.getCurrentRequestContext(savedPageContext);
				requestContext.update(otherReqContext);
			}

		} finally {
			if (requestContext != null) {
				// Restoring both the PageContext and the request attribute undoes any replacement
				// made by the included page.
				requestContext.setPageContext(savedPageContext);
				request.setAttribute("com.garderen.extensions.page.requestContext", requestContext);
				if (logger.isDebugEnabled()) {
					logger.debug("Restoring RequestContext " + requestContext);
					logger.debug("Restoring PageContext: " + savedPageContext);
				}
			}
		}

	}

}
