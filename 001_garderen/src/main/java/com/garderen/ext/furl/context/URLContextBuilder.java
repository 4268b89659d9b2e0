/*
 * Turns an HTTP request into a URL context, and may throw UnSupportedResolutionException instead.
 */
package com.garderen.ext.furl.context;

import com.garderen.ext.templating.exception.UnSupportedResolutionException;

import javax.servlet.http.HttpServletRequest;

public interface URLContextBuilder
{
    URLContext build(HttpServletRequest request) throws UnSupportedResolutionException;
}
