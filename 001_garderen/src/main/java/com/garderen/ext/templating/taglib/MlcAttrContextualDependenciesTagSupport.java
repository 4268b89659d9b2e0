package com.garderen.ext.templating.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * <b>MlcAttrContextualDependenciesTagSupport</b> is the tag class for
 * re-triggering MLC attr rules rules for contextual dependencies. When an
 * object is tagged with a context, context dependent MLC attributes should be
 * re-evaluated for the new context, if one or more of their attribute rules are
 * not context independent.
 */
public class MlcAttrContextualDependenciesTagSupport extends TagSupport {

	/* private static variables */
	private static final ContextLogger logger = LoggingManager
			.getContextLogger(MlcAttrContextualDependenciesTagSupport.class);

	/* private instance variables */
	private RequestContext requestContext = null;
	/**
	 * This is null unless the tag sets it. It is passed to the commonlib call as it is.
	 */
	private String managedObjectId = null;

	/**
	 * Gets the value of the managedObjectId attribute specifying the managed
	 * object whose containing region MLC attributes are to be evaluated.
	 * 
	 * @return The MOId of the MO specified in the managedObjectId attribute.
	 */
	public String getManagedObjectId() {
		return managedObjectId;
	}

	/**
	 * Sets the value of the managedObjectId attribute specifying the managed
	 * object whose containing region the MLC attributes are to be evaluated.
	 * 
	 * @param managedObjectId The MOId of the MO whose containing region the
	 *            tag will be evaluated for.
	 */
	public void setManagedObjectId(String managedObjectId) {
		this.managedObjectId = managedObjectId;
	}

	/**
	 * Sets the page context for the current request prior to the tag being
	 * processed. This method is called before the doStartTag() method
	 * and allows the request context and other objects which rely on it to be set.
	 * 
	 * @param pc The page context provided by the current request.
	 */
	public void setPageContext(PageContext pc) {
		pageContext = pc;
		// The request context is resolved here, before doStartTag runs. It may be null when the
		// page has no current request context.
		requestContext = PageUtil.getCurrentRequestContext(pc);
	}

	/**
	 * Called when the tag is initiated. Re-evaluates the contextual MLC
	 * attribute rules for the specified managed object.
	 * 
	 * @return <b>SKIP_BODY</b>
	 */
	@Override
	public int doStartTag() throws JspException {

		// Without a request context, the tag does nothing and raises no error.
		if (this.requestContext == null) {
			return SKIP_BODY;
		}
		try {
			// The full name is needed because the commonlib class shares this class's simple name.
			// Only ApplicationException is wrapped here. Other exceptions propagate unchanged.
			com.garderen.ext.templating.commonlib.MlcAttrContextualDependenciesTagSupport
					.mlcAttrRulesContextualDependencies(this.requestContext,
							this.getManagedObjectId());
		} catch (ApplicationException ae) {
			// Rethrow the exception as a JSP Exception
			throw new JspException(ae.getLocalizedMessage(), ae);
		}
		return SKIP_BODY;
	}

	/**
	 * Is called when the end of the tag is reached.
	 * 
	 * @return <b>EVAL_PAGE</b>
	 */
	public int doEndTag() {
		this.resetTagAttributes();
		return EVAL_PAGE;
	}

	/**
	 * Is called to reset the tag attributes to release the tag handler.
	 */
	private void resetTagAttributes() {
		// Only managedObjectId is reset. requestContext is set again on every setPageContext call.
		this.managedObjectId = null;
	}

}
