/*
 * Instance wrapper that forwards the request context, object id, attribute XML name, content and
 * relation identity to the static commonlib method and returns its string.
 */
package com.garderen.ext.templating.mvc.jslib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.RequestContext;

public class InlineEditTagSupport {

	public String textInlineEdit(RequestContext rc, String oid, String attributeXMLName, String content, String relationIdentity) throws ApplicationException {
		return com.garderen.ext.templating.commonlib.InlineEditTagSupport.textInlineEdit(rc, oid, attributeXMLName, content, relationIdentity);
	}
}
