/*
 * Instance wrapper that forwards the request context, body content, feature name,
 * include-resources flag and resource names to the static commonlib method and returns its string.
 */
package com.garderen.ext.templating.mvc.jslib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.ext.templating.util.RequestContext;

import java.io.IOException;

public class PageFeatureTagSupport {

	public String pageFeature(RequestContext requestContext,
			String bodyContent, String featureName, Boolean
			includeResources, String resourceNames) throws
			ValidationException, ApplicationException, IOException {
		return com.garderen.ext.templating.commonlib.PageFeatureTagSupport.pageFeature(requestContext, bodyContent, featureName, includeResources, resourceNames);
	}

}
