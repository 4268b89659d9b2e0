/*
 * Instance wrapper returning XhtmlTag.xhtml for the given request context.
 */
package com.garderen.ext.templating.mvc.jslib;

import com.garderen.ext.templating.commonlib.XhtmlTag;
import com.garderen.ext.templating.util.RequestContext;

public class XhtmlTagSupport {

	public String xhtml(RequestContext requestContext) {
		return XhtmlTag.xhtml(requestContext);
	}

}
