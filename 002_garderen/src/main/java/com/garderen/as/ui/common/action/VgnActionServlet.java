/*
 * Extends the Struts servlet in two places. After form population it calls
 * ContextUtils.getTransferables and discards ActionErrors that VgnAction left in the VgnSession
 * when the current request's context differs from the context recorded with them. When forwarding,
 * a VgnActionForward is dispatched through ContextUtils.dispatch with its own context, path and
 * redirect flag; NOOP dispatches nothing; any other forward gets the standard Struts handling.
 */
package com.garderen.as.ui.common.action;

import com.garderen.as.ui.common.util.ContextUtils;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionServlet;

public class VgnActionServlet extends ActionServlet
{

   private static final ContextLogger log =        LoggingManager.getContextLogger(VgnActionServlet.class.getName());

   /**
    * Session attribute naming the context that stored errors are meant for; VgnAction sets it and
    * processPopulate reads and clears it.
    */
   public static final String ERRORS_CONTEXT =        VgnActionServlet.class.getName() + ".ErrorsContext";

   protected void processPopulate(ActionForm formInstance,                                          ActionMapping mapping,                                          HttpServletRequest request)      throws ServletException
   {
      // The superclass populates the form first, so the error cleanup below runs on every request
      // that populates a form.
      super.processPopulate(formInstance, mapping, request);
      ContextUtils.getTransferables(request, true);

      // Passing false only looks up an existing session; without one there are no stored errors to
      // check.
      VgnSession activeSession = VgnSessionMgr.getSession(request, false);

      if (activeSession != null)
      {
         String context = ContextUtils.getContextPathForIncluded(request);

         // Same session key that VgnAction writes through Action.ERROR_KEY.
         ActionErrors errors =            (ActionErrors) activeSession.getAttribute("org.apache.struts.action.ERROR");
         String errorsContext =            (String) activeSession.getAttribute(ERRORS_CONTEXT);

         if (log.isDebugEnabled())
         {
            log.debug("Active Session was found. Key: "                 + activeSession.getSessionKey());
            log.debug("Checking for ActionErrors.");

            String errorsString = "none";
            if (errors != null)
            {
               errorsString = Integer.toString(errors.size());
            }

            log.debug("Errors: "                 + errorsString                 + " Errors Context: "                 + errorsContext                 + " Our Context: "                 + context);
         }

         // Stored errors survive only into requests from the context they were meant for. Example:
         // errors stored for /AppConsole are kept while the request's context is /AppConsole and
         // removed on the first request from any other context. If no context was recorded,
         // because a plain ActionForward was used, the errors are removed on the next request that
         // reaches this check.
         if ((errors != null) && !context.equals(errorsContext))
         {

            activeSession.removeAttribute("org.apache.struts.action.ERROR");
            activeSession.removeAttribute(ERRORS_CONTEXT);

            if (log.isDebugEnabled())
            {
               log.debug("ActionErrors were removed from session.");
            }
         }
      }
   }

   protected void processActionForward(ActionForward forward,                                       ActionMapping mapping,                                       ActionForm formInstance,                                       HttpServletRequest request,                                       HttpServletResponse response      )
      throws IOException, ServletException
   {
      boolean doDefault = true;
      ServletContext servletCtx = this.getServletContext();
      // Set on every forward, including plain ActionForwards handled by Struts.
      request.setAttribute("doMultiDispatch", Boolean.TRUE.toString());
      if ((forward != null) && (forward instanceof VgnActionForward))
      {
         // For NOOP nothing is dispatched and the default handling is skipped as well, so the
         // response is left as the action produced it.
         if (forward != VgnActionForward.NOOP)
         {

            VgnActionForward vForward = (VgnActionForward) forward;
            String context = vForward.getContext();
            String path = vForward.getPath();
            boolean redirect = vForward.getRedirect();

            ContextUtils.dispatch(context,                path,                servletCtx,                request,                response,                true,                redirect);
         }
         doDefault = false;
      }

      // Null forwards and plain ActionForwards get the standard Struts forward processing.
      if (doDefault)
      {
         super.processActionForward(                        forward,                           mapping,                           formInstance,                           request,                           response);
      }
   }
}
