/*
 * Handles a kill request from the job console. It reads the job id and an optional stage id from
 * request parameters and asks the deployment client to kill the job at that stage. It then puts
 * the job id on the request for the results page. A missing job id stops the request with an
 * invalid-parameter error before any kill is attempted.
 */
package com.garderen.as.ui.jobconsole.actions.job;

import com.garderen.as.client.common.DeploymentClient;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.jobconsole.JobConsoleMsg;
import com.garderen.as.ui.jobconsole.actions.JobConsoleAction;
import com.garderen.cms.client.common.ObjectId;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Kill a job that is running. Refer to {@link DeploymentClient#killJobAtStage}
 */
public class KillJob extends JobConsoleAction {

	/**
	 * getActionForward returns a forward to this fixed page on every call.
	 */
	private final static String FORWARD_URL="/secure/jobKillResults.jsp";

	/**
	 * The job id and optional stage id are obtained from the Struts framework 
	 * and passed to the Deployment Client to kill the job.
	 * 
	 */
	@Override
	public void doPerform(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response,
			ActionErrors errors) throws ApplicationException, 
				ValidationException, AuthorizationException, IOException, ServletException {
		ObjectId jobId = null;
		ObjectId stageId = null;
		String jobIdStr = request.getParameter("jobId");
		String stageIdStr = request.getParameter("stageId");
		// Only null is rejected; an empty string passes this check and goes on to the ObjectId
		// constructor.
		if (jobIdStr == null) {
			throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, JobConsoleMsg.getMsgObject("8") );
		}

		jobId = new ObjectId(jobIdStr);

		// When the stageId parameter is absent, stageId stays null and that null is what
		// killJobAtStage receives.
		if (stageIdStr != null) {
			stageId = new ObjectId(stageIdStr);
		} 

		DeploymentClient.killJobAtStage(new ObjectId(jobId), stageId );
		// The ObjectId itself, not the raw parameter string, is stored as the jobId attribute.
		request.setAttribute("jobId", jobId);
	}

	@Override
	public ActionForward getActionForward(ActionMapping mapper, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		return new ActionForward(FORWARD_URL);
	}

}
