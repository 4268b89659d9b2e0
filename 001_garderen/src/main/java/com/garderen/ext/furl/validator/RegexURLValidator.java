/*
 * Accepts a request URI as a friendly URL unless it fully matches a configurable regular
 * expression, and it drops one trailing slash before testing; the pattern must be set before
 * validate runs.
 */
package com.garderen.ext.furl.validator;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.http.HttpServletRequest;

public class RegexURLValidator
  implements URLValidator
{
  private static final ContextLogger logger = LoggingManager.getContextLogger(RegexURLValidator.class);

  private String ignoreRequestPattern = null;

  public String getIgnoreRequestPattern() {
    return this.ignoreRequestPattern;
  }

  public void setIgnoreRequestPattern(String ignoreRequestPattern) {
    this.ignoreRequestPattern = ignoreRequestPattern;
  }

  public boolean validate(HttpServletRequest request)
  {
    if (logger.isDebugEnabled())
      logger.debug("in Validate of the request: ");
    boolean isValid = true;

    String url = request.getRequestURI();
    // Only one slash is removed, so "/shop/" is tested as "/shop".
    if (url.endsWith("/"))
      url = url.substring(0, url.length() - 1);  
    // URIs matching the ignore pattern are not treated as valid FURLs
    if (url.matches(getIgnoreRequestPattern()))
      isValid = false;
    if (logger.isDebugEnabled())
      logger.debug("The requestURI: " + url + " is found to be a valid FURL: " + isValid);
    return isValid;
  }
}
