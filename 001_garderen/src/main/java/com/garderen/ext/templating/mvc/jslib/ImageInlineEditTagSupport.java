/*
 * Instance wrapper that forwards the request context, object id, attribute XML name and body
 * content to the static commonlib method and returns its string.
 */
package com.garderen.ext.templating.mvc.jslib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.RequestContext;

public class ImageInlineEditTagSupport {

	public String imageInlineEdit(RequestContext requestContext, String oid, String attributeXMLName, String bodyContent) throws ApplicationException {
		return com.garderen.ext.templating.commonlib.ImageInlineEditTagSupport.imageInlineEdit(requestContext, oid, attributeXMLName, bodyContent);
	}

}
