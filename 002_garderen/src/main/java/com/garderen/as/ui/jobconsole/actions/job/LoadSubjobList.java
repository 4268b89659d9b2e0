/*
 * Builds the subjob listing for one job on one site. doPerform asks the site's DeploymentClient
 * for its stages, and then for the job's per-endpoint statuses in each stage. It keeps the
 * statuses that carry an endpoint id and, beside each one, a flag from isAbortable. It stores both
 * lists and the echoed request parameters as request attributes for the listing page. isAbortable
 * needs two things to hold: isSuspendedState must accept the endpoint state, and the subjob state
 * must report suspended. getActionForward always returns the same JSP path.
 */
package com.garderen.as.ui.jobconsole.actions.job;

import com.garderen.as.client.common.DeploymentClient;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.jobconsole.actions.JobConsoleAction;
import com.garderen.cms.client.common.EndpointJobStatus;
import com.garderen.cms.client.common.EpState;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StageInfo;
import com.garderen.cms.client.common.SubJobState;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LoadSubjobList extends JobConsoleAction {


   /**
    * Target page returned by getActionForward on every call, whatever doPerform found.
    */
   private static final String FORWARD_URL = "/secure/listSubjobs.jsp";


   @Override
   public void doPerform(
                             ActionMapping mapping,
                             ActionForm form,
                             HttpServletRequest request,
                             HttpServletResponse response,
                             ActionErrors errors ) throws ApplicationException, ValidationException, AuthorizationException,
         IOException, ServletException {


      // Stays null if the client returns no stage array, in which case the loop below is skipped
      // and both lists go out empty.
      StageInfo[] stageInfo = null;
      String siteId = request.getParameter("siteId");
      String siteName = request.getParameter("siteName");
      String jobName = request.getParameter("jobName");
      String jobId = request.getParameter("jobId");
      DeploymentClient dc = new DeploymentClient(new SiteRef(siteId));
      stageInfo = dc.getStageInfo();

      // The two lists are parallel: element i of isAbortableArray is the flag for element i of
      // subjobList, because both are appended in the same step.
      ArrayList subjobList = new ArrayList();
      ArrayList isAbortableArray = new ArrayList();

      EndpointJobStatus[] epStatusArray = null;
      if (stageInfo != null) {
         for (int i = 0; i < stageInfo.length; i++) {

            // One status call per stage, all for the same job id, so a site with 3 stages makes 3
            // calls; the array is overwritten on each pass.
            epStatusArray =
               dc.getJobStatus(new ObjectId(jobId), stageInfo[i].getId());
            if (epStatusArray != null && epStatusArray.length > 0) {

               for (int j = 0; j < epStatusArray.length; j++) {
                  // A status without an endpoint id is dropped from both lists, which keeps them
                  // aligned; e.g. 4 statuses with one null id give 3 entries in each.
                  if (epStatusArray[j].getEpId() != null) {
                     subjobList.add(epStatusArray[j]);
                     isAbortableArray.add(new Boolean(isAbortable(epStatusArray[j])));
                  }
               }
            }
         }
      }

      // Set even when nothing was found, so the page always receives a list rather than a missing
      // attribute.
      request.setAttribute("isAbortableArray", isAbortableArray);


      request.setAttribute("subjobList", subjobList);
      request.setAttribute("jobId", jobId);
      request.setAttribute("siteId", siteId);
      request.setAttribute("siteName", siteName);
      request.setAttribute("jobName", jobName);
   }

   @Override
   public ActionForward getActionForward(
                                             ActionMapping mapping,
                                             ActionForm form,
                                             HttpServletRequest request,
                                             HttpServletResponse response ) {
      return new ActionForward(FORWARD_URL);
   }

   /**
    * This method determines whether a subjob is able to be aborted in its current state.
    * 
    * @return true if subjob status(both EpState and SubJobState) is abortable. Otherwise, false will be
    *         returned.
    */
   private boolean isAbortable(EndpointJobStatus ejs) {
      // A null status counts as not abortable.
      if (ejs == null) {
         return false;
      }
      EpState epState = ejs.getEpState();
      SubJobState sjState = ejs.getSubJobState();

      // Both states must qualify, and a null in either one gives false; e.g. a restart state with
      // a suspended subjob gives true, but the same state with a running subjob gives false.
      if (epState == null || !isSuspendedState(epState)) {
         return false;
      }

      if (sjState == null || !sjState.isSuspended()) {
         return false;
      }
      return true;
   }

   /**
    * True when any one of the nine online, restart or resync predicates holds; evaluation stops at
    * the first true one.
    */
   private boolean isSuspendedState(EpState state) {
      return state.isOnlineX1()
               || state.isOnlineX2()
               || state.isOnlineX3()
               || state.isRestartX1()
               || state.isRestartX2()
               || state.isRestartX3()
               || state.isResyncX1()
               || state.isResyncX2()
               || state.isResyncX3();
   }

}
