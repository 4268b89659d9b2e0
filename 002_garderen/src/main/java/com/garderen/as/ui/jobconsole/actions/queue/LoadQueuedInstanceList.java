package com.garderen.as.ui.jobconsole.actions.queue;

import com.garderen.as.client.common.DeploymentClient;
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


      request.setAttribute("ctId", ctId);
      request.setAttribute("ctName", ctName);
      // The instances of that content type in the delivery job queue, keyed by the raw ctId
      // parameter.
      request.setAttribute("instanceList", DeploymentClient.getJobQueueInstanceView(ctId).getInstances());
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
