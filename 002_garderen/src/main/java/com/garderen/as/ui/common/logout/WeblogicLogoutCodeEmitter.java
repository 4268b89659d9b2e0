/*
 * Logs the user out by invalidating all server-side authentication through the server's
 * ServletAuthentication.invalidateAll, then dispatching to the login page in the current request's
 * context. If the dispatch fails with an I/O or servlet error, it prints the stack trace,
 * invalidates the HTTP session and throws an ApplicationException with message key "42" that wraps
 * the cause.
 */
package com.garderen.as.ui.common.logout;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.util.ContextUtils;
import com.garderen.util.MsgObject;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

import weblogic.servlet.security.ServletAuthentication;

public class WeblogicLogoutCodeEmitter implements ILogoutCodeEmitter
{
   private static final String FORWARD_PATH = "/common/login.jsp";

   public void logout(PageContext pageContext,                      HttpServletRequest request,                      HttpServletResponse response)   throws ApplicationException
   {
      try
      {
         // The request is taken from pageContext here, while the dispatch below uses the request
         // parameter.
         ServletAuthentication                        .invalidateAll(                           (HttpServletRequest) pageContext.getRequest());

         String contextPath =            ContextUtils.getContextPathForIncluded(request);
         ContextUtils.dispatch(contextPath,                    FORWARD_PATH,                    pageContext.getServletContext(),                    request, response, true, false);
      }
      catch (IOException ioe)
      {
         ioe.printStackTrace();
         // getSession() without arguments creates a session if none exists, so there is always one
         // to invalidate before the failure is reported.
         request.getSession().invalidate();
         MsgObject mo = UiCommonMsg.getMsgObject("42");
         throw ApplicationException.getOne(this.getClass(), mo, ioe);
      }
      catch (ServletException se)
      {
         se.printStackTrace();
         request.getSession().invalidate();
         MsgObject mo = UiCommonMsg.getMsgObject("42");
         throw ApplicationException.getOne(this.getClass(), mo, se);
      }
   }
}
