package com.garderen.ext.templating.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Allows the Templating Framework to invoke a plugin to track all content
 * components. to be used in search result page template to track dependencies
 */

public class TrackDependenciesTagSupport extends TagSupport {

	/**
	 * holds the request context for use in this class
	 */
	RequestContext requestContext = null;

	/**
	 * used for logging messages for this class
	 */
	ContextLogger log = LoggingManager
			.getContextLogger(TrackDependenciesTagSupport.class.getName());

	/**
	 * <p>
	 * PageContext jspServerPageContext accessor - Sets the tags PageContext
	 * attribute to the specified PageContext. This method is used internally to
	 * set the tags PageContext property.
	 * 
	 * @param pc
	 *            the page context
	 */
	public void setPageContext(PageContext pc) {
		this.pageContext = pc;
		requestContext = PageUtil.getCurrentRequestContext(pc);
	}

	/**
	 * On a render request invokes the rendering dependency plugin, otherwise
	 * registers the dependencies with HPD when it is installed.
	 * 
	 * @return int - the constant to correctly process this tag body
	 */
	public int doStartTag() throws JspException {
		// requestContext must be non-null here. On render requests the dependency plugin runs with
		// this tag's page context swapped in, and the previous one is put back afterward.
		if (requestContext.isRenderRequest()) {
			PageContext pc = requestContext.setPageContext(pageContext);
			try {
				requestContext.invokeRenderingDependencyPlugin();
			} catch (ApplicationException e) {
				throw new JspException(requestContext.getMessage("19"), e);
			} finally {
				requestContext.setPageContext(pc);
			}
		} else {
			// Outside rendering, HPD registration failures are only printed, so the page still
			// renders.
			try {
				if (SysUtil.isHPDInstalled(requestContext)) {
					requestContext.registerDependenciesWithHPD(null);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return SKIP_BODY;

	}
}
