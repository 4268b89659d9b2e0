/*
 * JSP tag that passes a style and a channel ID to the shared commonlib helper, which does the work
 * on the current request context. The request context is resolved when the container sets the page
 * context, and both attributes are cleared after each use.
 */
package com.garderen.ext.templating.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

public class ChanNavContextualDependenciesTagSupport extends TagSupport {

    private static final ContextLogger logger           = LoggingManager.getContextLogger(ChanNavContextualDependenciesTagSupport.class);
    private RequestContext             requestContext = null;

    private String                     channelId      = null;
    private String                     style          = null;

    public void setChannelId(String channelId) {

	this.channelId = channelId;
    }

    public void setStyle(String style) {

	this.style = style;

    }

    /**
     * Both the inherited pageContext field and the request context are set here, because
     * doStartTag passes only the request context on to the helper.
     */
    public void setPageContext(PageContext pc) {

	this.pageContext = pc;
	this.requestContext = PageUtil.getCurrentRequestContext(pc);
    }

    public int doStartTag() {

	try {
	    // A null style or channel ID is handed to the helper unchanged; this tag does no checks of
	    // its own.
	    com.garderen.ext.templating.commonlib.ChanNavContextualDependenciesTagSupport.chanNavContextualDependencies(requestContext, style, channelId);
	} catch (ApplicationException ae) {
	    // doStartTag declares no checked exceptions here, so an ApplicationException can only
	    // leave wrapped in a RuntimeException, with the original as its cause.
	    throw new RuntimeException(ae);
	}
	// The tag has no body to evaluate; all output comes from the helper call.
	return SKIP_BODY;
    }

    /**
     * release all allocated resources.
     */
    public int doEndTag() {

	resetTagAttributes();
	return EVAL_PAGE;
    }

    /**
     * Resets the tag attributes to their defaults so a reused tag instance
     * does not keep values from a previous use.
     */
    private void resetTagAttributes() {

	channelId = null;
	style = null;
    }
}
