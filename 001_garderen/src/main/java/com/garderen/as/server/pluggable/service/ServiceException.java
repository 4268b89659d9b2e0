/*
 * Unchecked exception wrapping a cause; its locale-taking message accessor ignores the locale.
 */
package com.garderen.as.server.pluggable.service;

import java.util.Locale;

public class ServiceException extends RuntimeException {
  public ServiceException(Throwable t) { super(t); }







  
  public String getLocalizedMessage(Locale locale) { return getMessage(); }
}
