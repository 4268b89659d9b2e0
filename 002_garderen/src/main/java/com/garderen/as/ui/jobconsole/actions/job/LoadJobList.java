/*
 * Lists every job of one site together with the prune action its state allows. doPerform fetches
 * all job ids through a DeploymentClient and loads their JobData in one call. It wraps each job in
 * a JobItemBean with a completion date string and prune settings, then hands the list to
 * listJobs.jsp along with the site id and name.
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

public class LoadJobList extends JobConsoleAction
{
	private static final String FORWARD_URL = "/secure/listJobs.jsp";

	public void doPerform(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response,
			ActionErrors errors) throws ApplicationException,
			ValidationException, AuthorizationException, IOException,
			ServletException
	{
		String siteId = request.getParameter("siteId");
		String siteName = request.getParameter("siteName");
		ArrayList jobList = new ArrayList();

		// siteId is required; siteName is only echoed back and may be null.
		if (siteId == null)
		{
			throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER,
					this, JobConsoleMsg.getMsgObject("7"));
		}
		SiteRef sr = new SiteRef(siteId);
		DeploymentClient dc = new DeploymentClient(sr);
		IPagingList jobIds = dc.getJobIds(null, null);
		List list = jobIds.asList();
		// The ids go into an array sized from the paging list, so getJobData can fetch every job's
		// data in one batch.
		ObjectId ids[] = (ObjectId[]) (ObjectId[]) list.toArray(new ObjectId[jobIds
				.size()]);
		IPagingList jobPagingList = dc.getJobData(ids);
		for (int i = 0; i < jobPagingList.size(); i++)
		{
			JobItemBean jobItem = new JobItemBean();
			JobData jobData = (JobData) jobPagingList.get(i);
			jobItem.setJobData(jobData);

			// Jobs without an end date keep the bean's default completion string.
			Date completeDate = jobData.getEndDate();
			if (completeDate != null)
			{
				jobItem.setCompletionDateString(completeDate.toString());
			}
			JobState state = jobData.getState();

			// Completed, succeeded, failed or invalid jobs get a plain "prune" that needs no
			// confirmation.
			if (state.equals(JobState.DPCOMPLETED)
					|| state.equals(JobState.DPSUCCEEDED)
					|| state.equals(JobState.DPFAILED)
					|| state.equals(JobState.INVALID))
			{
				jobItem.setPruneOperation("prune");
				jobItem.setConfirmPrune(false);
				jobItem.setPruneText(JobConsoleMsg.getMsgObject("157")
						.localize(request.getLocale()));
			}
			else if (state.equals(JobState.OPEN)
					|| state.equals(JobState.INITIALIZED))
			{
				// Open or initialized jobs use "openPrune" and ask for confirmation, with the same
				// message 157 label as the plain prune.
				jobItem.setPruneOperation("openPrune");
				jobItem.setConfirmPrune(true);
				jobItem.setPruneText(JobConsoleMsg.getMsgObject("157")
						.localize(request.getLocale()));
			}
			else if (state.equals(JobState.WFCOMPLETED)
					|| state.equals(JobState.WFCANCELLED))
			{
				// no prune operation for these states
			}
			else if (state.equals(JobState.INPROCESS))
			{
				// A running job gets "cancel" with message 158 and a confirmation. WFCOMPLETED,
				// WFCANCELLED and any state not listed leave the prune fields at the bean
				// defaults.
				jobItem.setPruneOperation("cancel");
				jobItem.setPruneText(JobConsoleMsg.getMsgObject("158")
						.localize(request.getLocale()));
				jobItem.setConfirmPrune(true);
			}

			// Every job is added to the list whatever its state.
			jobList.add(jobItem);

		}

		request.setAttribute("siteId", siteId);
		request.setAttribute("siteName", siteName);
		request.setAttribute("jobList", jobList);
	}

	public ActionForward getActionForward(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response)
	{
		return new ActionForward(FORWARD_URL);
	}
}
