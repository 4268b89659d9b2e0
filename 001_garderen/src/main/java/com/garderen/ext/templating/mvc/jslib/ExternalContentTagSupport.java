/*
 * Instance wrapper that forwards the request context and tag content to the static commonlib
 * method and returns its string.
 */
package com.garderen.ext.templating.mvc.jslib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.RequestContext;

public class ExternalContentTagSupport {

	public String externalContent(RequestContext requestContext, String tagContent) throws ApplicationException {
		return com.garderen.ext.templating.commonlib.ExternalContentTagSupport.externalContent(requestContext, tagContent);
	}
}
