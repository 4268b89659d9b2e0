package com.garderen.ext.templating.link;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.RequestContext;

/**
 * Sub-components of {@link RequestContextBuilder} Modify fully populated {@link RequestContext} 
 * before returning it to the user. 
 */
public class DefaultRequestContextModifier implements RequestContextModifier {

	public DefaultRequestContextModifier() {		
	}

	/**
	 * Leaves the request context unchanged; callers get back what they passed in.
	 */
	public void populate(RequestContext requestContext) throws ApplicationException {

		// This would process the value of attributes passed in to modify the behavior of the API (example targetChannelId)
	}

}
