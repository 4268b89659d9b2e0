/*
 * Contract for deciding whether an incoming HTTP request is acceptable.
 */
package com.garderen.ext.furl.validator;

import javax.servlet.http.HttpServletRequest;

public abstract interface URLValidator
{
  public abstract boolean validate(HttpServletRequest request);
}
