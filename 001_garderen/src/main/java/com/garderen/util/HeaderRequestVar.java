/*
 * Reads the request header named by varName; getHeader yields null when the request has no such
 * header.
 */
package com.garderen.util;

import javax.servlet.http.HttpServletRequest;

public class HeaderRequestVar extends HttpRequestVar
{
  public HeaderRequestVar(String name)
  {
    super(name);
  }

  public String getValue(HttpServletRequest req)
  {
    return req.getHeader(this.varName);
  }
}
