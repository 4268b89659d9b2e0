package com.garderen.ext.furl.response;

import com.garderen.ext.furl.context.URLContext;

import javax.servlet.http.HttpServletRequest;

/**
 * Builder of URLResponse
 *
 */
public interface URLResponseBuilder {
	
	/**
	 * Builds the urlresponse object
	 * @return URLResponse
	 */
	URLResponse build(URLContext context, HttpServletRequest request);
}
