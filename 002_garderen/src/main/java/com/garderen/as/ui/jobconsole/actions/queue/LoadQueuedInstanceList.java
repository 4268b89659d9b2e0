package com.garderen.as.ui.jobconsole.actions.queue;

import com.garderen.as.client.common.DeploymentClient;
import com.garderen.as.client.common.JobQueueView;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.jobconsole.actions.JobConsoleAction;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class is used to load the JobQueueInstance objects into a request attribute so that they can
 * be prepared for display to the user.
 */
public class LoadQueuedInstanceList extends JobConsoleAction {
   private static final ContextLogger logger =
      LoggingManager.getContextLogger(LoadQueuedCTList.class);
   /**
    * The url that this Action forwards to on success.
    */
   private static final String FORWARD_URL = "/secure/listQueuedInstances.jsp";

   /**
    * @inheritDoc
    */
   @Override
   public void doPerform(
                             ActionMapping mapping,
                             ActionForm form,
                             HttpServletRequest request,
                             HttpServletResponse response,
                             ActionErrors errors ) throws ApplicationException, ValidationException, AuthorizationException,
         IOException, ServletException {
      // ctId selects which content type's instances are listed. Both values are passed back
      // unchanged for the page.
      String ctId = request.getParameter("ctId");
      String ctName = request.getParameter("ctName");


      // This reads the same session snapshot that LoadQueuedCTList stores. The instances therefore
      // come from the view the content type list was built from, unless the page is refreshed.
      JobQueueView jqview =
         (JobQueueView) request.getSession().getAttribute("jobQueueView");

      if (bRefreshingPage(request) && jqview != null) {
         logger.debug("JQV: removing JobQueueView from session");
         request.getSession().removeAttribute("jobQueueView");
         jqview = null;
      }

      // A newly fetched view is stored on the request, not in the session, so it lasts only for
      // this request.
      if (jqview == null) {
         jqview = DeploymentClient.getJobQueueView();
         request.setAttribute("jobQueueView", jqview);
      }

      request.setAttribute("ctId", ctId);
      request.setAttribute("ctName", ctName);
      // The view is never null at this point. The instance lookup is keyed by the raw ctId
      // parameter.
      request.setAttribute("instanceList", jqview.getInstances(ctId));
   }

   /**
    * @inheritDoc
    */
   @Override
   public ActionForward getActionForward(
                                             ActionMapping mapping,
                                             ActionForm form,
                                             HttpServletRequest request,
                                             HttpServletResponse response ) {
      return new ActionForward(FORWARD_URL);
   }
}
