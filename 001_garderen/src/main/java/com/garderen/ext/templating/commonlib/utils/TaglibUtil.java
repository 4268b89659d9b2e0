package com.garderen.ext.templating.commonlib.utils;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.RequestUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Static helpers for tag libraries: where tags may run, browse-mode state kept in the HTTP
 * session, and element id formatting.
 */
public class TaglibUtil
{
   private static final ContextLogger logger = LoggingManager.getContextLogger(TaglibUtil.class);

   private static final String BROWSE_MODE_PARAM = "vgnextbrowsemode";

   /**
    * Check whether is inside a management content delivery server.
    * @param requestContext RequestContext
    * @return boolean true/false
    */
   public static boolean inMgmtCDS(RequestContext requestContext)
   {
      // Stays false when the lookup throws, so a failed lookup counts as not being in a management
      // CDS; the error is logged using the request locale.
      boolean inManagementCDS = false;
      try
      {
         inManagementCDS = RequestUtil.inMgmtCDS(requestContext.getRequest());
      }
      catch (ApplicationException aexe)
      {
         logger.error(SysUtil.getMessage(requestContext.getLocale(), "839"), aexe);
      }
      return inManagementCDS;
   }

   /**
    * Check whether browsemode=true in request, when true browsemode enabled, else browsemode disabled
    * If browsemode=false, remove the attribute from session
    * @param request http servlet request
    * @return boolean true or false
    */
   public static boolean isBrowseModeEnabled(HttpServletRequest request)
   {
      // The request parameter takes precedence over the session. "true" (any case) is stored so
      // later requests without the parameter stay in browse mode; any other value clears it.
      String browseModeParam = RequestUtil.getParameter(request, BROWSE_MODE_PARAM);
      // getSession() creates a session when none exists yet.
      HttpSession session = request.getSession();
      if (browseModeParam == null)
      {
         browseModeParam = (String) session.getAttribute(BROWSE_MODE_PARAM);
         return "true".equalsIgnoreCase(browseModeParam);
      }
      else if ("true".equalsIgnoreCase(browseModeParam))
      {
         session.setAttribute(BROWSE_MODE_PARAM, "true");
         return true;
      }
      else
      {
         session.removeAttribute(BROWSE_MODE_PARAM);
         return false;
      }
   }
   
   /**
    * Tags are supported inside a management content delivery server when browse mode is not enabled.
    * @param requestContext RequestContext
    * @return boolean true/false
    */
   public static boolean isTagSupports(RequestContext requestContext)
   {
      // Short-circuit: isBrowseModeEnabled, which can change session state, runs only inside a
      // management CDS.
      return inMgmtCDS(requestContext) && !isBrowseModeEnabled(requestContext.getRequest());
   }

   /**
    * Format a string to an id of an html elment
    * 
    * @param str
    * @return the formatted id
    */
   public static String formatElementID(String str)
   {
      // Null gives an empty string. Only space characters are removed, e.g. "My Item 1" becomes
      // "MyItem1"; tabs and other characters stay.
      if (str == null)
         return "";
      return str.replace(" ", "");
   }
}
