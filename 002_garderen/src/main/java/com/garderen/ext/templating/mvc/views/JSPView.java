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

/**
 * A general view class for rendering a JavaServer Page.
 * The path for the page to render must be put in the model data of the ModelAndView via the
 * {@link #VIEW_URI} key.
 *
 */
public class JSPView implements View {
    /**
     * Logger shared by every instance; debug output is only built when debug is enabled.
     */
    private static final ContextLogger logger =
            LoggingManager.getContextLogger(JSPView.class);

    /**
     * A key to the string representation of the view URI set in the ModelAndView data map.
     */
    public static final String VIEW_URI = "viewUri";

    /*
     * (non-Javadoc)
     * @see org.springframework.web.servlet.View#getContentType()
     */
    public String getContentType() {
        return "text/html";
    }

    /*
     * (non-Javadoc)
     * @see
     * org.springframework.web.servlet.View#render(java.util.Map,
     * javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    @SuppressWarnings("unchecked")
    public void render(Map model, HttpServletRequest request, HttpServletResponse response) throws Exception {
    	// The request context may be absent. When it is present, its page context is saved here
    	// because the included page can replace it.
    	RequestContext requestContext = (RequestContext)request.getAttribute("com.garderen.extensions.page.requestContext");

        PageContext savedPageContext = null;
        if(requestContext != null){
        		savedPageContext = requestContext.getPageContext();

        		if ( logger.isDebugEnabled() ) {
        			logger.debug("Saving RequestContext: " + requestContext);
        			logger.debug("Saving PageContext: " + savedPageContext);
        		}
        }

        // The finally block below restores the saved page context even when the include throws.
        try {
            String viewUri = (String) model.get(VIEW_URI);
            if (logger.isDebugEnabled()) {
                logger.debug("JSP include: " + viewUri);
            }

            // getSession() creates a session if the request has none.
            ServletContext ctx1 = request.getSession().getServletContext();
            // The target context is looked up with the full URI, before its first segment is
            // stripped. The lookup needs that segment.
            ServletContext ctx2 = ctx1.getContext(viewUri);

            /*
             * Strip the leading context path segment; the dispatcher of the
             * target context resolves the path relative to that context.
             */
            if (viewUri.startsWith("/")) {
                // Example: "/portal/page.jsp" becomes "/page.jsp". "/page.jsp" has no second
                // slash, so indexOf gives -1 and the path is unchanged.
                int i = viewUri.indexOf("/", 1);
                if (i > 0)
                    viewUri = viewUri.substring(i);
            }

            RequestDispatcher dispatcher = ctx2.getRequestDispatcher(viewUri);
            dispatcher.include(request, response);

            // Carries state from the request context reached through the saved page context back
            // into the original request context.
            if(savedPageContext != null){
            		RequestContext otherReqContext = PageUtil.getCurrentRequestContext(savedPageContext);
            		requestContext.update(otherReqContext);
            }
        }
        finally{
        		// Puts the original request context back as the request attribute. Later code in
        		// the same request then sees it, not one set by the included page.
        		if(requestContext != null){
                    requestContext.setPageContext(savedPageContext);
                    request.setAttribute("com.garderen.extensions.page.requestContext", requestContext);

                    if ( logger.isDebugEnabled() ){
                    		logger.debug("Restoring RequestContext " + requestContext);
                    		logger.debug("Restoring PageContext: " + savedPageContext);
                    }
                }
        }
    }
}
