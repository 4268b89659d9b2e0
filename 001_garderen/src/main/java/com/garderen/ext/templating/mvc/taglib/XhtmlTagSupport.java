package com.garderen.ext.templating.mvc.taglib;

import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.templating.commonlib.XhtmlTag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

public class XhtmlTagSupport extends TagUtil {

	public XhtmlTagSupport() {
		super();
	}
	
	/**
	 * isXhtml in TagUtil reads this same attribute name, so the two must match.
	 */
	private static final String XHTML_ATTR = "vgnextxhtml";

	@Override
	public int doStartTag() throws JspException {
		
		// use static logic from XhtmlTag class
		String attrValue = XhtmlTag.xhtml(requestContext);
		// The attribute is set only for a non-empty value. An empty result leaves any earlier
		// value in place.
		if (!StringUtil.isEmpty(attrValue)) {
			// set page attribute using the request context's page context
			PageContext pageContext = 
				requestContext.getPageContext();
			pageContext.setAttribute(XHTML_ATTR, attrValue);
		}

		return SKIP_BODY;
	}

}
