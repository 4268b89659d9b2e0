/*
 * Instance wrapper that forwards the request context and object id to the static commonlib method
 * of the same name; it returns nothing.
 */
package com.garderen.ext.templating.mvc.jslib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.RequestContext;

public class MlcAttrContextualDependenciesTagSupport {

	public void mlcAttrRulesContextualDependencies(RequestContext requestContext, String oid)
			throws ApplicationException {
		com.garderen.ext.templating.commonlib.MlcAttrContextualDependenciesTagSupport.mlcAttrRulesContextualDependencies(requestContext, oid);
	}

}
