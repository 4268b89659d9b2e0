/*
 * Shows job resource usage and can remove old snapshots first. When jobResourceAction equals
 * removeSnapshots, doPerform calls gcObsoleteDeploymentVersions before reading JobResourceInfo.
 * The page therefore shows the figures after cleanup, and a flag tells it whether the cleanup ran.
 */
package com.garderen.as.ui.jobconsole.actions.job;

import com.garderen.as.client.common.DeploymentClient;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.jobconsole.JobConsoleMsg;
import com.garderen.as.ui.jobconsole.actions.JobConsoleAction;
import com.garderen.cms.client.common.JobResourceInfo;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LoadJobResourceInfo extends JobConsoleAction {
	//// Constants ////

	private static final String FORWARD_URL = "/secure/jobResourceInfo.jsp";
	private static final String ACTION_REQUEST_PARAM = "jobResourceAction";
	private static final String ACTION_REQUEST_PARAM_VALUE = "removeSnapshots";

	public void doPerform(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response,
			ActionErrors errors) throws ApplicationException,
			ValidationException, AuthorizationException, IOException,
			ServletException {

		Boolean wasActionPerformed = Boolean.FALSE;
		JobResourceInfo jri = null;

		String performAction = request.getParameter(ACTION_REQUEST_PARAM);
		// A missing value or any other value only displays the info, and no cleanup runs.
		if ((performAction != null)
				&& (performAction.equals(ACTION_REQUEST_PARAM_VALUE))) {
			DeploymentClient.gcObsoleteDeploymentVersions(1);
			wasActionPerformed = Boolean.TRUE;
		}

		// Read after the optional cleanup so the page reflects it. A null result raises an error
		// instead of rendering an empty page.
		jri = DeploymentClient.getJobResourceInfo();

		if (jri == null) {
			throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER,
					this, JobConsoleMsg.getMsgObject("4"));
		}

		request.setAttribute("jri", jri);
		// This Boolean lets the JSP tell a cleanup request apart from a plain view.
		request.setAttribute("wasActionPerformed", wasActionPerformed);
	}

	public ActionForward getActionForward(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {
		return new ActionForward(FORWARD_URL);
	}
}
