/*
 * Instance wrapper that forwards the request context to the static commonlib method of the same
 * name.
 */
package com.garderen.ext.templating.mvc.jslib;

import com.garderen.ext.templating.util.RequestContext;

public class PageLocalizeReferencesTagSupport {

	public void localizeReferences(RequestContext requestContext) {
		com.garderen.ext.templating.commonlib.PageLocalizeReferencesTagSupport.localizeReferences(requestContext);
	}

}
