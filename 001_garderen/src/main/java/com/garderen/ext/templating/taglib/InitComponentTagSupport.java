package com.garderen.ext.templating.taglib;

import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

/**
 * This class is used to create a component bean which can be used to dynamically 
 * load content based on component configurations.
 * 
 * This class extends TagUtil and overrides the doStartTag() method. 
 * This doStartTag method is called by the JSP engine at runtime whenever the JSP file has 
 * a tag for this Custom Tag, and sets the component variables into the page context.
 */

public class InitComponentTagSupport extends TagUtil
{

	private static final ContextLogger	logger						= LoggingManager
																		.getContextLogger(InitComponentTagSupport.class);

	/**
	 * Default name of the component bean variable set into the page context 
	 */
	public static final String			DEFAULT_COMPONENT_BEAN_NAME	= "component";

	/**
	 * Default name of the object holding the parameters in the page context 
	 */
	public static final String			DEFAULT_DISPLAY_VIEW_PARAMS_NAME	= "params";

	/**
	 * Name of the component bean variable set into the page context
	 */
	protected String					varName						= DEFAULT_COMPONENT_BEAN_NAME;

	/**
	 * Name of the object holding the parameters in the page context
	 */
	protected String					params							= DEFAULT_DISPLAY_VIEW_PARAMS_NAME;

	/**
	 * Name of the xml file with attributes to apply to the component
	 */
	protected String					xml							= null;

	/**
	 * Scope of the passed variable
	 */
	protected int						varScope						= PageContext.PAGE_SCOPE;

	/**
	 * Sets the name of the component object bean.
	 * 
	 * @param name
	 *            name of the Java bean containing the component object
	 * @throws JspException
	 */
	public void setVar(String name) throws JspException
	{
		// Null or empty names are rejected with an exception instead of falling back to
		// DEFAULT_COMPONENT_BEAN_NAME.
		if (name == null || "".equals(name))
		{
			throw new JspException("The value specified for the var attribute is invalid");
		}

		this.varName = name;
	}

	/**
	 * Sets the name of the object holding the parameters.
	 * 
	 * @param params
	 *            name of the Java bean containing the parameters
	 * @throws JspException
	 */
	public void setParams(String params) throws JspException
	{
		// Same rule as setVar: null or empty throws, and the default stays in place.
		if (params == null || "".equals(params))
		{
			throw new JspException("The value specified for the params attribute is invalid");
		}

		this.params = params;
	}

	/**
	 * Sets the name of the component xml file.
	 * 
	 * @param xml
	 *            the name of the xml file containing the component configuration attributes
	 * @throws JspException
	 */
	public void setXml(String xml) throws JspException
	{
		// xml can only stay null by never setting the attribute. An explicit empty value throws.
		if (xml == null || "".equals(xml))
		{
			throw new JspException("The value specified for the xml attribute is invalid");
		}

		this.xml = xml;
	}

	/**
	 * Sets the scope value.
	 * 
	 * @param scope
	 *            one of page, request, session or application
	 * @throws JspException
	 */
	public void setScope(String scope) throws JspException
	{

		// Matching ignores case, so "Request" is accepted. A null scope throws
		// NullPointerException here. Any unknown value throws JspException and leaves varScope
		// unchanged.
		if (scope.equalsIgnoreCase("page"))
		{
			varScope = PageContext.PAGE_SCOPE;
		}
		else
		{

			if (scope.equalsIgnoreCase("request"))
			{
				varScope = PageContext.REQUEST_SCOPE;
			}
			else
			{

				if (scope.equalsIgnoreCase("session"))
				{
					varScope = PageContext.SESSION_SCOPE;
				}
				else
				{
					if (scope.equalsIgnoreCase("application"))
					{
						varScope = PageContext.APPLICATION_SCOPE;
					}
					else
					{
						// Invalid scope
						throw new JspException("Invalid scope: " + scope);
					}
				}
			}
		}
	}

	@Override
	public int doStartTag() throws JspException
	{
		try
		{			

			// Each map key becomes a variable name in the chosen scope.
			Map<String, Object> scopeVariables = com.garderen.ext.templating.commonlib.InitComponentTagSupport.initComponent(
					requestContext, this.varName, this.params, this.xml);

			// Variables go into the page context held by the request context, not this tag's
			// pageContext field.
			PageContext pageContext = requestContext.getPageContext();
			for (Map.Entry<String, Object> entry : scopeVariables.entrySet())
			{
				// A null value removes the variable from that scope instead of storing null. A
				// previous value does not survive.
				if (entry.getValue() == null)
				{
					pageContext.removeAttribute(entry.getKey(), this.varScope);
				}
				else
				{
					pageContext.setAttribute(entry.getKey(), entry.getValue(), this.varScope);
				}
			}

			return SKIP_BODY;
		}
		catch (Throwable t)
		{
			// Any Throwable, including a failure inside the loop, becomes one localized message
			// without the cause.
			throw new JspException(SysUtil.getMessage(requestContext.getLocale(), "829"));
		}
	}

	public int doEndTag() throws JspException
	{

		// The handler may be reused by the container, so var, params, xml and scope go back to
		// their defaults before the next use.
		resetTagAttributes();

		return EVAL_PAGE;
	}

	/**
	 * Reset the values of the tag attributes
	 */
	private void resetTagAttributes()
	{
		varName = DEFAULT_COMPONENT_BEAN_NAME;
		params = DEFAULT_DISPLAY_VIEW_PARAMS_NAME;
		xml = null;
		varScope = PageContext.PAGE_SCOPE;
	}

}
