/*
 * Handles rendering dependencies for the page at the tag's position, in two independent steps. In
 * in-context edit mode it first writes a script that records the page id and the request's
 * deduplicated, GUID-valid dependency ids in a browser-side object, and failures there are only
 * logged. It then either runs the rendering dependency plugin for render requests or, when HPD is
 * installed, registers the dependencies with HPD.
 */
package com.garderen.ext.templating.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.mvc.util.MVCUtil;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

public class TrackDependenciesTagSupport extends TagSupport {

    RequestContext requestContext = null;
    ContextLogger log = LoggingManager.getContextLogger(TrackDependenciesTagSupport.class.getName());

	/**
	 * Sets the pageContext context that provides details
	 *  about the context of the request.
	 */
	public void setPageContext(PageContext pc) {
	    pageContext = pc;
	    requestContext = PageUtil.getCurrentRequestContext (pc);
	}


	@Override
	public int doStartTag() throws JspException {

		//scripting in preview mode to capture all rendering dependencies
		try {
			if(MVCUtil.isDisplayInContextEdit( requestContext.getRequest()) == true){
				String script = getDependencyScript(requestContext);
				JspWriter out = pageContext.getOut();
				out.println(script);
			}
		}
		catch(Exception e) {
			log.error("Error in TrackDependenciesTagSupport checking if preview",e);	
		}

	    if(requestContext.isRenderRequest()) {
	        //invoke the rendering dependency plugin
	        PageContext pc = requestContext.setPageContext ( this.pageContext );
	        try {
	            requestContext.invokeRenderingDependencyPlugin();
	        }
	        catch (ApplicationException e) {
	                throw new JspException (requestContext.getMessage("19"), e);
	        }
	        finally {
	            requestContext.setPageContext (pc);
	        }
	    } else {
	        try {
	            //if HPD not installed, there's nothing to do
	            if(SysUtil.isHPDInstalled(requestContext)) {
	            	requestContext.registerDependenciesWithHPD(null);
	            }
		}
		catch(Exception ex) {
		    // Errors in the HPD branch are printed to standard error and not rethrown, so the page
		    // keeps rendering.
		    ex.printStackTrace();
		}
	    }
	    return SKIP_BODY;
	}
	
	
	private String getDependencyScript(RequestContext requestContext) {
		
		//getting page id may cause exceptions
		String guid = null;
		try {
			guid =requestContext.getPageId();
		}
		catch(Exception e) {
			log.error("Unable to determine guid for dependency script",e);

		}

		StringBuffer sb = new StringBuffer();

		// Without a page id the method returns an empty string, and doStartTag prints just a line
		// break.
		if(guid != null) {
            List<String> dependencyList = requestContext.getRenderingDependencies();
            
			sb.append("<script type=\"text/javascript\">");
			// Each assignment keeps any existing value, so several script blocks on one page
			// extend the same array for a page id instead of replacing it.
			sb.append("var OTpreview = OTpreview || {};");
			sb.append("OTpreview.dependencies = OTpreview.dependencies || {};");
			sb.append("OTpreview.dependencies.pageid='"+ guid +"';");
			sb.append("OTpreview.dependencies['"+guid+"']=OTpreview.dependencies['"+guid+"'] || [];");
			sb.append("OTpreview.dependencies['"+guid+"']=OTpreview.dependencies['"+guid+"'].concat([");
			
            //remove any duplicates
			StringBuffer dep = new StringBuffer();
			// LinkedHashSet drops duplicates while keeping first-seen order. For example, a, b, a
			// and an invalid id x yield ,'a','b' in the buffer, which becomes 'a','b' once the
			// leading comma is cut below.
			List<String>  dedupedDependencyList = new ArrayList<String>(new LinkedHashSet(dependencyList));
            for(String dependency:dedupedDependencyList) {
                if(GUID.isValid(dependency)) {
                     dep.append(",'" + dependency +"'");
                 }
                
            }
			
			
			//remove first comma
			String dependencies = dep.toString();

			if(dependencies.length()>0){
				dependencies=dependencies.substring(1,dependencies.length());

			}

			
			sb.append(dependencies);
			
			sb.append("]);");
			sb.append("</script>");
		}
		return sb.toString();
	}
}
