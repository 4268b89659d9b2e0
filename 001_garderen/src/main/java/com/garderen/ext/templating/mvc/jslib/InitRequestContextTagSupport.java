/*
 * Instance wrapper that forwards the request context and variable name to the static commonlib
 * method of the same name; it returns nothing.
 */
package com.garderen.ext.templating.mvc.jslib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.RequestContext;

public class InitRequestContextTagSupport {

	public void initRequestContext(RequestContext requestContext, String varName) throws ApplicationException {
		com.garderen.ext.templating.commonlib.InitRequestContextTagSupport.initRequestContext(requestContext, varName);
	}

}
