/*
 * Tag handler that writes a translated link into the page. doStartTag passes the request context
 * and the inputText attribute to the commonlib translator and prints the result only when it is
 * non-empty. doEndTag clears inputText so that a reused handler does not carry a stale value into
 * its next use.
 */
package com.garderen.ext.templating.taglib;

import com.garderen.as.common.util.StringUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 * <b>LinkTranslatorTagSupport</b> links translator tag class. contains the
 * values specified on the tag attributes.
 */
public class LinkTranslatorTagSupport extends TagUtil {

    /* private static variables */
    private static final ContextLogger logger = LoggingManager
	    .getContextLogger(LinkTranslatorTagSupport.class);

    String inputText;

    public String getInputText() {
	return inputText;
    }

    public void setInputText(String inputText) {
	this.inputText = inputText;
    }

    @Override
    public int doStartTag() throws JspException {
	try {
	    String translatedLink = com.garderen.ext.templating.commonlib.LinkTranslatorTagSupport
		    .getLinkTranslator(requestContext, getInputText());
	    if (logger.isDebugEnabled()) {
		logger.debug("Returned translated link : " + translatedLink);
	    }
	    // Render the non empty links.
	    if (!StringUtil.isEmpty(translatedLink)) {
		JspWriter out = pageContext.getOut();
		out.println(translatedLink);
	    }
	} catch (Throwable t) {
	    // Catching Throwable also turns errors into a JspException; the original is kept as the
	    // cause, and its message, which may be null, becomes the JSP message.
	    throw new JspException(t.getMessage(), t);
	}
	return SKIP_BODY;

    }

    public int doEndTag() throws JspException {
	this.resetTagAttributes();
	return EVAL_PAGE;
    }

    private void resetTagAttributes() {
	inputText = null;
    }

}
