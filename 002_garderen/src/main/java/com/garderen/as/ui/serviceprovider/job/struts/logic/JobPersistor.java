/*
 * Turns a submitted job property sheet into a deployment job and launches it. doCommit resolves
 * the chosen site to a SiteRef and takes any advanced settings form left in the session. It then
 * copies the general sheet into a NewJobForm, builds a job definition from both forms, and creates
 * and launches the job through a DeploymentClient bound to that site. Every failure is added to
 * the ActionErrors under one key. The caller always gets back the same PersistorResult, which
 * carries a job id only after a successful launch.
 */
package com.garderen.as.ui.serviceprovider.job.struts.logic;

import com.garderen.as.client.common.DeploymentClient;
import com.garderen.as.client.common.DeploymentJobDefinition;
import com.garderen.as.client.common.InvalidJobItem;
import com.garderen.as.client.common.InvalidJobReport;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheetPersistor;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.job.PublishUtils;
import com.garderen.as.ui.serviceprovider.job.ServiceProviderJobMsg;
import com.garderen.as.ui.serviceprovider.job.struts.form.AdvancedJobSettingsForm;
import com.garderen.as.ui.serviceprovider.job.struts.form.JobGeneralSheet;
import com.garderen.as.ui.serviceprovider.job.struts.form.NewJobForm;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

/**
 * Creates and launches a deployment job from the job property sheet
 */
public class JobPersistor implements PropertySheetPersistor {
	private static final ContextLogger logger = LoggingManager
			.getContextLogger(JobPersistor.class);

	/**
	 * Single ActionErrors key under which every commit failure in this class is reported.
	 */
	public static final String JOB_COMMIT_ERROR = "jobCommit";

