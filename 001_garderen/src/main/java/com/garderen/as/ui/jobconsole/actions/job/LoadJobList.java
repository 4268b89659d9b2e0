/*
 * Builds the job list for one site. It fetches every job id from the site's deployment client,
 * loads the job data for those ids in one call and wraps each job in a JobItemBean. Each bean gets
 * a completion date string when the job has an end date. It also gets an operation chosen from the
 * job state (prune, open-job prune, cancel or none), together with a confirmation flag and a
 * localized label. The site id, site name and bean list are set on the request for the list page.
 */
package com.garderen.as.ui.jobconsole.actions.job;

import com.garderen.as.client.common.DeploymentClient;
import com.garderen.as.client.common.JobData;
import com.garderen.as.client.common.JobState;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.ui.jobconsole.JobConsoleMsg;
import com.garderen.as.ui.jobconsole.actions.JobConsoleAction;
import com.garderen.as.ui.jobconsole.beans.JobItemBean;
import com.garderen.cms.client.common.ObjectId;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Get the list of jobs in a given site.
 */
public class LoadJobList extends JobConsoleAction {

  private final static String FORWARD_URL = "/secure/listJobs.jsp";

  /**
   * Set the site id and site name on the request object, then get the list of
   * jobs and set the prune or cancel operation of each job from its state.
   * 
   */
  

  @Override
  public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response, ActionErrors errors) throws ApplicationException,
      ValidationException, AuthorizationException, IOException, ServletException {

    String siteId = request.getParameter("siteId");
    String siteName = request.getParameter("siteName");
    ArrayList jobList = new ArrayList();
    // Only siteId is required; siteName may be null and is passed through to the page as is.
    if (siteId == null) {
      throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, JobConsoleMsg
          .getMsgObject("7"));
    }
    SiteRef sr = new SiteRef(siteId);
    DeploymentClient dc = new DeploymentClient(sr);

    // Both filter arguments are null, and the code then takes every id the returned paging list
    // holds.
    IPagingList jobIds = dc.getJobIds(null, null);
    List list = jobIds.asList();
    // The array is sized to the paging list's count, so toArray fills this array when the list has
    // that many elements.
    ObjectId[] ids = (ObjectId[]) list.toArray(new ObjectId[jobIds.size()]);
    // One batch call covers all ids. The loop below walks this result, not the id list, so the
    // bean count follows what getJobData returns.
    IPagingList jobPagingList = dc.getJobData(ids);

    for (int i = 0; i < jobPagingList.size(); i++)
    {
      JobItemBean jobItem = new JobItemBean();
      JobData jobData = (JobData) jobPagingList.get(i);
      jobItem.setJobData(jobData);
      Date completeDate = jobData.getEndDate();
      // A job with no end date keeps the bean's default completion string.
      if (completeDate != null) {
        jobItem.setCompletionDateString(completeDate.toString());
      }
      JobState state = jobData.getState();
      // Finished deployment states (completed, succeeded, failed) and INVALID get a plain "prune"
      // with no confirmation.
      if (state.equals(JobState.DPCOMPLETED) || state.equals(JobState.DPSUCCEEDED)
          || state.equals(JobState.DPFAILED) || state.equals(JobState.INVALID)) {
        jobItem.setPruneOperation("prune");
        jobItem.setConfirmPrune(false);
        jobItem.setPruneText(JobConsoleMsg.getMsgObject("157").localize(request.getLocale()));
      }
      else if (state.equals(JobState.OPEN) || state.equals(JobState.INITIALIZED)) {
        // Jobs still OPEN or INITIALIZED also get a prune, but as "openPrune" with confirmation
        // required, and they share the plain prune's label.
        jobItem
            .setPruneOperation("openPrune");
        jobItem.setConfirmPrune(true);
        jobItem.setPruneText(JobConsoleMsg.getMsgObject("157").localize(request.getLocale()));
      }
      else if (state.equals(JobState.WFCOMPLETED) || state.equals(JobState.WFCANCELLED)) {
        // no operation for jobs finished in workflow
      }

      else if (state.equals(JobState.INPROCESS)) {
        // A running job is offered "cancel" rather than prune, with its own label and a
        // confirmation step. Any state not matched in this chain, including the two workflow
        // states, leaves the operation unset.
        jobItem.setPruneOperation("cancel");
        jobItem.setPruneText(JobConsoleMsg.getMsgObject("158").localize(request.getLocale()));
        jobItem.setConfirmPrune(true);
      }
      // Every job is added to the list whether or not an operation was set.
      jobList.add(jobItem);
    }
    request.setAttribute("siteId", siteId);
    request.setAttribute("siteName", siteName);
    request.setAttribute("jobList", jobList);
  };

  @Override
  public ActionForward getActionForward(ActionMapping mapper, ActionForm form,
      HttpServletRequest request, HttpServletResponse response)
  {
    return new ActionForward(FORWARD_URL);
  }

}
