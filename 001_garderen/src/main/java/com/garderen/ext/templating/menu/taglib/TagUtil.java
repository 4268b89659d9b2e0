/*
 * Base for the templating tags: it keeps the JSP page context and the RequestContext looked up
 * from it, and offers output, request and management-CDS helpers. The container calls
 * setPageContext before doStartTag, so subclasses can use both fields there.
 */
package com.garderen.ext.templating.menu.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.RequestUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

public abstract class TagUtil extends TagSupport
{
	

	
	PageContext pageContext = null;
	RequestContext requestContext = null;
	
	/**
     * Use ContextLogger to create log messages.
     */
    private static final ContextLogger LOG = 
    	LoggingManager.getContextLogger( TagUtil.class );

	
	/**
	 * Refreshes requestContext each time the container hands over a page context, so it always
	 * matches the current page.
	 */
	public void setPageContext(PageContext pc) {
		this.pageContext = pc;
		requestContext = PageUtil.getCurrentRequestContext(pc);
	}
		
	protected void printString(String s) throws ApplicationException {
		this.requestContext.printString(s);
	}
    
    protected HttpServletRequest getRequest() {
    	HttpServletRequest request = 
    		(HttpServletRequest)pageContext.getRequest();
    	
    	return request;
    }
    
    /**
     * Any exception from the check is swallowed and reported as false, so the tags then behave as
     * if outside the management CDS.
     */
    protected boolean inMgmtCDS(RequestContext requestContext) {
    	boolean inManagementCDS = false;
    	
        try {
            inManagementCDS = RequestUtil.inMgmtCDS(requestContext.getRequest());
        } catch (Exception e) { }
        
        return inManagementCDS;
    }  
}
