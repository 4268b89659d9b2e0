/*
 * Instance wrapper that forwards the request context, style and channel id to the static commonlib
 * method of the same name; it returns nothing.
 */
package com.garderen.ext.templating.mvc.jslib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.RequestContext;

public class ChanNavContextualDependenciesTagSupport {

	public void chanNavContextualDependencies(RequestContext requestContext, String style, String channelId) throws ApplicationException {
		com.garderen.ext.templating.commonlib.ChanNavContextualDependenciesTagSupport.chanNavContextualDependencies(requestContext, style, channelId);		
	}
}
