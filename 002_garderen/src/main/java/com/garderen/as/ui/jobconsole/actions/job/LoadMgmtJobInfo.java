/*
 * Builds the management-stage job page and can kill or abort its current job first. doPerform
 * resolves the mgmt stage and its first endpoint through getEpOps and runs the operation named by
 * managementJobOp. It then reads the stage's job summary into a MgmtJobInfoBean holding per-status
 * counts and flags that enable or disable the kill and abort controls. A CMSException from any of
 * these calls is rethrown as ApplicationException.
 */
package com.garderen.as.ui.jobconsole.actions.job;

import com.garderen.as.client.common.DeploymentClient;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.jobconsole.JobConsoleMsg;
import com.garderen.as.ui.jobconsole.actions.JobConsoleAction;
import com.garderen.as.ui.jobconsole.beans.MgmtJobInfoBean;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.EndpointBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.GUID;
import com.garderen.util.VgnLocale;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LoadMgmtJobInfo extends JobConsoleAction {
	//// Constants ////

	private static final String FORWARD_URL = "/secure/managementJobInfo.jsp";
	/**
	 * Values of managementJobOp are compared exactly; any other value just loads the summary.
	 */
	private static final String KILL_CURRENT_JOB = "kill current";
	private static final String ABORT_CURRENT_JOB = "abort current";

	public void doPerform(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response,
			ActionErrors errors) throws ApplicationException,
			ValidationException, AuthorizationException, IOException,
			ServletException {

		MgmtJobInfoBean mgmtInfo = new MgmtJobInfoBean();
		Hashtable mgmtSummaryTable = new Hashtable();
		Locale locale = VgnLocale.getLocale(request);
		String currentOperation = request.getParameter("managementJobOp");

		GUID mgmtStageId;
		GUID mgmtEPId;
		try {
			mgmtStageId = getEpOps().getStageId("mgmt");
			// Only the first endpoint of the mgmt stage is used for the kill, abort and suspension
			// checks.
			mgmtEPId = getEpOps().getEpIdsOfStage(mgmtStageId)[0];

			if (mgmtStageId == null) {
				throw ApplicationException.getOne(
						ASErrorCode.INVALID_PARAMETER, this, JobConsoleMsg
								.getMsgObject("5"));
			}

			if ((currentOperation != null)
					&& (currentOperation.equals(KILL_CURRENT_JOB))) {
				// Kill goes through the endpoint's CDS id, so the endpoint bundle must exist.
				EndpointBundle epBundle = getEpOps().getEndpointBundle(
						(ObjectId) mgmtEPId);
				if (epBundle == null) {
					throw ApplicationException.getOne(
							ASErrorCode.INVALID_PARAMETER, this, JobConsoleMsg
									.getMsgObject("6"));
				}
				getEpOps().killJobAtCds(null, epBundle.getCdsId());
				mgmtInfo.setMgmtInfoMsg(JobConsoleMsg.getMsgObject("151")
						.localize(locale));
			} else if ((currentOperation != null)
					&& (currentOperation.equals(ABORT_CURRENT_JOB))) {
				// Abort is sent to the endpoint itself, without looking up its bundle.
				getEpOps().abortJobAtEP(mgmtEPId, null, true, false);
				mgmtInfo.setMgmtInfoMsg(JobConsoleMsg.getMsgObject("151").localize(locale));
				mgmtInfo.setMgmtInfoMsg("The current management job was aborted");
			}

			Hashtable mgmtStageSummary = DeploymentClient
					.getJobSummaryForStage(new ObjectId(mgmtStageId.toString()));
			// Each summary element is itself a Hashtable from status key to Integer count. An
			// empty summary marks no jobs and disables all operations.
			Enumeration enu = mgmtStageSummary.elements();
			if (!enu.hasMoreElements()) {
				mgmtInfo.setMgmtJobsExist(false);

				mgmtInfo.setDisableOperationSelection(true);
			} else {
				mgmtInfo.setMgmtJobsExist(true);

				boolean enableKillJob = false;
				int pendingJobCount = 0;

				// Counts from all items are merged into one table keyed by status; a key repeated
				// across items keeps the last count, while pendingJobCount adds every count. For
				// example, Ready=2 and Failed=1 give pendingJobCount 3 and enable kill, because
				// Failed is not Ready.
				while (enu.hasMoreElements()) {
					Hashtable item = (Hashtable) enu.nextElement();
					Enumeration itemKeyEnum = item.keys();

					for (; itemKeyEnum.hasMoreElements();) {
						String key = (String) itemKeyEnum.nextElement();
						Integer count = (Integer) item.get(key);
						mgmtSummaryTable.put(key, String.valueOf(count));
						pendingJobCount += count.intValue();
						// Kill is enabled as soon as any key other than "Ready" appears, even when
						// its count is 0.
						if (!key.equals("Ready"))
						{
							enableKillJob = true;
						}
					}	

					mgmtInfo.setSummaryInfo(mgmtSummaryTable);

					// Abort needs the endpoint to be suspended and at least one counted job.
					// Because this runs inside the loop, the values from the last iteration decide
					// the bean's flags.
					boolean enableAbortJob = getEpOps().isEPSuspended(mgmtEPId) && (pendingJobCount > 0);
					mgmtInfo.setEnableJobAbort(enableAbortJob);

					// Operation selection is disabled only when neither kill nor abort is
					// possible.
					mgmtInfo.setDisableOperationSelection(!enableKillJob && !enableAbortJob);
				}
			}
		} catch (CMSException cmse) {
			throw ApplicationException.getOne(this, cmse);
		}

		request.setAttribute("mgmtInfo", mgmtInfo);
	}

	public ActionForward getActionForward(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {
		return new ActionForward(FORWARD_URL);
	}
}