	/**
	 * Creates a job from the job property sheet and launches it
	 */
	public PersistorResult doCommit(PropertyPage propertyPage,
			ActionErrors actionErrors, HttpServletRequest httpServletRequest,
			PersistorResult result) throws AuthorizationException,
			ApplicationException, ValidationException {
		JobGeneralSheet jsSheet = (JobGeneralSheet) propertyPage
				.getSheet(JobGeneralSheet.class);
		jsSheet.getAction();
		jsSheet.getTypeOfContent();
		ManagedObjectVCMRef sitemoVCMRef = null;
		SiteRef sr = null;

		// A missing site stops the commit before any job is built; the error is reported with
		// message key "34" and the result is returned without an object id.
		Site site = jsSheet.getSite();
		AdvancedJobSettingsForm advJobForm = new AdvancedJobSettingsForm();
		if (site == null) {
			MsgObject mo = ServiceProviderJobMsg.getMsgObject("34");
			handleErrors(ApplicationException.getOne(
					ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, mo),
					actionErrors, "34");
			return result;
		}
		try {
			sitemoVCMRef = site.getContentManagementId();
			// Resolving the site's content management reference can fail remotely; that is also
			// reported under key "34" and ends the commit.
			sr = new SiteRef(sitemoVCMRef.retrieveManagedObject());
		} catch (RemoteException re) {
			handleErrors(re, actionErrors, "34");
			return result;
		}
		VgnSession vgnSession = VgnSessionMgr.getSession(httpServletRequest,
				false);
		// Advanced settings come from the session when an earlier step stored them, otherwise a
		// freshly constructed form is used. The attribute is removed after reading, so it applies
		// to one commit only.
		if (vgnSession != null
				&& vgnSession.getAttribute("vgnAdvancedJobSettingsForm") != null) {
			advJobForm = (AdvancedJobSettingsForm) vgnSession
					.getAttribute("vgnAdvancedJobSettingsForm");
			vgnSession.removeAttribute("vgnAdvancedJobSettingsForm");
		}
		DeploymentJobDefinition jobDef = PublishUtils.createJobDefinition(
				convertSheetToJobForm(jsSheet), advJobForm);
		// The client is bound to the resolved site; getInvalidJobReport is later read from this
		// same instance after a failed create or launch.
		DeploymentClient dc = new DeploymentClient(sr);
		try {
			ObjectId jobId = dc.createJob(jobDef);
			dc.launchJob(jobId, PublishUtils.buildWorkflowInputMap(
					jsSheet.getInputMap(), httpServletRequest));
			// The object id is set only when both create and launch succeed, so its presence marks
			// a launched job.
			result.setObjectId(jobId.toString());
		} catch (ValidationException e) {
			// A validation failure with a report lists the bad items. Fatal items are shown when
			// any exist; otherwise non-fatal items are shown instead.
			InvalidJobReport report = dc.getInvalidJobReport();
			if (report != null) {
				InvalidJobItem[] ijArray = report.getFatalItems();
				if (ijArray.length == 0) {
					ijArray = report.getNonFatalItems();
				}

				int numInvalidItems = ijArray.length;
				StringBuffer errMsg = null;

				// At most 12 items are listed, one per line after a leading separator. For
				// example, 20 invalid items list the first 12 as "name, item", then add "...and 8
				// more."
				if (numInvalidItems > 0) {
					// We'll report only so many invalid items in the response
					// message
					int numItemsToReport = (numInvalidItems > 12) ? 12
							: numInvalidItems;
					String separator = System.getProperty("line.separator");
					errMsg = new StringBuffer(separator);
					for (int i = 0; i < numItemsToReport; i++) {
						InvalidJobItem ijItem = ijArray[i];
						errMsg.append(separator);
						errMsg.append(ijItem.getName());
						errMsg.append(", ");
						errMsg.append(ijItem.getItem().toString());
					}

					int numItemsNotReported = numInvalidItems - numItemsToReport;
					if (numItemsNotReported > 0) {
						errMsg.append(separator);
						errMsg.append("...and " + numItemsNotReported
								+ " more.");
					}
				}

				// When both arrays are empty, errMsg stays null and message "22" is built with a
				// null argument.
				Object[] msgArgs = { errMsg };
				MsgObject msgObject = ServiceProviderJobMsg.getMsgObject("22",
						msgArgs);
				actionErrors.add(JOB_COMMIT_ERROR, new VgnActionError(msgObject));
			} else {
				// Without a report the validation failure is treated like any other exception and
				// reported under key "7".
				handleErrors(e, actionErrors, "7");
			}
		} catch (Exception e) {
			handleErrors(e, actionErrors, "7");
		}
		return result;
	}

	/**
	 * Logs and reports one failure under JOB_COMMIT_ERROR. With an exception, the message gets the
	 * exception's class and localized text as arguments, and the stack is logged. With null, only
	 * the bare message key is used.
	 */
	private void handleErrors(Exception e, ActionErrors actionErrors,
			String error) {
		String mkey = error;
		MsgObject msg = null;

		if (e == null) {
			msg = ServiceProviderJobMsg.getMsgObject(mkey);
			logger.error(msg);
		} else {
			msg = ServiceProviderJobMsg.getMsgObject(mkey, e.getClass()
					.toString(), e.getLocalizedMessage());
			logger.error(msg, e);
		}
		actionErrors.add(JOB_COMMIT_ERROR, new VgnActionError(msg));
	}

	/**
	 * Copies the sheet's job fields into the form type that PublishUtils.createJobDefinition
	 * expects.
	 */
	private NewJobForm convertSheetToJobForm(JobGeneralSheet js) {
		NewJobForm jf = new NewJobForm();
		jf.setAction(js.getAction());
		jf.setChannelId(js.getChannelId());
		jf.setContentType(js.getTypeOfContent());
		jf.setInputMap(js.getInputMap());
		jf.setJobDescription(js.getJobDescription());
		jf.setJobName(js.getJobName());
		jf.setSelectedIds(js.getSelectedIds());
		jf.setSite(js.getSite());
		jf.setSiteId(js.getSiteId());
		return jf;
	}
}
