package com.garderen.ext.templating.taglib;

import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * This is the tag class for doing Optimization PageInclude through Java Script.
 */
public class OptimizationPageIncludeTagSupport extends TagSupport {

    /* private static variables */
    private static ContextLogger logger = LoggingManager.getContextLogger(OptimizationPageIncludeTagSupport.class);
    /* private instance variables */
    private RequestContext requestContext = null;

    /**
     * Sets the page context for the current request prior to the tag being
     * processed. This method is called before the doStartTag() method
     * and allows the request context and other objects which rely on it to be set.
     * 
     * @param pc The page context provided by the current request.
     */
    public void setPageContext(PageContext pc) {
	pageContext = pc;
	// doStartTag skips all output when this lookup yields null.
	this.requestContext = PageUtil.getCurrentRequestContext(pc);
    }

    
    /**
     * Called when the tag is initiated. Writes each page optimization script
     * inline.
     * 
     * @return <b>SKIP_BODY</b>
     * @throws JspException JSP exception.
     */
    @Override
    public int doStartTag() throws JspException {
	if (this.requestContext == null) {
	    return SKIP_BODY;
	}
	try {

	// The commonlib class shares this class's simple name, hence the full name. Each returned
	// entry is script text, not a URL.
	List<String> pageIncludes = com.garderen.ext.templating.commonlib.OptimizationPageIncludeTagSupport.includeOptimizationPageInclude(requestContext);
	JspWriter out = pageContext.getOut();

	// Each entry is written inline inside its own script element, without escaping, in list order.
	// An empty list writes nothing.
	for (String script : pageIncludes) {
	    out.append("<script type=\"text/javascript\">");
	    out.append(script);
	    out.append("</script>\n");
	}

	} catch (Throwable ae) {
	    // The error is logged before rethrowing, so it is recorded even if the page handles the
	    // JspException.
	    if (logger.isErrorEnabled()) {
		logger.error(ae);
	    }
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

	// There are no tag attributes, so there is nothing to reset.
	return EVAL_PAGE;
    }

}
