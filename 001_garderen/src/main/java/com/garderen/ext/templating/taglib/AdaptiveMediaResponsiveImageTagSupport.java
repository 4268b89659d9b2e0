/*
 * JSP tag that writes responsive image markup built by the shared commonlib helper from a delivery
 * URL, a width parameter name and a DPR value. The three attributes are set through the setters,
 * used once in doStartTag and cleared in doEndTag.
 */
package com.garderen.ext.templating.taglib;

import com.garderen.as.common.util.StringUtil;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class AdaptiveMediaResponsiveImageTagSupport extends TagUtil {

    private static final ContextLogger log           = ContextLogger.getLogger(AdaptiveMediaResponsiveImageTagSupport.class);
    private String                     deliveryURL   = null;
    private String                     dprValue      = null;
    private String                     widthParamName = null;

    public String getDprValue() {

	return dprValue;
    }

    public void setDprValue(String dprValue) {

	this.dprValue = dprValue;
    }

    public String getDeliveryURL() {

	return deliveryURL;
    }

    public void setDeliveryURL(String deliveryURL) {

	this.deliveryURL = deliveryURL;
    }

    public String getWidthParamName() {

	return widthParamName;
    }

    public void setWidthParamName(String widthParamName) {

	this.widthParamName = widthParamName;
    }

    public int doStartTag() throws JspException {

	try {
	    // All markup building is delegated; this tag only decides whether to print the result.
	    String responsiveImageTag = (com.garderen.ext.templating.commonlib.AdaptiveMediaResponsiveImageTagSupport.getResponsiveImageTag(deliveryURL, widthParamName, dprValue));
	    // An empty or null result means nothing is written, and the tag still succeeds.
	    if (!StringUtil.isEmpty(responsiveImageTag)) {
		JspWriter out = pageContext.getOut();
		out.println(responsiveImageTag);
	    }
	} catch (Throwable ae) {
	    if (log.isErrorEnabled()) {
		log.error("Error while generating responsive image with for deliveryURL : " + deliveryURL + " widthParamName : " + widthParamName + " dprValue : "
				+ dprValue);
	    }
	    throw new JspException(requestContext.getMessage("855"), ae);
	}
	return SKIP_BODY;
    }

    /**
     * Release all allocated resources.
     */
    public int doEndTag() throws JspException {

	// Cleared so a reused tag instance does not keep the previous image's inputs.
	this.dprValue = null;
	this.deliveryURL = null;
	this.widthParamName = null;
	return EVAL_PAGE;
    }

}
