/*
 * Kills a deployment job from the job console, either everywhere or at a single stage. doPerform
 * reads the jobId and stageId request parameters and passes them to
 * DeploymentClient.killJobAtStage. It then stores the job id for the results page, which
 * getActionForward returns every time.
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

public class KillJob extends JobConsoleAction {

	/**
	 * Fixed target page; the forward ignores the mapping, form and request.
	 */
	private static final String FORWARD_URL = "/secure/jobKillResults.jsp";

	public void doPerform(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response,
			ActionErrors errors) throws ApplicationException,
			ValidationException, AuthorizationException, IOException,
			ServletException {

		String jobIdStr = request.getParameter("jobId");
		String stageIdStr = request.getParameter("stageId");

		// jobId is required: if it is missing, the action fails with INVALID_PARAMETER before any
		// deployment call. A missing stageId is allowed and leaves the stage null.
		if (jobIdStr == null) {
			throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER,
					this, JobConsoleMsg.getMsgObject("8"));
		}

		ObjectId jobId = new ObjectId(jobIdStr);
		ObjectId stageId = null;
		if (stageIdStr != null) {
			stageId = new ObjectId(stageIdStr);
		}

		DeploymentClient.killJobAtStage(new ObjectId(jobId), stageId);
		// The results JSP receives the ObjectId under jobId, not the raw parameter string.
		request.setAttribute("jobId", jobId);
	}

	public ActionForward getActionForward(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {
		return new ActionForward(FORWARD_URL);
	}
}
