package com.garderen.ext.templating.taglib;

import com.garderen.as.client.api.bean.ManagedObjectBean;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

/**
 * This tag is used to initialize a ContentComponents information for a
 * component view.
 *   
 */
public class InitComponentTagSupport extends TagUtil {

	private static final ContextLogger logger =  LoggingManager.getContextLogger(InitComponentTagSupport.class);
	
	public static final String DEFAULT_COMPONENT_BEAN_NAME = "component";
	public static final String DEFAULT_DISPLAY_VIEW_PARAMS_NAME = "params";
	
	//the name under which to set the ManagedObjectBean
	protected String varName = DEFAULT_COMPONENT_BEAN_NAME;
	
	//the name under which to set the component display view params
	protected String params = DEFAULT_DISPLAY_VIEW_PARAMS_NAME;
	
	//the name under which to set the component XML
	protected String xml = null;
	
	// the scope in which the variables are defined
	protected int varScope = PageContext.PAGE_SCOPE;


	/**
	 * set the attribute name to reference the ManagedObjectBean with
	 * 
	 * @param name
	 * @throws JspException
	 */
	public void setVar(String name) throws JspException {
		// Empty names are rejected, so varName always holds a usable attribute name.
		if (name == null || "".equals(name)) {
			throw new JspException(
					"The value specified for the var attribute is invalid");
		}
		this.varName = name;
	}

	/**
	 * @param params The params to set.
	 */
	public void setParams(String params) throws JspException {
		if (params == null || "".equals(params)) {
			throw new JspException(
					"The value specified for the params attribute is invalid");
		}
		this.params = params;
	}

	/**
	 * @param xml The xml to set.
	 */
	public void setXml(String xml) throws JspException {
		if (xml == null || "".equals(xml)) {
			throw new JspException(
					"The value specified for the xml attribute is invalid");
		}
		this.xml = xml;
	}

	/**
	 * set the scope to set the variables in
	 * 
	 * @param scope
	 * @throws JspException
	 */
	public void setScope(String scope) throws JspException {
		// Scope names match case-insensitively; any other value throws, and a null scope fails on
		// the call itself.
		if (scope.equalsIgnoreCase("page")) {
			varScope = PageContext.PAGE_SCOPE;
		} else if (scope.equalsIgnoreCase("request")) {
			varScope = PageContext.REQUEST_SCOPE;
		} else if (scope.equalsIgnoreCase("session")) {
			varScope = PageContext.SESSION_SCOPE;
		} else if (scope.equalsIgnoreCase("application")) {
			varScope = PageContext.APPLICATION_SCOPE;
		} else {
			throw new JspException("Invalid scope: " + scope);
		}			
	}
	
	/**
	 * This tag will initialize a ContentComponent.
	 * @throws JspException
	 */
	@Override
	public int doStartTag() throws JspException {
		// The body is never evaluated; the tag only sets attributes.
		initComponentData();
		return javax.servlet.jsp.tagext.Tag.SKIP_BODY;
	}

	/**
	 * Initialize the ContentComponent based on the rendered ManagedObject.  This method 
	 * will place the ManagedObjectBean, the display view params and the component XML into the 
	 * page context based on the names specified.
	 * 
	 * @throws JspException
	 */	
	protected void initComponentData() throws JspException {

		try {
            // A rendered object that is not a ContentComponent fails the cast and surfaces as the
            // JspException below.
            ContentComponent cc = (ContentComponent) requestContext.getRenderedManagedObject();

            /* Set the bean */
			ManagedObjectBean bean = requestContext.getRenderedManagedObjectBean();

			if (varName != null && bean != null) {
				pageContext.setAttribute(varName, bean, varScope);
			} else {
				// Removing the attribute keeps an earlier value in this scope from staying visible
				// when no bean is available.
				pageContext.removeAttribute(varName, varScope);
			}
	
			/* Set the display view parameters */
			Map paramsMap = cc.getDisplayViewParams();
			
			if (params != null && paramsMap != null) {
				pageContext.setAttribute(params, paramsMap, varScope);
			} else {
				// Same as for the bean: a missing params map clears any earlier value.
				pageContext.removeAttribute(params, varScope);
			}
			
			//set the component XML (if the name was specified)
			if (xml != null) {
				// Set only when an xml name was given; nothing is removed otherwise.
				pageContext.setAttribute(xml, cc.toXML(requestContext), varScope);
			}
		} catch (Throwable e) {
			logger.error("Error occured while initializing the component view", e);
			// The cause is only logged; the thrown JspException carries the message alone.
			throw new JspException("Error occured while initiailizing the component view");
		}
	}
}
