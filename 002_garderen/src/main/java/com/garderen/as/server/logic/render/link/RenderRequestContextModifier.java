/*
 * Sets the request context's locale from the request's "vgnLocale" parameter when it carries both
 * a language and a country. Shorter values leave the context's locale unchanged.
 */
package com.garderen.as.server.logic.render.link;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.link.RequestContextModifier;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public class RenderRequestContextModifier 
						implements RequestContextModifier{

	private static final ContextLogger logger = LoggingManager.getContextLogger(RenderRequestContextModifier.class);
	
	public void populate(RequestContext requestContext) throws ApplicationException {
		HttpServletRequest request = requestContext.getRequest();
		String localeStr = request.getParameter("vgnLocale");

		if(localeStr != null)
		{
			if ( logger.isDebugEnabled() )
			{
				logger.debug("Render - Adding locale with language " + localeStr );
			}			

			// only values carrying both a language and a country (e.g. "en_US") are applied
			if (localeStr.length() >= 5){
				// Characters 0–1 give the language and 3–4 the country; the character at index 2
				// is skipped whatever it is.
				String lang = localeStr.substring(0, 2);
				String country = localeStr.substring(3, 5);
				requestContext.setLocale(new Locale(lang, country));
			}
		}
		
	}
}
