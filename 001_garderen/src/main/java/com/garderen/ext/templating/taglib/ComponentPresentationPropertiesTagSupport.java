package com.garderen.ext.templating.taglib;

import com.garderen.logging.context.ContextLogger;

import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

/**
 * A tag that retrieves the presentation properties for the specified content component.
 */
public class ComponentPresentationPropertiesTagSupport extends TagUtil {private static final ContextLogger log = ContextLogger.getLogger(ComponentPresentationPropertiesTagSupport.class);

    // Attributes of this tag
    private String varName = null;
    /**
     * Passed straight to setAttribute, so it must be one of the PageContext scope constants.
     */
    private int varScope = PageContext.PAGE_SCOPE;
    private String componentId = null;
    private String presentationPropertyNames = null;
    /**
     * Used only when varName is null; an empty varName is used as it is.
     */
    private String defaultVarName = "properties";
    

    /*
     * Properties corresponding to the attributes of this tag
     */

    /**
     * Gets the name of the scope variable that will hold the presentation properties
     * 
     * @return - the name of the scope variable
     */
    public String getVarName() {
        return varName;
    }

    /**
     * Sets the name of the scope variable.
     * 
     * If not set, the name properties is used
     * 
     * @param varName
     *            - the name of the variable
     */
    public void setVarName(String varName) {
        this.varName = varName;
    }

    /**
     * Gets the scope of the scope variable that will hold the presentation properties
     * 
     * @return - the scope - one of PageContext.PAGE_SCOPE | PageContext.REQUEST_SCOPE | PageContext.SESSION_SCOPE | PageContext.APPLICATION_SCOPE
     */
    public int getVarScope() {
        return varScope;
    }

    /**
     * Sets the scope of the variable where the presentation properties are stored
     * 
     * The default value is set to PAGE_SCOPE
     * 
     * @param varScope
     *            one of PageContext.PAGE_SCOPE | PageContext.REQUEST_SCOPE | PageContext.SESSION_SCOPE | PageContext.APPLICATION_SCOPE The default is
     *            PageContext.PAGE_SCOPE
     */
    public void setVarScope(int varScope) {
        this.varScope = varScope;
    }

    /**
     * @return Returns the componentID.
     */
    public String getComponentId() {
        return componentId;
    }

    /**
     * @param componentId
     *            The componentID to set.
     */
    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    /**
     * @return the list of property names for which the properties are to be retrieved
     */
    public String getPresentationPropertyNames() {
        return presentationPropertyNames;
    }

    /**
     * @param presentationPropertyNames
     *            list of property names for which the properties are to be retrieved
     */
    public void setPresentationPropertyNames(String presentationPropertyNames) {
        this.presentationPropertyNames = presentationPropertyNames;
    }

    /**
     * Repeats the field defaults; doEndTag restores the same values, so a reused handler starts
     * from them again.
     */
    public ComponentPresentationPropertiesTagSupport() {
        super();
        varScope = PageContext.PAGE_SCOPE;
        componentId = null;
        presentationPropertyNames = null;
    }

    /*
     * Tag handling methods
     */

    /**
     * Retrieves the presentation properties of the content component and stores them
     * in the scope variable named by varName (or properties if not set).
     * <p>
     * This method throws a JspException, if the properties cannot be obtained.
     * 
     * @return SKIP_BODY
     */
    public int doStartTag() throws JspException {
        try {
            // The returned map is stored as it is, with no copy or null check.
            Map<String, String> properties = com.garderen.ext.templating.commonlib.ComponentPresentationPropertiesTagSupport.getPresentationProperties(componentId, presentationPropertyNames);
            if (varName == null)
                pageContext.setAttribute(defaultVarName, properties, varScope);
            else
                pageContext.setAttribute(varName, properties, varScope);
            
        } catch (Throwable ae) {

            // Throwable is caught, so Errors are also logged with the component id and rethrown as
            // JspException. The original stays attached as the cause.
            if (log.isErrorEnabled()) {
                log.error("Error while retrieving " + " presentation properties for content component : " + componentId, ae);
            }
            // The user-facing text is the localized message for key "854", not the original
            // message.
            throw new JspException(this.requestContext.getMessage("854"), ae);
        }
        // reassign the page context to original
        this.requestContext.setPageContext(this.pageContext);
        // The page context reset above runs only when no exception was thrown.
        return SKIP_BODY;
    }

    /**
     * The doEndTag
     *
     * This method performs a cleanup and resets all the parameters to their default values. 
     *
     * @return int value indicating whether the remainder of this page should be evaluated or not: EVAL_PAGE
     */
    public int doEndTag() throws JspException {
        //Reset the parameters
        this.varName = null;
        // defaultVarName is not touched here, so it keeps "properties" across reuse.
        this.varScope = PageContext.PAGE_SCOPE;
    	this.componentId = null;
        this.presentationPropertyNames = null;
        
        return EVAL_PAGE;
    }
}
