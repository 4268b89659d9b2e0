/*
 * Prints a bread crumb of labels for a managed object. The label ids and both separators go to a
 * commonlib helper along with the request context, and its result is written straight to the page.
 * The request context is looked up once in setPageContext, so a page without one gets no output.
 * Failures are logged at error level and rethrown, and doEndTag clears all four attributes to
 * null.
 */
package com.garderen.ext.templating.taglib;

import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

public class PrintLabelBreadCrumbTagSupport extends TagSupport {
	private static ContextLogger logger = 
           LoggingManager.getContextLogger(PrintLabelBreadCrumbTagSupport.class);

        private RequestContext requestContext = null;

	private String labelIds = null;
	private String managedObjectId = null;
	private String labelNameSeparator = null;
	private String breadCrumbSeparator = null;

	public PrintLabelBreadCrumbTagSupport()
	{
	}

	public String getLabelIds()
	{
		return this.labelIds;
	}

	public void setLabelIds(String labelIds)
	{
		this.labelIds = labelIds ;
	}
	
	public String getLabelNameSeparator()
	{
		return this.labelNameSeparator;
	}

	public void setLabelNameSeparator(String labelNameSeparator)
	{
		this.labelNameSeparator = labelNameSeparator ;
	}

	public String getBreadCrumbSeparator()
	{
		return this.breadCrumbSeparator;
	}

	public void setBreadCrumbSeparator(String breadCrumbSeparator)
	{
		this.breadCrumbSeparator = breadCrumbSeparator ;
	}
	
	public String getManagedObjectId()
	{
		return this.managedObjectId;
	}

	public void setManagedObjectId(String managedObjectId)
	{
		this.managedObjectId = managedObjectId ;
	}
	
    public void setPageContext(PageContext pc)
	{
		pageContext = pc;
		// Runs when the container hands over the page context, before any doStartTag, so
		// doStartTag can rely on this lookup.
		requestContext = PageUtil.getCurrentRequestContext (pc);
	}


	public int doStartTag() throws JspException 
	{
	    // Without a request context the tag writes nothing and raises no error.
	    if (requestContext == null) {
	        return SKIP_BODY;
	    }
            String labelString = null;
		try {
			labelString = com.garderen.ext.templating.commonlib.PrintLabelBreadCrumbTagSupport.printLabelBreadCrumb (requestContext,
								managedObjectId, labelIds, labelNameSeparator, breadCrumbSeparator);


			JspWriter out = pageContext.getOut();
			out.println(labelString);
		} 
                catch (Throwable ae) {
			if (logger.isErrorEnabled()) {
				logger.error(ae);
			}			
			// The localized message of the cause becomes the JspException message, with the cause
			// attached.
			throw new JspException (ae.getLocalizedMessage(), ae);
		}		

		return SKIP_BODY;
	}
    
    public int doEndTag() {
        this.resetTagAttributes ();
        return EVAL_PAGE;
    }
    
    /**
     * Null is the unset state for all four attributes, matching the field initializers.
     */
    private void resetTagAttributes () {
        this.labelIds = null;
        this.managedObjectId = null;
        this.labelNameSeparator = null;
        this.breadCrumbSeparator = null;
    }
}
