package com.garderen.ext.templating.taglib;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

/**
 * This tag is used to place the RequestContext in the page context
 *   
 */
public class InitRequestContextTagSupport extends TagUtil {

	
	private static final ContextLogger logger =  LoggingManager.getContextLogger(InitRequestContextTagSupport.class);
	
	/**
	 * The default variable name to set the RequestContext in the PageContext
	 */
	public static final String DEFAULT_VARIABLE_NAME = "requestContext";
	
	//the name under which to set the RequestContext
	protected String varName = DEFAULT_VARIABLE_NAME;

	/**
	 * set the attribute name to reference the RequestContext with
	 * 
	 * @param name
	 * @throws JspException
	 */
	public void setVar(String name) throws JspException {
		if (name == null || "".equals(name)) {
			throw new JspException(
					"The value specified for the var attribute is invalid");
		}
		this.varName = name;
	}

	/**
	 * This tag will place the RequestContext in the page scope.
	 * @throws JspException
	 */
	@Override
	public int doStartTag() throws JspException {
		
		try {
			
            /* Set the request context */
			if (varName != null && requestContext != null) {
				// Always page scope; this tag has no scope attribute.
				pageContext.setAttribute(varName, requestContext, PageContext.PAGE_SCOPE);
			} else {
				// Clears any earlier value when no request context exists.
				pageContext.removeAttribute(varName, PageContext.PAGE_SCOPE);
			}
			return javax.servlet.jsp.tagext.Tag.SKIP_BODY;
		} catch (Throwable e) {
			logger.error("Error occured while initializing the RequestContext", e);
			// The cause is only logged; the thrown exception carries no cause.
			throw new JspException("Error occured while initiailizing the RequestContext");
		}
	}

}
