package com.garderen.as.ui.cm.coe;

import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.http.HttpServletRequest;

/**
 * This class contains common utilities for COE.
 *
 */
public class COEUtils {
  /**
   * This is used for outputting debug messages. To enable debug messages,
   * set the com.garderen.as.ui.cm.coe.COEUtils logger level to at least
   * LEVEL_DEBUG.
   */
  private static ContextLogger log = LoggingManager.getContextLogger(COEUtils.class.getName());

  /**
   * Sets the request attributes COEConstants.CUSTOM_JSP_CONTEXT
   * and COEConstants.CUSTOM_JSP_PATH with the appropriate values
   * as pulled from the content type, if possible.  If not set, the
   * values are left as null.
   *
   * @param request the http servlet request
   * @param ctype the current ContentType
   */
  public static final void setupCustomJSP(HttpServletRequest request, ContentType ctype) {
    // A null content type leaves both attributes unset, so readers must treat null as "no custom
    // JSP".
    if (ctype == null) {
      if (log.isDebugEnabled()) {
        log.debug("ContentType is null for setupCustomJSP.");
      }
      return;
    }

    ObjectTypeData otd = ctype.getData();
    String customJSP = otd.getUserApplURL();
    // An empty or null URL sets nothing and logs nothing.
    if (customJSP != null && customJSP.length() > 0) {
      // The search starts at index 1 so a leading slash stays in the context. For example,
      // "/ctx/edit.jsp" gives context "/ctx" and path "/edit.jsp".
      int pathIndex = customJSP.indexOf('/', 1);
      if (pathIndex != -1) {
        String customContext = customJSP.substring(0, pathIndex);
        String customPath = customJSP.substring(pathIndex);
        request.setAttribute(COEConstants.CUSTOM_JSP_CONTEXT, customContext);
        request.setAttribute(COEConstants.CUSTOM_JSP_PATH, customPath);
      } else {
        if (log.isDebugEnabled()) {
          log.debug("Custom JSP is not properly formed.");
        }
      }
    }
  }
}
