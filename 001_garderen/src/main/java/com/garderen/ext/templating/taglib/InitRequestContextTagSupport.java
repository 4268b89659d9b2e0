package com.garderen.ext.templating.taglib;

import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.jsp.JspException;

/**
 * This class is used to create a RequestContext bean which can be used to dynamically 
 * load content based on site configurations.
 * 
 * This class extends TagUtil and overrides the doStartTag() method. 
 * This doStartTag method is called by the JSP engine at runtime whenever the JSP file has 
 * a tag for this Custom Tag, and initializes the RequestContext variable.
 */

public class InitRequestContextTagSupport extends TagUtil
{

	private static final ContextLogger	logger						= LoggingManager
																		.getContextLogger(InitRequestContextTagSupport.class);

	/**
	 * Default name of the RequestContext bean variable set into the page context 
	 */
	public static final String			DEFAULT_VARIABLE_NAME	= "requestContext";

	/**
	 * Name of the RequestContext bean variable set into the page context
	 */
	protected String					varName						= DEFAULT_VARIABLE_NAME;

	/**
	 * Sets the name of the RequestContext object bean.
	 * 
	 * @param name
	 *            name of the Java bean containing the RequestContext object
	 * @throws JspException
	 */
	public void setVar(String name) throws JspException
	{
		// Null or empty names throw instead of keeping DEFAULT_VARIABLE_NAME.
		if (name == null || "".equals(name))
		{
			throw new JspException("The value specified for the var attribute is invalid");
		}

		this.varName = name;
	}

	/**
	 * Binds the request context under varName and skips the body.
	 */
	@Override
	public int doStartTag() throws JspException
	{
		try
		{			

			com.garderen.ext.templating.commonlib.InitRequestContextTagSupport.initRequestContext(requestContext, this.varName);		

			return SKIP_BODY;
		}
		catch (Throwable t)
		{
			// The original Throwable is chained as the cause.
			throw new JspException(SysUtil.getMessage(requestContext.getLocale(), "827"), t);
		}
	}

	public int doEndTag() throws JspException
	{

		resetTagAttributes();

		return EVAL_PAGE;
	}

	/**
	 * Reset the values of the tag attributes
	 */
	private void resetTagAttributes()
	{
		// Restores the default name so a reused handler does not keep the previous var value.
		varName = DEFAULT_VARIABLE_NAME;
	}

}
