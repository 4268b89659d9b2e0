/*
 * Builds a javascript: link that calls submitCMD with a command, and finds a PropertyPage stored
 * under a key, looking in the request before the session.
 */
package com.garderen.as.ui.common.property;

import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.spf.PropertyPage;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.http.HttpServletRequest;

public class PropertyUtils {

  private static ContextLogger log = 
    LoggingManager.getContextLogger(PropertyUtils.class.getName());

  /**
   * Example: cmd save yields javascript:submitCMD("save",true); the command goes between the
   * double quotes exactly as passed.
   */
  public static String getSubmitCmdUrl(String cmd) {
    StringBuffer buf = new StringBuffer();
    buf.append("javascript:");
    buf.append("submitCMD(");
    buf.append('"');
    buf.append(cmd);
    buf.append('"');
    buf.append(",");
    buf.append("true");
    buf.append(")");
    
    return buf.toString();
  }

  /**
   * Takes the lookup key from the request attribute formBeanName.
   */
  public static PropertyPage getPropertyPage(HttpServletRequest request) {
    return getPropertyPage(request, (String) 
      request.getAttribute("formBeanName"));
  }
  
  public static PropertyPage getPropertyPage(HttpServletRequest request,
    String pageKey) {
    // The request copy wins; the session is read only when the request has none and getSession
    // returns a session. Returns null, logged at debug, if neither holds one.
    PropertyPage page = (PropertyPage) request.getAttribute(pageKey);
    if (page == null) {
      VgnSession session = VgnSessionMgr.getSession(request, false);
      if (session != null) {
        page = (PropertyPage) session.getAttribute(pageKey);
      }
    }
    if (page == null) {
      log.debug("Failed to find property page using key: " + pageKey + 
	  ".  Session object was null.");
    }

    return page;
  }

  public static Object getAttribute(HttpServletRequest request, String pageKey,
    String key) {
    throw new UnsupportedOperationException("Not Supported");
  }
  
}
