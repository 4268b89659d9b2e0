package com.garderen.ext.templating.taglib;

import com.garderen.as.client.api.bean.BeanFactory;
import com.garderen.as.client.api.bean.BeanFactoryFactory;
import com.garderen.as.client.api.bean.ManagedObjectBean;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.client.javabean.ContentSelectComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.jsp.JspException;

/**
 * 
 * This tag creates a JavaBean for the referenced ContentItem of a ContentSelectComponent.
 * A Template managed object returns a null value into the specified result.
 * The bean is put in the page context under the result name and the tag's scope.
 */

public class ContentItemTagSupport extends InitComponentTagSupport {
    public static final String RESULT = "result";
    private static final ContextLogger logger = LoggingManager.getContextLogger(ContentItemTagSupport.class);
    private String result = RESULT;

    /**
     * Sets the name of the JavaBean instance to be created.
     * tag attribute "result" is used to specify the name of the bean instance
     * @param result Name under which the bean instance is stored in the
     * page context
     */

    public void setResult(String result) throws JspException  {
	if(result == null || "".equals(result)) {
	    throw new JspException("The value specified for the result attribute is invalid");
	}
	this.result = result;
    }

    /**
     * Creates the JavaBean instance for the referenced ContentItem, or null,
     * and sets it as an attribute under the specified result
     *
     */
    public int doStartTag() throws JspException {
		// Runs before the rendered managed object is read.
		super.initComponentData();

	    try{
		// If the rendered object is not a ContentComponent, the cast fails. The failure is
		// reported as a JspException below.
		ContentComponent cc = (ContentComponent)this.requestContext.getRenderedManagedObject();
		if (result != null && cc instanceof	ContentSelectComponent) {
		    ContentSelectComponent csc = (ContentSelectComponent)cc;
		    ManagedObject mo = null;
			mo = csc.getReferencedItem(requestContext);
			ManagedObjectBean ci = null;
		    //create the bean
			if(mo != null && !(mo instanceof com.garderen.ext.templating.client.javabean.Template) && (mo instanceof ContentItem)) {

				BeanFactory beanFactory = BeanFactoryFactory.getFactory();
				ci = beanFactory.createBean(mo);
			}
		    // Set even when ci is null, so a null replaces any earlier value under the result
		    // name.
		    this.pageContext.setAttribute(this.result, ci, this.varScope);
		}
		return SKIP_BODY;
	    } catch(Throwable t) {
			logger.error("Error occured while obtaining the referenced content item",t);
			throw new JspException("Error occured while obtaining the referenced content item");
	    }
    }
}
