/*
 * Instance wrapper that forwards the request context, start index, enable flags, labels and style
 * to the static commonlib pagination method and returns its string; all are strings.
 */
package com.garderen.ext.templating.mvc.jslib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.RequestContext;

public class PaginationTagSupport {

	public String pagination(RequestContext requestContext, String currentStartIndex, String enablePrevious, String enableNext, String previousLabel, String nextLabel, String style) throws ApplicationException {
		return com.garderen.ext.templating.commonlib.PaginationTagSupport.pagination(requestContext, currentStartIndex, enablePrevious, enableNext, previousLabel, nextLabel, style);
	}

}
