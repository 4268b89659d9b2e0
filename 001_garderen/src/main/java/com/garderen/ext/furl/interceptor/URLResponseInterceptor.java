package com.garderen.ext.furl.interceptor;

import com.garderen.ext.furl.context.URLContext;
import com.garderen.ext.furl.response.URLResponse;

import javax.servlet.http.HttpServletRequest;

/**
 * Implementations may return the given response or a replacement, so callers must use the returned
 * value.
 */
public interface URLResponseInterceptor {
	
	/**
	 * 
	 * interceptor interface which will be called after a url has been resolved.
	 * 
	 * @param urlContext The {@link URLContext} object that contains the
     *            components that were used in resolving the incoming
     *            <code> url </code>.
	 * @param urlResponse The {@link URLResponse} of the resolved url
     * @param request The {@link HttpServletRequest}
	 * @return urlResponse The (potentially) updated URLResponse
	 */
	URLResponse intercept(URLContext urlContext, URLResponse urlResponse, HttpServletRequest request);
}
