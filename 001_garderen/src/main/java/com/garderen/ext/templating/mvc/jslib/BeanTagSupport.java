/*
 * Instance wrapper that forwards the request context and object id to the static commonlib bean
 * lookup and returns its result unchanged.
 */
package com.garderen.ext.templating.mvc.jslib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.RequestContext;

public class BeanTagSupport {

	public Object bean(RequestContext requestContext, String oid) throws ApplicationException {
		return com.garderen.ext.templating.commonlib.BeanTagSupport.bean(requestContext, oid);
	}

}
