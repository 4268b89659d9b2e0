/*
 * Supplies the job queue's content types to the listing page through the request attribute ctList.
 * The JobQueueView is cached in the session under "jobQueueView", so repeated requests in one
 * session reuse it. A request that bRefreshingPage reports as a refresh drops the cached view
 * first, which forces a new fetch from DeploymentClient and updates the cache.
 */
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
 * This class is used to load the JobQueueContentType objects into a request attribute so that they
 * can be prepared for display to the user.
 */
public class LoadQueuedCTList extends JobConsoleAction {
   /**
    * Used only for the debug message when a cached view is discarded.
    */
   private static final ContextLogger logger = LoggingManager.getContextLogger(LoadQueuedCTList.class);

   /**
    * The url that this Action forwards to on success.
    */
   private static final String FORWARD_URL = "/secure/listQueuedCTs.jsp";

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

      // Null on the first request of a session or after a refresh has removed it.
      JobQueueView jqview =
         (JobQueueView) request.getSession().getAttribute("jobQueueView");

      // Clearing both the session entry and the local variable makes the next step fetch a fresh
      // view.
      if (bRefreshingPage(request) && jqview != null) {
         logger.debug("JQV: removing JobQueueView from session");
         request.getSession().removeAttribute("jobQueueView");
         jqview = null;
      }

      // The fetched view is stored so that later non-refresh requests skip the fetch.
      if (jqview == null) {
         jqview = DeploymentClient.getJobQueueView();
         request.getSession().setAttribute("jobQueueView", jqview);
      }

      // Without a refresh, the list reflects the queue as it stood when the cached view was
      // fetched.
      request.setAttribute("ctList", jqview.getContentTypes());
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
