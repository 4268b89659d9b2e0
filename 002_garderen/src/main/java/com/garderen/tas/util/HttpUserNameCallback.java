/*
 * Resolves the user name of an incoming single sign-on request and decides whether the request
 * needs authentication or proxying. getUserName first optionally requires a configured identifier
 * header to carry an exact value, then reads the user name header and falls back to the
 * container's remote user. needsAuthentication and doNonProxyActivity both build on getUserName,
 * and both also check the session's cookie cache attribute, which lets them skip work once it is
 * set. Header names are read from system properties once, when the class loads.
 */
package com.garderen.tas.util;

import com.garderen.as.tas.TASMsg;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Enumeration;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class HttpUserNameCallback
  implements UserNameCallback
{
  private static final ContextLogger LOG;
  private static final String DEFAULT_HTTP_USER_NAME_FIELD = "sm_user";
  /**
   * Defaults to true; the constructor clears it only when the property is exactly "false", so
   * "FALSE" or "no" leave the identifier check on.
   */
  private boolean useIdentifier = true;
  private static final String HTTP_USER_NAME_FIELD = "com.garderen.tas.sso.user.header.name";
  private static final String HTTP_IDENTIFIER_CHECK_PROP = "com.garderen.tas.sso.identifier.enable";
  private static final String HTTP_IDENTIFIER_NAME_FIELD_PROP = "com.garderen.tas.sso.identifier.header.name";
  private static final String HTTP_IDENTIFIER_VALUE_FIELD_PROP = "com.garderen.tas.sso.identifier.header.value";
  /**
   * Falls back to "sm_user" when the property is unset; because it is read at class loading, later
   * property changes have no effect.
   */
  private static final String USER_NAME_HEADER = System.getProperty("com.garderen.tas.sso.user.header.name", "sm_user");
  /**
   * This name and the expected value below have no default.
   */
  private static final String IDENTIFIER_HEADER_NAME = System.getProperty("com.garderen.tas.sso.identifier.header.name");
  private static final String IDENTIFIER_HEADER_VALUE = System.getProperty("com.garderen.tas.sso.identifier.header.value");
  private static final String VGN_DO_NON_PROXY_ACTIVITY = "vgn_do_non_proxy_activity";

  public HttpUserNameCallback() {
    String useIdentifierString = System.getProperty("com.garderen.tas.sso.identifier.enable");
    if ((useIdentifierString != null) && ("false".equals(useIdentifierString))) this.useIdentifier = false; 
  }

  public boolean needsAuthentication(HttpServletRequest request, HttpServletResponse response)
  {
    if (LOG.isTraceEnabled()) {
      LOG.trace("Entered the method needsAuthentication() with request URL : " + request.getRequestURL().toString());
    }

    if (LOG.isTraceEnabled()) {
      Enumeration attrs = request.getSession().getAttributeNames();
      String attr = null;
      LOG.trace("Session Attributes:");
      while (attrs.hasMoreElements()) {
        attr = (String)attrs.nextElement();
        LOG.trace(attr + " = " + request.getSession().getAttribute(attr));
      }
      attrs = request.getAttributeNames();
      attr = null;
      LOG.trace("Request Attributes:");
      while (attrs.hasMoreElements()) {
        attr = (String)attrs.nextElement();
        LOG.trace(attr + " = " + request.getAttribute(attr));
      }
    }

    // Either form of cached session data short-circuits to false, so a user whose data is already
    // cached is not authenticated again.
    if (SessionUtils.getCookieCache(request) != null) {
      return false;
    }
    if (request.getSession().getAttribute("com.garderen.portal.attribute.portlet.VgnCPSPortlet.vgn.tas.session.cookie.cache") != null) {
      return false;
    }
    // Logout requests are excluded before the header lookup, so they never trigger authentication.
    if (RemoteDataUtils.isLogOutPage(request)) {
      LOG.debug("Request for Logout page, NO need of authentication");
      return false;
    }
    String userName = null;
    try
    {
      // A failure here, such as a failed identifier check, is logged and leaves userName null, so
      // the method answers false instead of propagating the exception.
      userName = getUserName(request, response);
    } catch (Exception e) {
      MsgObject msg = TASMsg.getMsgObject("1");
      LOG.error(msg, e);
    }
    if (userName == null) {
      return false;
    }
    if (LOG.isTraceEnabled()) {
      LOG.trace("Exit method needsAuthentication() with request URL : " + request.getRequestURL().toString());
    }
    return true;
  }

  public String getUserName(HttpServletRequest request, HttpServletResponse response)
    throws RemoteDataException
  {
    if (LOG.isTraceEnabled()) {
      LOG.trace("Entered the method getUserName() with request URL : " + request.getRequestURL().toString());
    }
    // Only trust the user name header when the configured identifier header carries the expected value
    if (this.useIdentifier) {
      // A missing header or any value that differs, even only in case, falls through to the
      // exception with code "3".
      String identifierHeaderCheck = request.getHeader(IDENTIFIER_HEADER_NAME);
      if ((identifierHeaderCheck != null) && (identifierHeaderCheck.equals(IDENTIFIER_HEADER_VALUE))) {
        if (LOG.isDebugEnabled()) LOG.debug("Identifier passed security check");
      }
      else {
        throw new RemoteDataException("3", "", "");
      }
    }
    // The header wins; only a null or empty header falls back to the container's remote user,
    // which may itself be null.
    String userName = request.getHeader(USER_NAME_HEADER);
    if (RemoteDataUtils.isNullOrEmpty(userName)) userName = request.getRemoteUser();
    if (LOG.isTraceEnabled()) {
      LOG.trace("Got " + userName + " from the request");
      LOG.trace("Exit method getUserName() with request URL : " + request.getRequestURL().toString());
    }
    return userName;
  }

  public boolean isProxyRequest(HttpServletRequest request)
    throws RemoteDataException
  {
    if (LOG.isTraceEnabled()) {
      LOG.trace("Entered the method isProxyRequest() with request URL : " + request.getRequestURL().toString());
    }

    // On logout the session is invalidated and true is returned, so the logout request itself
    // still counts as a proxy request.
    if (RemoteDataUtils.isLogOutPage(request)) {
      LOG.debug("Logout request, so invalidating the session");
      request.getSession().invalidate();
      return true;
    }
    String doNonProxy = (String)request.getAttribute("vgn_do_non_proxy_activity");

    // Boolean.valueOf accepts "true" in any case; any other value, such as "yes" or "1", keeps the
    // request proxied.
    if ((doNonProxy != null) && (Boolean.valueOf(doNonProxy).booleanValue())) {
      return false;
    }
    if (LOG.isTraceEnabled()) LOG.trace("Exit method isProxyRequest() with request URL : " + request.getRequestURL().toString());
    return true;
  }

  public void doNonProxyActivity(HttpServletRequest request, HttpServletResponse response)
    throws RemoteDataException
  {
    if (LOG.isTraceEnabled()) {
      LOG.trace("Entered the method doNonProxyActivity() with request URL : " + request.getRequestURL().toString());
    }
    // Unlike needsAuthentication, this call lets a RemoteDataException from a failed identifier
    // check propagate to the caller.
    String userName = getUserName(request, response);

    if (LOG.isDebugEnabled()) LOG.debug("Doing a Non-Proxy Activity for the user : " + userName);
    if (RemoteDataUtils.isNullOrEmpty(userName)) {
      LOG.debug("User" + "\t" + "name from VAP is empty,\treturning without doing" + "\t" + "any" + "\t" + "Non-Proxy Activity");
      return;
    }
    // Skipped when the session already holds the same cookie cache attribute that
    // needsAuthentication checks, so user data is loaded only when none is cached.
    if (request.getSession().getAttribute("com.garderen.portal.attribute.portlet.VgnCPSPortlet.vgn.tas.session.cookie.cache") == null)
    {
      RemoteDataHandler.getInstance().getAuthenticatedUserData(request, response, userName);
    }
    if (LOG.isTraceEnabled()) LOG.trace("Exit method doNonProxyActivity() with request URL : " + request.getRequestURL().toString());
  }

  public Locale getLocale(HttpServletRequest request) {
    // Delegates to the container, which derives the locale from the request's Accept-Language
    // header or uses the server default.
    return request.getLocale();
  }

  static
  {
    LOG = LoggingManager.getContextLogger(HttpUserNameCallback.class);
  }
}
