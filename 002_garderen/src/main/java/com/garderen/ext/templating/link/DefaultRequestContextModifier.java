package com.garderen.ext.templating.link;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.RequestContext;

/**
 * <p>DefaultRequestContextModifier provides a default no-op implementation of the
 * RequestContextModifier interface.</p>
 * */
public class DefaultRequestContextModifier implements
		RequestContextModifier {
	
	/**
	 * Leaves the request context unchanged. Replace this class to alter request state.
	 */
	public void populate(RequestContext requestContext) throws ApplicationException {
		// Default implementation is a nop
	}

}
