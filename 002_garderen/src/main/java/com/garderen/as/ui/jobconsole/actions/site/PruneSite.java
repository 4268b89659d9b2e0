/*
 * Garbage-collects up to maxJobs jobs on one site and reports the outcome on a page. doPerform
 * requires siteId and takes the limit from maxJobs, defaulting to 1000. It counts the site's jobs
 * before pruning and calls gcJobs with that limit, then derives the remaining count. It refreshes
 * the resource monitor when resource alarms exist, then stores the four numbers in a PruneSiteBean
 * together with the echoed site parameters.
 */
package com.garderen.as.ui.jobconsole.actions.site;

import com.garderen.as.client.common.Alarm;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.client.common.DeploymentClient;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.jobconsole.JobConsoleMsg;
import com.garderen.as.ui.jobconsole.actions.JobConsoleAction;
import com.garderen.as.ui.jobconsole.beans.PruneSiteBean;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class is used to process actions on Sites such as prunes
 * <p>
 */
public class PruneSite extends JobConsoleAction {
   /**
    * The url that this Action forwards to on success.
    */
   private static final String FORWARD_URL = "/secure/sitePruneInfo.jsp";

   /**
    * The default value to use whenever one isn't provided.
    */
   private static final int DEFAULT_MAX_JOBS = 1000;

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

      // Limit passed to gcJobs and reported back to the page.
      int maxJobs;
      String siteId = request.getParameter("siteId");
      String siteName = request.getParameter("siteName");
      String maxJobsStr = request.getParameter("maxJobs");
      PruneSiteBean pruneSite = new PruneSiteBean();

      // A missing siteId stops the request before any client is created.
      if (siteId == null) {
         throw ApplicationException.getOne(
                                           ASErrorCode.INVALID_PARAMETER,
                                           this,
                                           JobConsoleMsg.getMsgObject("7"));
      }
      SiteRef sr = new SiteRef(siteId);
      DeploymentClient dc = new DeploymentClient(sr);

      if (dc == null) {
         throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this,
               JobConsoleMsg.getMsgObject("9", siteId));
      }

      // An absent parameter uses the default, while a present one must parse as an int, or
      // Integer.parseInt throws NumberFormatException; an empty string throws too.
      maxJobs =
         maxJobsStr == null ? DEFAULT_MAX_JOBS : Integer.parseInt(maxJobsStr);

      // Counted before gcJobs runs, so this is the total before pruning.
      final int nJobs = dc.countJobs(null, null);

      // okay, we're probably going to have to process alot of jobs
      // so lets limit this...
      int nJobsPruned = dc.gcJobs(0, maxJobs);
      // Derived rather than recounted: with 2500 jobs, maxJobs 1000 and 1000 pruned, 1500 remain.
      int nJobsRemaining = nJobs - nJobsPruned;

      // refresh the resource monitor when resource alarms exist
      if (Alarm.findBySource(AlarmSource.RESOURCE).length > 0) {
         // Only done when at least one resource alarm is found.
         dc.refreshResourceMonitor();
      }

      // All four values, including the limit used, go to the page through one bean.
      pruneSite.setNumberJobs(nJobs);
      pruneSite.setNumberJobsPruned(nJobsPruned);
      pruneSite.setNumberJobsRemaining(nJobsRemaining);
      pruneSite.setMaxJobs(maxJobs);

      // siteId and siteName are echoed so the result page can refer back to the site.
      request.setAttribute("pruneSite", pruneSite);
      request.setAttribute("siteId", siteId);
      request.setAttribute("siteName", siteName);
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
      // The same result page is used whatever the counts.
      return new ActionForward(FORWARD_URL);
   }
}
