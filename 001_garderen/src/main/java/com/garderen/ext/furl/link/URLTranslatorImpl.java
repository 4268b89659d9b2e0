/*
 * Default URL translator: it returns the mapper's URL as a string and ignores the context, so a
 * generated link passes through unchanged.
 */
package com.garderen.ext.furl.link;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.furl.IFurlConstants;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Map;

/**
 * This is the default implementation class of IURLTranslator interface.<br/> 
 * 
 */

public class URLTranslatorImpl implements IURLTranslator, IFurlConstants {
	
	private static ContextLogger logger = LoggingManager.getContextLogger(URLTranslatorImpl.class);

	@Override
	public Object translate(Object url, Map context) throws ApplicationException {
		// Any object is converted with toString; the context map is never read.
		return url.toString();
	}
}
