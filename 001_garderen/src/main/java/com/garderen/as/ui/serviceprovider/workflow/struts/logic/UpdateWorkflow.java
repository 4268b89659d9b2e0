/*
 * Saves edits to a running workflow process when OK or apply is pressed. Only values from dirty
 * sheets are copied: name, timeout and priority from the property sheet, and the list of payload
 * ids from the payload sheet. The process is fetched through WfOps and only the fields flagged in
 * WfProcessData are changed. The payload is reconciled by comparing the ids it currently holds
 * with the wanted list. After a successful update the form's add and remove lists are cleared, and
 * the page is told to close and refresh the window that opened it.
 */
package com.garderen.as.ui.serviceprovider.workflow.struts.logic;

import com.garderen.as.client.common.WfProcessData;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.workflow.ServiceProviderWorkflowMsg;
import com.garderen.as.ui.serviceprovider.workflow.struts.form.PayloadFormBase;
import com.garderen.as.ui.serviceprovider.workflow.struts.form.WfProcessPropertyBase;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPayloadBundle;
import com.garderen.cms.client.common.WfPayloadBundleFlags;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.javabean.WfOps;
import com.garderen.cms.client.javabean.WfPayload;
import com.garderen.cms.client.javabean.WfProcess;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

public class UpdateWorkflow extends WorkflowPersistorBase {

	/**
	 * A single logger is shared by all instances.
	 */
	private static Category log = Category.getInstance(com.garderen.as.ui.serviceprovider.workflow.struts.logic.UpdateWorkflow.class);

	/* ************* PeristorSheetPersistor Overrides *************** */

	public PersistorResult doCommit(PropertyPage page, ActionErrors errors,
			HttpServletRequest req, PersistorResult result)
			throws AuthorizationException, ApplicationException,
			ValidationException {
		if (log.isDebugEnabled())
			log.debug("enter doCommit");

		if (!isOkApply(page))
			return result;

		// specific actions when apply or ok was pressed..
		WfProcessPropertyBase props = getPropertyBase(page);
		// If neither this sheet nor the property sheet is dirty, the method returns before any
		// remote call.
		PayloadFormBase payload = getPayload(page);

		// peform no updates if non of the sheets are dirty
		if (!payload.isDirty() && !props.isDirty())
			return result;

		WfProcessData pd = new WfProcessData(false);
		// The process id is always set, because updateWorkflow needs it to find the process even
		// when only the payload changed.
		pd.setProcessId(props.getProcessId());

		// A clean property sheet leaves name, timeout and priority unset, so updateWorkflow skips
		// them through the has* checks.
		if (props.isDirty()) {
			pd.setProcessName(props.getProcessName());
			pd.setTimeout(props.getTimeoutTime());
			pd.setPriority(Integer.parseInt(props.getPriority()));
		}
		if (payload.isDirty()) {
			// The payload list is set only when its sheet is dirty; otherwise the payload is not
			// touched at all.
			pd.setPayload(buildPayload(payload));
		}

		// The base class checks pd and records any problems in errors; if there are errors, the
		// process is left unchanged.
		if (hasErrors(errors, pd))
			return result;

		try {
			// Only RemoteException is caught here and mapped to message "137"; validation and
			// application errors from updateWorkflow propagate unchanged.
			updateWorkflow(pd);
		}

		catch (RemoteException e) {
			MsgObject mo = ServiceProviderWorkflowMsg.getMsgObject("137");
			throw ApplicationException.getOne(this, mo, e);
		}

		// clear the payload flags
		payload.setAddPayloadContents(null);
		// The add and remove lists are reset only after the update succeeds; if an exception is
		// thrown, they keep their values.
		payload.setRemovePayloadContents(null);

		// These flags ask the page to close the property window and reload the window that opened
		// it.
		page.setPropertiesClose(true);
		page.setRefreshCallingWindow(true);

		if (log.isDebugEnabled())
			log.debug("exit doCommit");

		return result;
	}

	// create CMS objects and update the CMS with the workflow
	private void updateWorkflow(WfProcessData pd) throws ValidationException,
			ApplicationException, RemoteException {

		try {
			WfOps wfOps = ConfigUtil.getWfOps();
			// A process id that does not resolve to a process becomes a validation error with
			// message "146".
			WfProcess p = wfOps.getProcess(new WfId(pd.getProcessId()));
			if (p == null) {
				MsgObject mo = ServiceProviderWorkflowMsg.getMsgObject("146");
				throw ValidationException.getOne(
						ASErrorCode.WF_PROCESS_ERROR, this, mo);
			}
			if (pd.hasProcessName()) {
				p.setName(pd.getProcessName());
			}
			if (pd.hasTimeout()) {
				p.setTimeout(pd.getTimeout());
			}
			// The payload is reconciled before priority is applied; name and timeout are set
			// first.
			if (pd.hasPayload()) {
				updatePayload(p, pd);
			}
			if (pd.hasPriority()) {
				WfPriority priority = WfPriority.getInstance(pd.getPriority());
				p.setPriority(priority);
			}

		} catch (CMSException e) {
			throw ApplicationException.getOne(this, e);
		} catch (ConfigException ce) {
			throw ApplicationException.getOne(this, ce);
		}

	}

	// adds and updates as required based on the list compare between
	// what's in the payload vs what the user is wanting.
	private void updatePayload(WfProcess p, WfProcessData pd)
			throws CMSException, RemoteException {
		WfPayload payload = p.getPayload();

		WfPayloadBundleFlags flags = new WfPayloadBundleFlags();
		// Only the content part of the payload bundle is requested, which is all the comparison
		// needs.
		flags.setContent();

		WfPayloadBundle bundle = (WfPayloadBundle) p.getPayload().getBundle(
				flags);
		// The ids the process holds now are compared with pd's list by their string form.
		ObjectId[] currentPayload = bundle.getContent();

		List newPayload = pd.getPayload();

		// remove the payload that doesn't exist in the new list
		for (int i = 0; i < currentPayload.length; i++) {
			// Removal pass, for example with current [A, B] and wanted [B, C]: A is removed here,
			// B is kept and C is added below.
			if (!newPayload.contains(currentPayload[i].toString()))
				payload.removeContent(currentPayload[i]);
		}

		// add new payload
		for (int i = 0; i < newPayload.size(); i++) {
			// Each wanted id is searched linearly in the current array; ids found there are
			// skipped so they are not added twice.
			boolean foundIt = false;
			for (int j = 0; j < currentPayload.length; j++) {
				if (newPayload.get(i).equals(currentPayload[j].toString())) {
					foundIt = true;
					break;
				}
			}
			if (!foundIt) {
				// Entries in pd's payload list are cast to String, so the list must hold id
				// strings.
				String contentId = (String) newPayload.get(i);
				payload.addContent(new ObjectId(contentId));
			}
		}
	}
}
