/*
 * Gives body tags a shared logger, stores the page and request context when the container sets the
 * page context, and offers helpers to print through the request context, fetch the HTTP request
 * and check RequestUtil.inMgmtCDS, treating failures as false.
 */
package com.garderen.ext.templating.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.RequestUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * 
 * Base body tag class that keeps the page context and the current
 * request context for its subclasses.
 *
 */

public class BodyTagUtil extends BodyTagSupport {

    PageContext pageContext = null;
    RequestContext requestContext = null;

    protected static final ContextLogger logger = LoggingManager.getContextLogger(BodyTagUtil.class);

    public void setPageContext(PageContext pageContext) {
    	this.pageContext = pageContext;
    	// The request context is looked up once here for the current page; this override does not
    	// call super.setPageContext.
    	this.requestContext = PageUtil.getCurrentRequestContext(pageContext);
    }

    /**
     * print the given string through the current request context
     * @param givenString
    * @throws ApplicationException
     */
    protected void printString(String givenString) throws ApplicationException {
    	// Needs setPageContext to have run first; until then requestContext is null.
    	requestContext.printString(givenString);
    }

    protected HttpServletRequest getRequest() {
    	HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
    	return request;
    }
    
    /**
     * Uses the request context passed in, not the field, and an ApplicationException is logged and
     * read as false.
     */
    protected boolean inMgmtCDS(RequestContext requestContext){
    	boolean inManagementCDS = false;
    	try {
			inManagementCDS = RequestUtil.inMgmtCDS(requestContext.getRequest());
		} catch (ApplicationException exception) {
			logger.error(" Error while checking hte inMgmtCDS:", exception);
		}
    	return inManagementCDS;
    }
}
