/*
 * Starts a new workflow process from a property page when the user presses OK. The base-class
 * helpers supply the process properties, inputs and payload sheets, and their values are copied
 * into a WfProcessData. If the base check reports no errors and the command is not "doApply", the
 * workflow definition is looked up in the CMS. A process is then created through that definition's
 * process manager, payload items are attached, priority, name and timeout are applied, and the
 * process is started. CMS, configuration and remote failures are rethrown as ApplicationException.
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
import com.garderen.as.ui.serviceprovider.workflow.struts.form.WfProcessPropertyInputs;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.WfDefinition;
import com.garderen.cms.client.javabean.WfPayload;
import com.garderen.cms.client.javabean.WfProcess;
import com.garderen.cms.client.javabean.WfProcessMgr;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

public class StartWorkflow extends WorkflowPersistorBase {
	/**
	 * One logger shared by all instances; each debug message is built only when debug logging is
	 * enabled.
	 */
	private static Category log = Category.getInstance(
			StartWorkflow.class);

	/* *************** PropertySheetPersistor Overrides **************** */

	public PersistorResult doCommit(PropertyPage page, ActionErrors errors,
			HttpServletRequest request, PersistorResult result)
			throws AuthorizationException, ApplicationException,
			ValidationException {
		if (log.isDebugEnabled())
			log.debug("enter doCommit");

		// isOkApply comes from the base class; when it is false the incoming result is returned
		// untouched and nothing is validated.
		if (!isOkApply(page))
			return result;

		// specific actions when ok was pressed..
		WfProcessPropertyBase props = getPropertyBase(page);

		// workflow process name has a specific max length.
		if (props.getProcessName().length() > 80) {
			// A name of 81 characters fails here, before any other sheet is read; the limit is
			// passed to the message as the text "80".
			MsgObject mo = ServiceProviderWorkflowMsg.getMsgObject("150",
						String.valueOf(80));
			throw ValidationException.getOne(ASErrorCode.WF_DEF_ERROR, this, mo);
		}

		WfProcessPropertyInputs inputs = getProcessInputs(page);
		PayloadFormBase payload = getPayload(page);

		// The creation path passes true to WfProcessData, while UpdateWorkflow passes false for an
		// existing process.
		WfProcessData pd = new WfProcessData(true);
		pd.setDefinitionId(props.getDefinitionId());
		pd.setProcessName(props.getProcessName());
		pd.setProcessDescription(props.getDescription());
		pd.setTimeout(props.getTimeoutTime());
		pd.setGroup(props.getGroup());
		// The priority string must parse as an int; a non-numeric value throws
		// NumberFormatException, which this method does not catch.
		pd.setPriority(Integer.parseInt(props.getPriority()));

		// Inputs are copied only when their sheet is dirty; otherwise pd carries none and
		// instantiateProcess falls back to an empty map.
		if (inputs.isDirty())
			pd.setInputs(buildInputs(inputs));

		pd.setPayload(buildPayload(payload));

		// The base class inspects pd and records problems in errors; if it finds any, no process
		// is created.
		if (hasErrors(errors, pd))
			return result;

		// an apply operation.
		if (page.getCmd().equals("doApply"))
			return result;

		// Only reached when the command is not "doApply", so an apply runs the checks above but
		// creates nothing.
		instantiateProcess(pd);

		if (log.isDebugEnabled())
			log.debug("exit doCommit");

		return result;
	}

	/**
	 *  Creates a workflow process out of the instruments supplied
	 */
	private String instantiateProcess(WfProcessData wfpd)
			throws ValidationException, ApplicationException {
		if (log.isDebugEnabled()) {
			log.debug("instantiateProcess(WfProcessData=" + wfpd + ")");
		}

		try {
			// Both the CMS handle and the definition lookup can throw the checked exceptions
			// mapped at the bottom of this method.
			CMS cms = ConfigUtil.getCMS();
			WfDefinition def = (WfDefinition) cms
					.findObjectById(new ObjectId(wfpd.getDefId()));
			// An id with no matching definition becomes a validation error whose message includes
			// that id.
			if (def == null) {
				MsgObject mo = ServiceProviderWorkflowMsg.getMsgObject("144",
							wfpd.getDefId());
				throw ValidationException.getOne(ASErrorCode.WF_DEF_ERROR, this,
						mo);
			}
			WfProcessMgr pMan = def.getProcessMgr();
			Map inputs = wfpd.getInputs();
			HashMap processDataMap = null;
			// A null or empty input map gives a fresh empty HashMap, so createProcess always
			// receives a non-null map.
			if (inputs != null && inputs.size() > 0) {
				processDataMap = new HashMap(inputs);
			} else {
				processDataMap = new HashMap();
			}

			// The process is created first and configured afterwards; start is called only once
			// every setting is applied.
			WfProcess newProcess = pMan.createProcess(null, processDataMap,
					null);

			// add the payload
			addItemsToPayload(newProcess, wfpd.getPayload());

			// Each setting is applied only when pd marks it as set; name and timeout must also be
			// non-null.
			if (wfpd.hasPriority()) {
				newProcess.setPriority(WfPriority.getInstance(wfpd.getPriority()));
			}

			if (wfpd.hasProcessName() && wfpd.getProcessName() != null) {
				newProcess.setName(wfpd.getProcessName());
			}

			if (wfpd.hasTimeout() && wfpd.getTimeout() != null) {
				newProcess.setTimeout(wfpd.getTimeout());
			}

			// Starting last means the process begins with its payload, priority, name and timeout
			// already in place.
			newProcess.start();
			String processId = newProcess.getId().toString();

			if (log.isDebugEnabled())
				log.debug("exit instantiateProcess");

			return processId;
		} catch (CMSException cmsE) {
			// CMS and configuration failures are wrapped without a message object; remote failures
			// get message "137".
			throw ApplicationException.getOne(this, cmsE);
		} catch (ConfigException ce) {
			throw ApplicationException.getOne(this, ce);
		} catch (RemoteException re) {
			MsgObject mo = ServiceProviderWorkflowMsg.getMsgObject("137");
			throw ApplicationException.getOne(this, mo, re);
		}
	}

	/**
	 * Loop through a List and add any items into the payload of the process Use
	 * only for create. Do not use for update.
	 * 
	 * @throws ApplicationException
	 */
	private void addItemsToPayload(WfProcess proc, List items)
			throws ApplicationException {

		try {

			// A null item list or process adds nothing and raises no error.
			if (items == null || proc == null)
				return;

			WfPayload payload = proc.getPayload();

			for (Iterator iterator = items.iterator(); iterator.hasNext();) {

				// Each item's toString is used as an object id, so a list of id strings such as
				// "123" yields ObjectId("123").
				String myItem = iterator.next().toString();
				payload.addContent(new ObjectId(myItem));
			}

		} catch (Exception e) {
			// Any failure, including a bad id, is wrapped with message "145"; items added before
			// the failure remain in the payload.
			MsgObject mo = ServiceProviderWorkflowMsg.getMsgObject("145");
			throw ApplicationException.getOne(this, mo, e);
		}
	}
}
