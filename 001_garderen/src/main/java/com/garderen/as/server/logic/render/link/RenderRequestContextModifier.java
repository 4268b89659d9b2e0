/*
 * Sets the request context's locale from the request's vgnLocale parameter when a render request
 * is populated; a missing value, or one shorter than five characters, leaves the context's locale
 * unchanged.
 */
package com.garderen.as.server.logic.render.link;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.link.RequestContextModifier;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public class RenderRequestContextModifier implements RequestContextModifier {

	private static final ContextLogger logger = LoggingManager
	.getContextLogger(RenderRequestContextModifier.class);
	
	
	public void populate(RequestContext requestContext)
			throws ApplicationException {
		HttpServletRequest request = requestContext.getRequest();

		// Get the locale from the request
		String localeStr = request.getParameter("vgnLocale");
		if (localeStr != null) {
            if (logger.isDebugEnabled())
                logger.debug("Render - Adding locale with language " + localeStr);
			// A value such as "en_US" becomes language "en" (characters 0-1) and country "US"
			// (characters 3-4); the character at index 2 is skipped unchecked, and anything past
			// index 4 is ignored.
			if (localeStr.length() >= 5) {
				String lang = localeStr.substring(0, 2);
				String country = localeStr.substring(3, 5);
				requestContext.setLocale(new Locale(lang, country));
			}

		}	
	}

}
