/*
 * Contract for one resolution step: it reads and updates the mutable context and returns true when
 * it resolved the request.
 */
package com.garderen.ext.furl.context.resolver;

import com.garderen.ext.furl.context.MutableURLContext;
import com.garderen.ext.templating.exception.UnSupportedResolutionException;

import javax.servlet.http.HttpServletRequest;

public interface URLContextResolver {
	public boolean resolve(MutableURLContext mutableURLContext, HttpServletRequest request) throws UnSupportedResolutionException;
}
