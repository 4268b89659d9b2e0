package com.garderen.util;

import javax.servlet.http.HttpServletRequest;

/**
 * Object that grabs data from the request and returns the String representation.
 *
 */
public interface IHttpRequestVar {
   public String getValue(HttpServletRequest req);
}
