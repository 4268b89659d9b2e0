/*
 * Returns a new CustomURLResponse for a context whose resolution style is custom and null for
 * every other style.
 */
package com.garderen.ext.furl.response;

import com.garderen.ext.furl.context.URLContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.http.HttpServletRequest;

public class CustomURLResponseBuilder implements URLResponseBuilder {

	/**
	 * The logger instance for this class.
	 */
	private static final ContextLogger logger = LoggingManager.getContextLogger(CustomURLResponseBuilder.class);

	public URLResponse build(URLContext urlContext,HttpServletRequest request) {
		if(logger.isInfoEnabled()){
			logger.debug("Start of build with resolution style: " + urlContext.getResolutionStyle());
		}
		
		URLResponse response = null;
		switch (urlContext.getResolutionStyle()) {
		case CUSTOM_RESOLUTION_STYLE:
			// This builder sets no redirect status, so the response keeps the 301 default from
			// AbstractURLResponse.
			response = new CustomURLResponse();
			break;
		default:
			if(logger.isInfoEnabled()){
				logger.debug("This does not handle legacy(1), canonical(2) or mixed(3) resolution style");
			}
			// Any style other than custom leaves the response null.
			break;
		}
		
		if(logger.isInfoEnabled()){
			logger.debug("End of build");
		}
		return response;
	}

}
