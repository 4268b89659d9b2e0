/*
 * Instance wrapper that forwards the request context, external item id, item name and body content
 * to the static commonlib method and returns its string.
 */
package com.garderen.ext.templating.mvc.jslib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.RequestContext;

public class ExternalContentListDragTagSupport {

	public String externalContentListDrag(RequestContext requestContext, String wemXItemId, String wemXItemName, String bodyContent)
			throws ApplicationException {
		return com.garderen.ext.templating.commonlib.ExternalContentListDragTagSupport.externalContentListDrag(requestContext, wemXItemId, wemXItemName, bodyContent);
	}
}
