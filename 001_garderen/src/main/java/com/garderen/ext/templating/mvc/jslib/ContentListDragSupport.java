/*
 * Instance wrapper that forwards the request context, id, name and body content to the static
 * commonlib method and returns its string.
 */
package com.garderen.ext.templating.mvc.jslib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.RequestContext;

public class ContentListDragSupport {

	public String contentListDraggable(RequestContext requestContext, String vcmId, String vcmName, String bodyContent)
			throws ApplicationException {
		return com.garderen.ext.templating.commonlib.ContentListDragSupport.contentListDraggable(requestContext, vcmId, vcmName, bodyContent);
	}

}
